package manager;

import protocol.AppInfoResponse;

/** The app info that the server answers; empty until it does. */
public class AppInfoManager {
    private static final AppInfoManager INSTANCE = new AppInfoManager();
    private AppInfoResponse.AppInfo appInfo = new AppInfoResponse.AppInfo();

    public static AppInfoManager getInstance() {
        return INSTANCE;
    }

    public AppInfoResponse.AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfoResponse.AppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
