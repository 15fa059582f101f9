package IbGeamh_menzong;

import TalnoTia.NetworkManager;

import account.SessionHolder;

/**
 * The old SDK's login state: the user is logged in once the account holds a session. Refreshing the
 * login connects the game server's client again, which logs in anew.
 */
public class b2BXgCw_menzong_2 {
    private static final b2BXgCw_menzong_2 INSTANCE = new b2BXgCw_menzong_2();

    public static b2BXgCw_menzong_2 FjAK8co_menzong() {
        return INSTANCE;
    }

    public boolean Vcy7UGg_menzong() {
        return SessionHolder.getInstance().getSession() != null;
    }

    public void ItnKtpB_menzong() {
        NetworkManager.getInstance().connect();
    }
}
