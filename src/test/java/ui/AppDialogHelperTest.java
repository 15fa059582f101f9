/*
 * Feeds a config response that carries update info through ConfigManager while an AppActivity
 * runs. It checks that an alert dialog comes up with the update text, and that its positive button
 * starts the store page. The content goes in as Base64 of UTF-8 text, and the dialog must show it
 * decoded.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import config.ConfigManager;
import model.ConfigResponse;
import org.cocos2dx.javascript.AppActivity;

@RunWith(RobolectricTestRunner.class)
public class AppDialogHelperTest {

    @Test
    public void anUpdateNoticeShowsTheDialogAndItsButtonOpensTheStorePage() {
        GarsaBex.AppState.init(RuntimeEnvironment.getApplication()); // as the app's start does
        // setup() brings the activity to resumed; the store intent is later read from this
        // activity's shadow.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ConfigResponse response = new ConfigResponse();
        response.data = new ConfigResponse.Data();
        response.data.updateInfo = new ConfigResponse.UpdateInfo();
        response.data.updateInfo.version = "1.0.89";
        response.data.updateInfo.content = Base64.encodeToString("A new version is out".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

        // No looper idling follows, so the dialog must already be up when update returns.
        ConfigManager.getInstance().update(response);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A new version is out", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.android.game", store.getDataString());
        // The intent is aimed at the store package that LaunchSettings reports.
        assertEquals(LaunchSettings.getInstance().getStorePackage(), store.getPackage());
    }
}
