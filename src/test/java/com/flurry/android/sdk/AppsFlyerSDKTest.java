/*
 * Drives the SDK singleton through init and a whole activity lifecycle under Robolectric, and
 * checks what each layer hears: the init callback, the shared foreground flag, and the messages
 * logged under two tags. SdkStart must run first, since it builds the activity and makes the init,
 * create, start and resume calls. The second test checks countryCode against a default locale it
 * sets.
 */
package com.flurry.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import GarsaBex.AppState;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerSDKTest {

    @Test
    public void initAndTheLifecycleReachThePluginAndTheHub() throws Exception {
        List<String> heard = new ArrayList<>();
        Activity activity = SdkStart.start(heard);
        AppsFlyerSDK sdk = AppsFlyerSDK.getInstance();
        assertEquals(List.of("init"), heard);
        assertTrue(AppState.isForeground);

        sdk.onActivityResult(activity, 7, Activity.RESULT_OK, null);
        sdk.onPause(activity);
        assertFalse(AppState.isForeground);
        sdk.onStop(activity);
        sdk.onDestroy(activity);

        // Only resume and pause reach this tag, so start, stop, destroy and the activity result
        // log nothing under it.
        assertEquals(List.of("resume", "pause"), SdkStart.logs("Adjust"));
        // net-opt is on: its hidden state equals its hidden target
        assertEquals(List.of("started", "resumed", "result 7", "destroyed"), SdkStart.logs("NetOptCtrl"));
    }

    @Test
    public void theCountryCodeIsTheCountryAlone() {
        // GERMANY carries the language de and the country DE, so the expected DE shows that only
        // the country part is returned.
        Locale.setDefault(Locale.GERMANY);
        assertEquals("DE", AppsFlyerSDK.getInstance().countryCode());
    }
}
