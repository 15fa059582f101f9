package protocol;

import base.BaseModel;
import json.JsonKey;

public class AppInfoResponse extends BaseModel {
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
