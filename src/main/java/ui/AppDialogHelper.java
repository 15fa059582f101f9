/*
 * Shows one modal message dialog on the activity held by ActivityHost. Its action button opens a
 * store page for a package, or else a url, and its other button or a cancel can end the process.
 * The single shared instance keeps the last dialog and a cancelled flag, so show() does nothing
 * while a dialog is visible or after the user cancelled without exiting.
 */
package ui;

import SoldeTo.ActivityHost;

import telbeRio.AppContext;

import crypto.StringDecoder;

import org.cocos2dx.javascript.SignTool;
import util.StoreLauncher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDialog;

/**
 * 显示应用弹窗
 *
 */
public class AppDialogHelper {

    /**
     * Eagerly created singleton, so every caller shares the dialog references and the cancelled
     * flag below.
     */
    private static final AppDialogHelper INSTANCE = new AppDialogHelper();

    public static AppDialogHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Kept only so later show() calls can test isShowing() and avoid stacking a second dialog.
     */
    private Dialog dialog = null;
    private AppCompatDialog appCompatDialog = null;
    /**
     * Set when the user cancels a dialog shown with exitOnClose false; nothing here clears it, so
     * every later show() returns at once for the life of the process.
     */
    private boolean cancelled = false;

    private AppDialogHelper() {
    }

    // Opens the given package, else the url, else this app's own package.
    private void performAction(Activity activity, String packageName, String url) {
        // Any exception from launching, such as no app handling the intent, is printed and
        // swallowed.
        try {
            if (!TextUtils.isEmpty(packageName)) {
                StoreLauncher.openStore(activity, packageName, LaunchSettings.getInstance().getStorePackage());
            } else if (!TextUtils.isEmpty(url)) {
                // The intent action comes from StringDecoder, and the url is parsed as the
                // intent's data Uri.
                activity.startActivity(new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(url)));
            } else {
                // Fallback when both arguments are empty: the app's own package name, read through
                // SignTool from the application context.
                StoreLauncher.openStore(activity, SignTool.getPackageName(AppContext.getContext()), LaunchSettings.getInstance().getStorePackage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * exitOnClose makes both the neutral button and a cancel call System.exit(0); packageName and
     * url pick the positive button's target in that order of priority.
     */
    public void show(final String message, final boolean exitOnClose, final String packageName, final String url) {

        // Returns silently until ActivityHost reports ready, so the caller gets no sign that the
        // dialog was skipped.
        if (!ActivityHost.getInstance().ready) {
            return;
        }

        if (cancelled) {
            return;
        }

        // A null or empty message falls back to a decoded default text.
        String _message = "";
        if (!TextUtils.isEmpty(message)) {
            _message = message;
        } else {
            _message = StringDecoder.decode(new byte[]{}, "");
        }

        final Activity activity = ActivityHost.getInstance().getActivity();

        // A destroyed activity cannot host a dialog window, so nothing is shown in that case.
        if (activity != null && !activity.isDestroyed()) {

            if (activity instanceof Activity) {

                // If either kind of dialog from this helper is still visible, the new request is
                // dropped rather than queued.
                if (dialog != null && dialog.isShowing()) {
                    return;
                }

                if (appCompatDialog != null && appCompatDialog.isShowing()) {
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(_message);
                builder.setPositiveButton(StringDecoder.decode(new byte[]{}, ""), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        performAction(activity, packageName, url);
                    }
                });
                builder.setNeutralButton(StringDecoder.decode(new byte[]{}, ""), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With exitOnClose false, this button only dismisses the dialog and leaves
                        // cancelled unset, so a later show() can display the dialog again.
                        if (exitOnClose) {
                            System.exit(0);
                        }
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancel (back key or touch outside) differs from the neutral button:
                        // without exit it sets cancelled and blocks all later dialogs.
                        if (exitOnClose) {
                            System.exit(0);
                        } else {
                            cancelled = true;
                        }
                    }
                });

                // Stored before show() so the isShowing() check above sees it on the next call.
                dialog = builder.create();
                dialog.show();
            } else {

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                builder.setMessage(_message);
                builder.setPositiveButton(StringDecoder.decode(new byte[]{}, ""), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        performAction(activity, packageName, url);
                    }
                });
                builder.setNeutralButton(StringDecoder.decode(new byte[]{}, ""), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (exitOnClose) {
                            System.exit(0);
                        }
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (exitOnClose) {
                            System.exit(0);
                        } else {
                            cancelled = true;
                        }
                    }
                });

                appCompatDialog = builder.create();
                appCompatDialog.show();
            }
        }
    }

}
