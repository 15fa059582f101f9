/*
 * Fetches the install referrer through a connection to the referrer service. It logs selected
 * query parameters, sends the referrer to two analytics APIs, persists it under a preferences key
 * and notifies an optional listener. init starts the connection. The setup callback reads the
 * referrer and then ends the connection, while the disconnect callback re-runs init until a
 * referrer is received. Retry state is static, so counts add up across init calls.
 * getInstallReferrer and reportStoredReferrer later read the persisted value without any
 * connection.
 */
package melveLia;

import stats.StatsSdk;

import sybeRa.AppUtils;
import util.Analytics;

import GarsaBex.AppState;

import b2BXgCw_menzong.StringDecoder;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InstallReferrerManager {

    public static String TAG = StringDecoder.decode(new byte[]{}, "");

    private InstallReferrerClient installReferrerClient;
    private ReferrerListener listener;

    private Runnable runnable = null;
    /**
     * Set only after a non-empty referrer is handled; once true, disconnects stop scheduling
     * retries.
     */
    private static boolean referrerReceived = false;
    /**
     * Never reset, so it counts retries over the whole process and caps them at 120.
     */
    private static int retryCount = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that initialises this class, so
     * delayed retries run on that thread.
     */
    private static final Handler handler = new Handler();

    private InstallReferrerManager() {

    }

    public static InstallReferrerManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: the single instance is created on the first getInstance call, guarded by class
     * initialisation.
     */
    private static class SingletonHolder {
        private static final InstallReferrerManager INSTANCE = new InstallReferrerManager();
    }

    public void init(final Context context) {
        // A restricted context returns without connecting and without changing retry state.
        if (context.isRestricted()) {
            return;
        }
        // Each init call builds a new client and overwrites the field, so a retry drops the
        // previous client.
        installReferrerClient = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
        installReferrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        try {
                            ReferrerDetails referrerDetails = installReferrerClient.getInstallReferrer();
                            // Details count only when either timestamp is positive; if both are
                            // zero, the referrer is skipped.
                            if (referrerDetails.getInstallBeginTimestampSeconds() > 0 || referrerDetails.getReferrerClickTimestampSeconds() > 0) {
                                String referrer = referrerDetails.getInstallReferrer();
                                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + referrer);
                                if (!TextUtils.isEmpty(referrer)) {
                                    handleReferrer(context.getApplicationContext(), referrer);
                                    // Set after handleReferrer returns, so if it throws, the flag
                                    // stays false and a later disconnect may retry.
                                    referrerReceived = true;
                                }
                            }
                        } catch (Exception e) {
                            // Failures here are only printed; no retry is scheduled from this
                            // path.
                            e.printStackTrace();
                        }

                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        break;
                }
                // Closes the connection after every response code, including ones not matched
                // above.
                if (installReferrerClient != null) {
                    installReferrerClient.endConnection();
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                if (installReferrerClient != null) {
                    installReferrerClient.endConnection();
                }
                //最多立即重试100次
                if (!referrerReceived && retryCount < 100) {
                    retryCount ++;
                    // Immediate retry; counts 0 to 99 give 100 retries, leaving retryCount at 100.
                    init(context.getApplicationContext());
                } else if (!referrerReceived) {
                    retryCount ++;
                    //之后每3分钟重试一次，累计到120次为止
                    if (retryCount >= 120) {
                        // On reaching 120, any pending retry is cancelled and cleared, which ends
                        // retrying for the process.
                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                            runnable = null;
                        }
                    } else {
                        // One runnable is reused so removeCallbacks can cancel it; counts 101 to
                        // 119 each post one delayed retry, 19 in total.
                        if (runnable == null) {
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    init(context.getApplicationContext());
                                }
                            };
                        }
                        handler.postDelayed(runnable, 3 * DateUtils.MINUTE_IN_MILLIS);
                    }
                }
            }
        });
    }

    public void setListener(ReferrerListener listener) {
        this.listener = listener;
    }

    public String getInstallReferrer() {
        // Returns the value persisted by handleReferrer, or an empty string when nothing is
        // stored, using AppState's context.
        return AppUtils.getByKey(AppState.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    /**
     * Lets callers resend a referrer saved earlier; an empty value sends nothing.
     */
    public void reportStoredReferrer() {
        String referrer = getInstallReferrer();
        if (!TextUtils.isEmpty(referrer)) {
            trackReferrer(referrer);
        }
    }

    private void trackReferrer(String referrer) {
        try {
            StatsSdk.onEvent(StringDecoder.decode(new byte[]{}, ""), referrer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors from parameter logging are swallowed, so tracking, persistence and the listener still
     * run.
     */
    private void handleReferrer(Context context, String referrer) {
        try {
            // 打印并上报referrer中的参数
            logReferrerParams(context, referrer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        trackReferrer(referrer);

        // This key is the one getInstallReferrer reads back.
        AppUtils.putAndCommitKey(context, StringDecoder.decode(new byte[]{}, ""), referrer);
        if (listener != null) {
            listener.onReferrerReceived(referrer);
        }
    }

    private void logReferrerParams(Context context, String referrer) {
        // The referrer is appended to a prefix built with the package name, so Uri.parse yields a
        // URI whose query getQueryParameter can read.
        Uri referrerUri = Uri.parse(StringDecoder.decode(new byte[]{}, "") + context.getPackageName() + StringDecoder.decode(new byte[]{}, "") + referrer);
        List<String> list = Arrays.asList(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));

        // LinkedHashMap keeps the key list's order in the logs and the event.
        Map<String, String> params = new LinkedHashMap<>();
        for (String queryKey : list) {
            putQueryParam(referrerUri, queryKey, params);
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + param.getKey() + StringDecoder.decode(new byte[]{}, "") + param.getValue());
        }
        // The event is sent even when no key matched, with an empty map.
        Analytics.onEvent(context, StringDecoder.decode(new byte[]{}, ""), params);
    }

    private void putQueryParam(Uri uri, String queryKey, Map<String, String> params) {
        String param = uri.getQueryParameter(queryKey);
        // Missing or empty values are skipped, so the map holds at most five entries.
        if (!TextUtils.isEmpty(param)) {
            params.put(queryKey, param);
        }
    }
}
