package launch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import multicall.Loopback;
import org.cocos2dx.javascript.AppActivity;

/**
 * The start, with Robolectric as the device: the application the manifest names (StartApp: GameApp with
 * its server setting pointing at the game's server stand-in on loopback), the game's activity; then the
 * engine's part: each line of the calls ("<class> <static method> [argument ...]", the class written
 * as the JS bridge writes it, e.g. org/cocos2dx/javascript/platform/PlatformManager) is called by
 * reflection, the main looper runs a second, and the return value, the scripts the code sends back to
 * JS ("JS: ..." lines, printed by the engine stand-in) and what the server received are printed.
 */
public final class StartSession {
    private StartSession() {
    }

    public static void run(BufferedReader calls, PrintStream out) throws Exception {
        Loopback.Served server = ((StartApp) RuntimeEnvironment.getApplication()).server;
        Robolectric.buildActivity(AppActivity.class).setup();
        runLooper(server, out);

        for (String line; (line = calls.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] words = line.split("\\s+");
            out.println("> " + line);
            try {
                out.println(words[1] + " -> " + call(words));
            } catch (Exception e) {
                out.println(words[1] + " failed: " + (e.getCause() != null ? e.getCause() : e));
            }
            runLooper(server, out);
        }
        server.server.shutdown();
    }

    /** Calls the static method as the engine's bridge does: by class and method name, the arguments converted to its parameter types. */
    private static Object call(String[] words) throws Exception {
        Class<?> type = Class.forName(words[0].replace('/', '.'));
        int count = words.length - 2;
        for (Method method : type.getMethods()) {
            if (method.getName().equals(words[1]) && method.getParameterCount() == count) {
                Class<?>[] parameters = method.getParameterTypes();
                Object[] args = new Object[count];
                for (int i = 0; i < count; i++) {
                    args[i] = convert(words[i + 2], parameters[i]);
                }
                Object result = method.invoke(null, args);
                return method.getReturnType() == void.class ? "(void)" : result;
            }
        }
        throw new NoSuchMethodException(words[0] + "." + words[1] + " with " + count + " arguments");
    }

    private static Object convert(String word, Class<?> type) {
        if (type == int.class) {
            return Integer.parseInt(word);
        } else if (type == float.class) {
            return Float.parseFloat(word);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(word);
        }
        return word;
    }

    private static void runLooper(Loopback.Served server, PrintStream out) throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20); // the server answers on its own thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.flush();
        for (Object received; (received = server.received.poll()) != null; ) {
            out.println("server <- " + received);
        }
    }
}
