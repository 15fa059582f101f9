package launch;

import java.io.IOException;

import com.flurry.GameApp;
import multicall.Loopback;

/** The start command's application: GameApp, with its server setting pointing at the game's server stand-in on loopback. */
public class StartApp extends GameApp {
    Loopback.Served server;

    @Override
    public void onCreate() {
        try {
            server = new Loopback.Served();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Loopback.setServers(this, Loopback.url(server.server));
        super.onCreate();
    }
}
