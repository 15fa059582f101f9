package config;

import android.text.TextUtils;

import telbeRio.AppContext;
import telbeRio.PreferenceHelper;

/**
 * How the client joins the server: whether the connection URL carries the user's token and the extra
 * parameter (manifest meta-data {@value #TOKEN_REQUIRED} and {@value #EXTRA_PARAM}, "true" to turn on),
 * and whether the user is logged out (no user id stored).
 */
public class ClientConfig {
    public static final String TOKEN_REQUIRED = "token_required";
    public static final String EXTRA_PARAM = "extra_param";
    private static ClientConfig instance;

    public static ClientConfig getInstance() {
        if (instance == null) {
            instance = new ClientConfig();
        }
        return instance;
    }

    public boolean isTokenRequired() {
        return Boolean.parseBoolean(PreferenceHelper.getMetaData(AppContext.getContext(), TOKEN_REQUIRED));
    }

    public boolean isExtraParamEnabled() {
        return Boolean.parseBoolean(PreferenceHelper.getMetaData(AppContext.getContext(), EXTRA_PARAM));
    }

    public boolean isLoggedOut() {
        return TextUtils.isEmpty(stats.StatsSdk.getUid());
    }
}
