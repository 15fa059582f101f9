/*
 * Drives the bridge's statics through JsCalls after starting the game as a launch does, and checks
 * the activity wiring, the device and account answers, the clipboard and the rewarded-video flow.
 * JsCalls replaces System.out when it is built, so the "JS: " lines printed during a test can be
 * read back; the @After puts the original back, or later output would keep going into this test's
 * buffer.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import billing.BillingGlobals;

@RunWith(RobolectricTestRunner.class)
public class PlatformManagerTest {
    private final JsCalls js = new JsCalls();

    @After
    public void stop() {
        js.close();
    }

    @Test
    public void theActivityStartsTheBridgeAndTheSdkChain() throws Exception {
        AppActivity activity = JsCalls.startGame();

        assertTrue(SoldeTo.ActivityHost.getInstance().ready);
        assertSame(activity, SoldeTo.ActivityHost.getInstance().getActivity());
        assertSame(o54OTkl_menzong.BillingManager.getInstance(), BillingGlobals.callback); // the order manager took the Play layer
        JsCalls.call("jumpGoogleShop", "https://example.com/game");
        // The shadow records each started activity, so jumpGoogleShop must have started one whose
        // data is the URL it was given.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.com/game", opened.getDataString());
    }

    @Test
    public void theStaticsAnswerAsTheJsCallsThem() throws Exception {
        AppActivity activity = JsCalls.startGame();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4294967296 bytes is 4 GiB; the expected getMemory result of 4194304 is that total
        // divided by 1024.
        memory.totalMem = 4294967296L;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        String pseudo = (String) JsCalls.call("getPesudoUniqueID");
        // The pattern asks for "35" followed by thirteen digits, fifteen characters in all.
        assertTrue(pseudo, pseudo.matches("35\\d{13}"));
        String device = (String) JsCalls.call("getDeviceID");
        // The device id is the pseudo id, then "#", then 32 lowercase hex digits.
        assertTrue(device, device.matches(pseudo + "#[0-9a-f]{32}"));
        assertEquals(0, JsCalls.call("getIsLiuHai"));
        assertEquals(4194304L, JsCalls.call("getMemory"));
        assertEquals(1, JsCalls.call("getNetState"));
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network info set, getNetState falls to 0.
        assertEquals(0, JsCalls.call("getNetState"));
        assertEquals("", JsCalls.call("getAndroidSign")); // the test package carries no signature
        assertEquals("12345", JsCalls.call("getAccountInfo"));
        // Of the calls so far, only getAccountInfo sent a script to the JS.
        assertEquals(List.of("PlatformManager.a_co_loginSucceed(12345)"), js.scripts());

        JsCalls.call("copyText", "invite-42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Waits up to 200 rounds of 10 ms for the clip, sleeping without idling the looper.
        for (int i = 0; i < 200 && !clipboard.hasPrimaryClip(); i++) {
            Thread.sleep(10);
        }
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aRewardedVideoEndsInSpCompleteEvenWhenAnInterstitialStandsIn() throws Exception {
        JsCalls.startGame();
        JsCalls.call("playldMobSP", "level_end");
        JsCalls.call("playldMobSP", "level_end"); // the video is gone: the interstitial stands in, rewarding on close
        JsCalls.idle(Duration.ofSeconds(1));

        // The first call yields beginAD and spComplete, the second only spComplete: three scripts
        // in that order.
        assertEquals(List.of("PlatformManager.a_co_beginAD()", "PlatformManager.a_co_spComplete()",
                "PlatformManager.a_co_spComplete()"), js.scripts());
    }
}
