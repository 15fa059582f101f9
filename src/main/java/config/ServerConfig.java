package config;

import android.text.TextUtils;

import telbeRio.AppContext;
import telbeRio.PreferenceHelper;

/**
 * The websocket addresses of the game's servers. The code does not hold them: the manifest meta-data
 * {@value #SERVER_URLS} does, comma-separated, so that a run points them at a server of its choice.
 */
public class ServerConfig {
    public static final String SERVER_URLS = "server_urls";
    private static ServerConfig instance;

    public static ServerConfig getInstance() {
        if (instance == null) {
            instance = new ServerConfig();
        }
        return instance;
    }

    public String[] getServerUrls() {
        String urls = PreferenceHelper.getMetaData(AppContext.getContext(), SERVER_URLS);
        return TextUtils.isEmpty(urls) ? new String[0] : urls.split(",");
    }
}
