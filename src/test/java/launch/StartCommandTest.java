/*
 * Runs the example call file through StartSession under the StartApp application and checks the
 * printed answers. Output from the app's scripts goes to System.out, so the test swaps System.out
 * for a buffer, hands that same stream to run, and restores the console in finally even if run
 * throws.
 */
package launch;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class StartCommandTest {

    @Test
    public void theReadmesExampleIsAnswered() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(printed, true)); // the engine stand-in prints the scripts here
        try (BufferedReader calls = Files.newBufferedReader(Paths.get("src/test/resources/start-example.txt"))) {
            StartSession.run(calls, System.out);
        } finally {
            System.setOut(console);
        }

        String answers = printed.toString(StandardCharsets.UTF_8);
        // Each check looks for adjacent lines, so order matters: here the login script line must
        // come just before the account-info answer.
        assertTrue(answers, answers.contains("JS: PlatformManager.a_co_loginSucceed(12345)\ngetAccountInfo -> 12345\n"));
        assertTrue(answers, answers.contains("getSubPackageId -> 1\n"));
        assertTrue(answers, answers.contains("setFangChan -> (void)\n"));
        assertTrue(answers, answers.contains("playldMobSP -> (void)\nJS: PlatformManager.a_co_spFail('0')\n"));
        assertTrue(answers, answers.contains("server <- {\"type\":\"\",\"data\":{\"orderId\":\"GPA.1\"}}\n")); // after the login
    }
}
