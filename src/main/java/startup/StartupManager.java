package startup;

import android.app.Application;

import TeltaBex.SdkFacade;

/**
 * Starts at launch what nothing else starts: the stats SDK, the ad manager and the network of the
 * SDK branch in use (SdkInitializer starts the install referrer), reports the launch steps as it goes
 * (the facade reports the app and frame start, the connections the socket steps) and marks the launch
 * ready once they are started.
 */
public class StartupManager {
    private static final StartupManager INSTANCE = new StartupManager();

    public static StartupManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        SdkFacade.getInstance().initAnalytics(application);
        ZentaVex.AdManager.getInstance().init(application);
    }

    public void start() {
        SdkFacade.getInstance().logAppOpen();
        if (SdkFacade.getInstance().useNewSdk()) {
            connection.WebSocketConnection.getInstance().connect();
        } else {
            TalnoTia.NetworkManager.getInstance().connect();
        }
        launch.LaunchState.getInstance().setReady(true);
    }
}
