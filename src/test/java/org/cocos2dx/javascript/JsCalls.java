package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import display.DisplayManager;
import sybeRa.AppUtils;

/** Plays the engine's part: calls the bridge's statics by name and collects the scripts sent back to JS. */
class JsCalls {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final PrintStream out = System.out;

    JsCalls() {
        System.setOut(new PrintStream(printed, true));
    }

    /** The app's ads (with a unit id when the config has one), then the game's activity, as a launch brings them up. */
    static AppActivity startGame() throws Exception {
        return startGame(true);
    }

    static AppActivity startGame(boolean unitConfigured) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String key = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""); // every hidden name
        if (unitConfigured) {
            DisplayManager.getInstance().applyConfig(new JSONObject().put(key, "unit-1").toString());
        }
        AppUtils.putAndCommitKey(app, key, 0); // no ad shown today
        GarsaBex.AppState.init(app);
        ZentaVex.AdManager.getInstance().init(app);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle(Duration.ofMillis(10));
        return activity;
    }

    static Object call(String method, Object... args) throws Exception {
        for (Method m : Class.forName("org.cocos2dx.javascript.platform.PlatformManager").getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                return m.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The scripts sent to JS so far. */
    List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (String line : printed.toString().split("\n")) {
            if (line.startsWith("JS: ")) {
                scripts.add(line.substring(4));
            }
        }
        return scripts;
    }

    void close() {
        System.setOut(out);
    }
}
