package model;

/** The signed-in user's session as the server hands it over: uid, token, profile and its key info. */
public class Models {

    public static class UserSession {
        public long uid;
        public String token;
        public Profile profile;
        public Entry keyInfo;
        public Object extra;
    }

    public static class Profile {
        public String key;
    }
}
