package protocol;

import model.EmptyModel;
import annotations.PropertyName;

public class AppInfoResponse extends EmptyModel {
    @PropertyName("")
    public AppInfo appInfo;

    public static class AppInfo {
        @PropertyName("")
        public String packageName;
        @PropertyName("")
        public String versionName;
        @PropertyName("")
        public String channel;
    }
}
