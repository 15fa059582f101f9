/*
 * Checks CrashReporter's de-duplication through the lines logged under the crash-report tag. A
 * message identical to the one just reported is dropped, a different one is logged, and
 * Analytics.reportError sends a string as a log line and a throwable as an exception line.
 * crashlytics collects those lines in the order they were written.
 */
package core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import util.Analytics;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    private List<String> crashlytics() {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseCrashlytics")) {
            logs.add(item.msg);
        }
        return logs;
    }

    @Test
    public void aRepeatedMessageIsReportedOnceAndANewOneAgain() {
        Application app = RuntimeEnvironment.getApplication();
        CrashReporter.init(app, "default");

        CrashReporter.reportError("socket closed");
        CrashReporter.reportError("socket closed");
        CrashReporter.reportError("login failed");
        Analytics.reportError(app, "upload failed");
        Analytics.reportError(app, new IllegalStateException("bad state"));

        // The exception line holds the throwable's toString, that is, the class name followed by
        // the message.
        assertEquals(List.of("log: socket closed", "log: login failed", "log: upload failed",
                "exception: java.lang.IllegalStateException: bad state"), crashlytics());
    }
}
