/*
 * Sets two sessions in a row and checks that SessionHolder answers with the latest uid, token and
 * profile key, while the preference under a hidden key still holds the first session's profile
 * key.
 */
package account;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import common.Prefs;

import model.Models;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;

import telbeRio.AppContext;

@RunWith(RobolectricTestRunner.class)
public class SessionHolderTest {

    /**
     * Builds a session with only a uid, a token and a profile that has just its key set.
     */
    private static Models.UserSession session(long uid, String token, String key) {
        Models.UserSession session = new Models.UserSession();
        session.uid = uid;
        session.token = token;
        session.profile = new Models.Profile();
        session.profile.key = key;
        return session;
    }

    @Test
    public void keepsTheSessionAndTheFirstProfileKeyInPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        SessionHolder.getInstance().setSession(session(7, "token-7", "key-1"));
        // The second session replaces the in-memory values; the preference assertion below expects
        // the first key to remain.
        SessionHolder.getInstance().setSession(session(8, "token-8", "key-2"));

        assertEquals(8, SessionHolder.getInstance().getUid());
        assertEquals("token-8", SessionHolder.getInstance().getToken());
        assertEquals("key-2", SessionHolder.getInstance().getCachedKey());
        // Reads the preference with "" as the default, so a missing value would fail against
        // "key-1".
        assertEquals("key-1", Prefs.getByKey(app, StringDecoder.decode(new byte[]{}, ""), ""));
    }
}
