/*
 * Response model carrying a nested AppInfo with package name, version name and channel strings,
 * each tagged with JsonKey.
 */
package protocol;

import model.EmptyModel;
import json.JsonKey;

public class AppInfoResponse extends EmptyModel {
    @JsonKey("")
    public AppInfo appInfo;

    public static class AppInfo {
        @JsonKey("")
        public String packageName;
        @JsonKey("")
        public String versionName;
        @JsonKey("")
        public String channel;
    }
}
