/*
 * Plays one-shot and patterned vibrations through a Vibrator that is looked up once and cached in
 * a static field. From Android O on it builds VibrationEffect objects; on older releases it calls
 * the legacy vibrate overloads. The convenience overloads normalise their input and delegate; int
 * arrays and JSON arrays become long[] patterns, and -1 selects the default amplitude. Each path
 * returns quietly when no vibrator exists and swallows runtime exceptions. A repeating pattern
 * runs until cancel is called.
 */
package ElveVia;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VibratorUtil {
    /**
     * Fetched from the application context, so the static reference does not pin an Activity. A
     * null lookup is not cached, so the next call tries again.
     */
    private static Vibrator cachedVibrator;

    private static Vibrator getVibrator(Context context) {
        if (cachedVibrator == null) {
            // getSystemService is asked for the decoded service name and the result is cast to
            // Vibrator.
            cachedVibrator = (Vibrator) context.getApplicationContext().getSystemService(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        }
        return cachedVibrator;
    }

    /**
     * 一次性震动
     *
     * @param durationMs 震动时长（毫秒）
     */
    public static void vibrate(Context context, long durationMs) {
        // -1 makes the three-argument overload use the platform's default amplitude.
        vibrate(context, durationMs, -1);
    }

    /**
     * 一次性震动
     *
     * @param durationMs 震动时长（毫秒）
     * @param amplitude  震动强度，1到255，-1为默认强度；仅Android O及以上生效
     */
    public static void vibrate(Context context, long durationMs, int amplitude) {
        try {
            Vibrator v = getVibrator(context);
            if (v == null || !v.hasVibrator()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // createOneShot throws IllegalArgumentException for a non-positive duration or for
                // an amplitude outside 1 to 255 other than DEFAULT_AMPLITUDE; the catch swallows
                // it, so nothing vibrates.
                v.vibrate(VibrationEffect.createOneShot(durationMs, amplitude == -1 ? VibrationEffect.DEFAULT_AMPLITUDE : amplitude));
            } else {
                // Before O there is no amplitude control, so amplitude is ignored.
                v.vibrate(durationMs);
            }
        } catch (Exception e) {
        }
    }

    /**
     * @param pattern 震动序列数组。形如{@code {0, 100, 1000}}.
     */
    public static void vibrate(Context context, long[] pattern) {
        vibrate(context, pattern, -1);
    }

    public static void vibrateFromJson(Context context, String json, int repeat) {
        try {
            JSONObject localJSONObject = new JSONObject(json);
            // Reads the array under the decoded key and parses each element through its string
            // form, so [0, "100", 1000] works. A non-numeric element throws NumberFormatException,
            // which this catch does not handle.
            JSONArray jsonArray = localJSONObject.getJSONArray(b2BXgCw_menzong.StringDecoder.decode(new byte[]{69, 85, 71, 77, 86, 22, 91}, ""));
            long[] arrayOfLong = new long[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                arrayOfLong[i] = Long.parseLong(jsonArray.get(i).toString());
            }
            // repeat passes through unchanged, and -1 plays the pattern once.
            vibrate(context, arrayOfLong, repeat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void vibrate(Context context, int[] pattern, int repeat) {
        // A null or empty pattern returns before the vibrator is looked up.
        if (pattern == null || pattern.length <= 0) {
            return;
        }
        long[] arrayOfLong = new long[pattern.length];
        for (int i = 0; i < pattern.length; i++) {
            arrayOfLong[i] = pattern[i];
        }
        vibrate(context, arrayOfLong, repeat);
    }

    /**
     * @param pattern 震动序列数组。形如{@code {0, 100, 1000}}.
     * @param repeat  开始重复的序列下标，-1表示不重复，重复时需调用 {@link Vibrator#cancel()} 停止
     */
    public static void vibrate(Context context, long[] pattern, int repeat) {
        try {
            Vibrator v = getVibrator(context);
            if (v == null || !v.hasVibrator()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // createWaveform rejects a repeat below -1 or at or past the pattern length, and
                // the catch swallows that.
                v.vibrate(VibrationEffect.createWaveform(pattern, repeat));
            } else {
                v.vibrate(pattern, repeat);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 按各段的震动强度定义震动效果
     *
     * @param pattern    震动序列数组。形如{@code [0, 100, 1000, ...]}.
     * @param amplitudes 各段的震动强度
     * @param repeat     开始重复的序列下标，-1表示不重复，重复时需调用 {@link Vibrator#cancel()} 停止
     */
    public static void vibrate(Context context, long[] pattern, int[] amplitudes, int repeat) {
        try {
            Vibrator v = getVibrator(context);
            if (v == null || !v.hasVibrator()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The third argument here is the repeat index. Because DEFAULT_AMPLITUDE is -1,
                // the substitution leaves a repeat of -1 unchanged. Amplitudes whose length
                // differs from the pattern make createWaveform throw, and the catch swallows it.
                v.vibrate(VibrationEffect.createWaveform(pattern, amplitudes, repeat == -1 ? VibrationEffect.DEFAULT_AMPLITUDE : repeat));
            } else {
                // Before O the per-segment amplitudes are dropped and only the timings play.
                v.vibrate(pattern, repeat);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 取消震动效果
     */
    public static void cancel(Context context) {
        try {
            // When no vibrator was found getVibrator returns null, and the resulting exception is
            // ignored.
            getVibrator(context).cancel();
        } catch (Exception e) {
        }
    }
}
