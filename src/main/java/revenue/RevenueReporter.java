/*
 * Sums reported revenue and turns it into Firebase Analytics events. A config JSON passed to
 * update supplies five threshold levels. Each positive amount given to reportRevenue then goes
 * through trackRevenue into two sums kept in Prefs. The running total logs one event for each
 * threshold it newly reaches. The pending sum logs an event and resets once it reaches 0.01. Both
 * sums are zeroed whenever rolloverIfNeeded finds that a day has passed, nothing runs unless
 * AppConfig is enabled, and events are sent only after init has created the analytics instance.
 */
package revenue;

import common.Prefs;

import telbeRio.AppContext;
import core.AppConfig;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

/**
 * Firebase：
 * 1. 上报总收入金额
 * 2. 上报单广累计收入的每个阶级上报
 */
public class RevenueReporter {
    private static RevenueReporter instance;
    private final String TAG = cipher.StringCipher.decrypt(new byte[]{}, "");
    /**
     * Stays null until init runs with AppConfig enabled; both event methods check it and send
     * nothing while it is null.
     */
    private FirebaseAnalytics analytics = null;
    /**
     * Non-empty only after update has accepted a config, and reportRevenue ignores every amount
     * until then.
     */
    private String currentJson = "";
    private boolean debuggable = false;

    /**
     * Prefs keys: timeKey holds the start of the current one-day window in epoch millis, totalKey
     * the day's running total and pendingKey the amount not yet reported as a pending event.
     */
    private static String timeKey;
    private static String totalKey;
    private static String pendingKey;

    // 5条层级线，由配置解析
    private double[] thresholds = new double[5];

    static {
        timeKey = "";
        totalKey = "";
        pendingKey = "";
        timeKey = cipher.StringCipher.decrypt(new byte[]{}, "");
        totalKey = cipher.StringCipher.decrypt(new byte[]{}, "");
        pendingKey = cipher.StringCipher.decrypt(new byte[]{}, "");
    }

    private RevenueReporter(){
    }

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static RevenueReporter getInstance() {
        if (instance == null) {
            instance = new RevenueReporter();
        }
        return instance;
    }

    public void init() {
        if (!isAvailable()) {
            Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
            return;
        }

        analytics = FirebaseAnalytics.getInstance(AppContext.getContext());
        debuggable = (0 != (AppContext.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public void update(String json) {
        if (!isAvailable()) {
            return;
        }

        if (debuggable) {
            Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, "") + json);
        }

        // Empty input, or input equal to the decrypted constant, keeps the previous config and
        // thresholds.
        if (!TextUtils.isEmpty(json) && !TextUtils.equals(json, cipher.StringCipher.decrypt(new byte[]{}, ""))) {
            currentJson = json;

            parseThresholds(json);
        }
    }

    public void reportRevenue(String revenueJson) {
        if (!isAvailable()) {
            return;
        }

        if (TextUtils.isEmpty(currentJson)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(revenueJson);
            double revenue = json.getDouble(cipher.StringCipher.decrypt(new byte[]{}, ""));
            // Zero and negative amounts are dropped; a missing or non-numeric field throws and is
            // only printed.
            if (revenue > 0) {
                trackRevenue(revenue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isAvailable() {
        return AppConfig.isEnabled();
    }

    private void parseThresholds(String json) {
        if (!isAvailable()) {
            return;
        }

        try{
            JSONObject jsonRoot = new JSONObject(json);
            // All five reads finish before thresholds is written, so a missing key leaves the
            // earlier values whole instead of half-updated.
            double double100 = jsonRoot.getDouble(cipher.StringCipher.decrypt(new byte[]{}, ""));
            double double10 = jsonRoot.getDouble(cipher.StringCipher.decrypt(new byte[]{}, ""));
            double double1 = jsonRoot.getDouble(cipher.StringCipher.decrypt(new byte[]{}, ""));
            double double0_1 = jsonRoot.getDouble(cipher.StringCipher.decrypt(new byte[]{}, ""));
            double double0_01 = jsonRoot.getDouble(cipher.StringCipher.decrypt(new byte[]{}, ""));
            thresholds[0] = double0_01;
            thresholds[1] = double0_1;
            thresholds[2] = double1;
            thresholds[3] = double10;
            thresholds[4] = double100;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true when at least one whole day separates now from the stored window start. It then
     * moves that start forward by whole days, so the window keeps its original time of day.
     */
    private static boolean rolloverIfNeeded() {
        long lastTime = Prefs.getByKey(AppContext.getContext(), timeKey, 0L);
        long now = System.currentTimeMillis();

        // 小时级别滚动
        int oldH = (int)(lastTime / DateUtils.HOUR_IN_MILLIS);
        int newH = (int)(now / DateUtils.HOUR_IN_MILLIS);

        // 当间隔超过1天，需要滚动累计值
        int days = (newH - oldH) / 24;
        if (days >= 1) {
            long newTime = lastTime + days*DateUtils.DAY_IN_MILLIS;
            long toSet = now;
            // On first use lastTime is 0, so any current time counts as a rollover and the window
            // starts at now rather than at a whole number of days after the epoch.
            if (lastTime != 0) {
                toSet = newTime;
            }

            Prefs.putAndCommitKey(AppContext.getContext(), timeKey, toSet);

            return true;
        }

        return false;
    }

    private void trackRevenue(double revenue) {
        if (!isAvailable()) {
            return;
        }

        if (debuggable) {
            Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, "") + revenue);
        }

        // Resetting before adding makes the new amount start the new day, so threshold crossings
        // are judged from zero.
        if (rolloverIfNeeded()) {
            Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));

            Prefs.putAndCommitKey(AppContext.getContext(), totalKey, 0f);
            Prefs.putAndCommitKey(AppContext.getContext(), pendingKey, 0f);
        }

        accumulate(revenue);

        accumulatePending(revenue);
    }

    private void accumulate(double revenue) {
        // The total is stored as a float, so it carries only float precision even though it is
        // read as a double.
        double total = Prefs.getByKey(AppContext.getContext(), totalKey, 0.f);
        float newTotal = (float) (total + revenue);

        // Passing both the pre-update and the updated total lets each crossing be detected on the
        // exact step that causes it.
        Prefs.putAndCommitKey(AppContext.getContext(), totalKey, newTotal);

        // 检查阈值
        logThresholdCrossings(total, newTotal);
    }

    private void accumulatePending(double revenue) {
        float pending = Prefs.getByKey(AppContext.getContext(), pendingKey, 0.f);
        pending += revenue;

        if (debuggable) {
            Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, "") + pending);
        }

        // Example: adding 0.004 twice stores 0.008; a third 0.004 makes 0.012, which is logged as
        // one event and resets the stored pending to 0.
        if (pending >= 0.01f) {
            logPendingEvent(pending);

            // 清理
            Prefs.putAndCommitKey(AppContext.getContext(), pendingKey, 0.f);
        } else {
            Prefs.putAndCommitKey(AppContext.getContext(), pendingKey, pending);
        }
    }

    // 跳档了多级 要全部上报
    private void logThresholdCrossings(double oldTotal, double newTotal) {
        if (null == analytics) {
            return;
        }

        // A level counts only when the old total is below it and the new one reaches it, so with
        // positive amounts each level fires at most once per day window. With thresholds 0.01, 0.1
        // and 1, a jump from 0.05 to 1.2 logs both 0.1 and 1.
        for (int i = 0; i < thresholds.length; i++) {
            double th = thresholds[i];
            if (oldTotal < th && newTotal >= th) {
                Bundle bundle = new Bundle();
                // Index 4 matches none of the branches below and keeps this default name.
                String eventName = cipher.StringCipher.decrypt(new byte[]{}, "");
                if (i == 0) {eventName = cipher.StringCipher.decrypt(new byte[]{}, "");}
                else if (i == 1) {eventName = cipher.StringCipher.decrypt(new byte[]{}, "");}
                else if (i == 2) {eventName = cipher.StringCipher.decrypt(new byte[]{}, "");}
                else if (i == 3) {eventName = cipher.StringCipher.decrypt(new byte[]{}, "");}
                String levelKey = cipher.StringCipher.decrypt(new byte[]{}, "");

                bundle.putDouble(levelKey, th);
                bundle.putString(cipher.StringCipher.decrypt(new byte[]{}, ""), cipher.StringCipher.decrypt(new byte[]{}, ""));

                analytics.logEvent(eventName(eventName), bundle);

                if (debuggable) {
                    Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, "") + eventName);
                }
            }
        }
    }

    private void logPendingEvent(double revenue) {
        if (null == analytics) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putDouble(cipher.StringCipher.decrypt(new byte[]{}, ""), revenue);
        bundle.putString(cipher.StringCipher.decrypt(new byte[]{}, ""), cipher.StringCipher.decrypt(new byte[]{}, ""));

        analytics.logEvent(eventName(cipher.StringCipher.decrypt(new byte[]{}, "")), bundle);

        if (debuggable) {
            Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
        }
    }

    private String eventName(String constName) {
        // Every event from this class is named from the AppConfig prefix, a fixed separator and
        // the given name, in that order.
        return AppConfig.getEventPrefix() + cipher.StringCipher.decrypt(new byte[]{}, "") + constName;
    }
}
