/*
 * Checks that StatsSdk.onLoginSuccess hands the user on to the upload Account: before login
 * Account's uid is 0, and once the main looper is idled, the string "42" reads back as the number
 * 42 there, and the key given to init is Account's aid.
 */
package stats;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import logsync.Account;

@RunWith(RobolectricTestRunner.class)
public class StatsSdkTest {

    @Test
    public void theUserThatLoginHandsOverReachesTheUploadAccount() {
        Application app = RuntimeEnvironment.getApplication();
        StatsSdk.init(app, "stats-key");
        assertEquals(0, Account.getUid());

        StatsSdk.onLoginSuccess("42", "http://127.0.0.1:8080/");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("42", StatsSdk.getUid());
        assertEquals(42, Account.getUid());
        assertEquals("stats-key", Account.getAid());
    }
}
