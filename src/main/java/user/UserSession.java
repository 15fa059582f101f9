package user;

/** Whether the user's session is active; the reconnect manager ends it when the user is logged out. */
public class UserSession {
    private static boolean active;

    public static void setActive(boolean active) {
        UserSession.active = active;
    }
}
