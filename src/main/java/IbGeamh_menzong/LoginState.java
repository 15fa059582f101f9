package IbGeamh_menzong;

import TalnoTia.NetworkManager;

import account.SessionHolder;

/**
 * The old SDK's login state: the user is logged in once the account holds a session. Refreshing the
 * login connects the game server's client again, which logs in anew.
 */
public class LoginState {
    private static final LoginState INSTANCE = new LoginState();

    public static LoginState getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return SessionHolder.getInstance().getSession() != null;
    }

    public void refresh() {
        NetworkManager.getInstance().connect();
    }
}
