package S4HRg3J_menzong;

import TalnoTia.NetworkManager;

/** The old SDK's server time in milliseconds: the game server connection's clock. */
public class ServerClock {
    private static final ServerClock INSTANCE = new ServerClock();

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    public long currentTime() {
        return NetworkManager.getInstance().getTimeMillis();
    }
}
