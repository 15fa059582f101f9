/*
 * Prepares the state the SDK test needs, then brings the SDK up as an activity would. It seeds one
 * preference and the display config under the same decoded name, initialises the ad manager and
 * app state, builds a Robolectric activity, then calls init, onCreate, onStart and onResume in
 * that order. The init callback writes into the caller's list, adding "init" on success or "init
 * failed" with the code. logs reads back the messages written under one tag.
 */
package com.flurry.android.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import GarsaBex.AppState;
import display.DisplayManager;
import sybeRa.AppUtils;

/** Starts the app's ads, then the SDK as the game's activity does (init, created, started, resumed). */
class SdkStart {

    static Activity start(List<String> heard) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String key = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""); // every hidden name
        AppUtils.putAndCommitKey(app, key, 0); // the ads' show counts, read under it
        // The display config uses that same decoded name as its key, so the ad layer finds unit-1
        // under the name it reads.
        DisplayManager.getInstance().applyConfig(new JSONObject().put(key, "unit-1").toString());
        ZentaVex.AdManager.getInstance().init(app);
        AppState.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppsFlyerSDK sdk = AppsFlyerSDK.getInstance();
        sdk.init(activity, new AppsflyerInitCallback() {
            public void success() {
                heard.add("init");
            }

            public void failure(AppsFlyerInitFailedResult result) {
                heard.add("init failed " + result.code);
            }
        });
        sdk.onCreate(activity, null);
        sdk.onStart(activity);
        sdk.onResume(activity);
        // Runs the main-looper work that the lifecycle calls posted, so it has happened before the
        // activity is handed back.
        idle();
        return activity;
    }

    static void idle() {
        // Advances the paused main looper's clock by 10 ms, so tasks posted with a delay of up to
        // that much run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    static List<String> logs(String tag) {
        // Items come back in the order they were logged, and only the message text is kept, so
        // tests compare plain string lists.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
