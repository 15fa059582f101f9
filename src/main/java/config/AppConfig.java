package config;

import android.content.Context;
import android.text.TextUtils;

import telbeRio.AppContext;
import telbeRio.PreferenceHelper;

/**
 * The configuration the app starts with: core.AppConfig's build constants, where the manifest's
 * meta-data sets the channel, the package and the attribution keys (their built-in values are hidden).
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    private String appToken = "";
    private String appId = "";

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public void init() {
        Context context = AppContext.getContext();
        core.AppConfig.channelName = metaData(context, "channel", core.AppConfig.channelName);
        core.AppConfig.packageName = metaData(context, "package_name", core.AppConfig.packageName);
        appToken = metaData(context, "adjust_app_token", appToken);
        appId = metaData(context, "app_id", appId);
    }

    static String metaData(Context context, String key, String builtIn) {
        String value = context == null ? null : PreferenceHelper.getMetaData(context, key);
        return TextUtils.isEmpty(value) ? builtIn : value;
    }

    public String getChannel() {
        return core.AppConfig.channelName;
    }

    public String getAppToken() {
        return appToken;
    }

    public String getAppId() {
        return appId;
    }
}
