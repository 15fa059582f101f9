/*
 * Checks, under Robolectric, that the app-open ad controller loads its unit once it is
 * initialised, shows the ad when an activity reaches the foreground, and then loads the next one.
 * The controller is seen only through the messages it logs under the AppOpenAd tag, which adLog
 * collects in order. Each assertion follows an idle of the main looper, so work posted there has
 * run before the log is read.
 */
package com.appsflyer.ad.ctrl.admob;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    private static List<String> adLog() {
        return ShadowLog.getLogsForTag("AppOpenAd").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void theControllerLoadsTheAdTheForegroundShowsItAndClosingItFetchesTheNext() {
        // the app-open unit id is read from the ad SDK key map under a hidden key
        String key = strings.StringDecoder.decode(new byte[]{}, "");
        AppOpenAdController.getInstance().init(RuntimeEnvironment.getApplication(), Map.of(key, "open-1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("load open-1"), adLog());

        // Setting up an activity brings the app to the foreground, which is what triggers the
        // show.
        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // The unit id appears twice: once for the first load and once for the load that follows
        // the show.
        assertEquals(List.of("load open-1", "show", "load open-1"), adLog());
    }
}
