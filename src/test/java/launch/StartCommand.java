package launch;

import java.io.BufferedReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start command: runs StartSession on the calls in the file named by -Dbridge.calls
 * (left out of the test suite; the suite's StartCommandTest runs the README's example).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class StartCommand {
    @Test
    public void start() throws Exception {
        String file = System.getProperty("bridge.calls", "src/test/resources/start-example.txt");
        try (BufferedReader calls = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            StartSession.run(calls, System.out);
        }
    }
}
