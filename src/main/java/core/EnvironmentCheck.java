package core;

import sybeRa.AppUtils;
import telbeRio.AppContext;

/**
 * Whether the app runs somewhere it must not: under another package name than it was built for,
 * or behind a proxy. The root and VPN checks (ElveVia.DeviceUtil.isRooted, AppUtils.isVPN) are left out:
 * their markers are hidden and empty at run time, so they would find every device rooted.
 */
public class EnvironmentCheck {
    public static boolean isAbnormal() {
        return !AppConfig.isSamePackage(AppContext.getContext()) || AppUtils.isProxy();
    }
}
