package stats;

import event.LauncherEvents;

/** Reports the launch steps of the server connection: the socket starts, the socket is connected. */
public class ConnectionStats {
    private static ConnectionStats instance;

    public static ConnectionStats getInstance() {
        if (instance == null) {
            instance = new ConnectionStats();
        }
        return instance;
    }

    public void onConnectStart() {
        StatsSdk.onEvent(LauncherEvents.STEP, LauncherEvents.FRAME_SOCKET_START);
    }

    public void onConnectSuccess() {
        StatsSdk.onEvent(LauncherEvents.STEP, LauncherEvents.FRAME_SOCKET_CONNECTED);
    }
}
