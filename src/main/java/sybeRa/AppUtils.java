/*
 * Static helpers for an Android app: a cached private preferences store with typed put and get
 * pairs, network, proxy and interface checks, launching URLs and other apps, plain HTTP GET and
 * POST, files in the app's private storage with optional Base64, and a few small conversions.
 * Every preference method goes through one lazily created SharedPreferences instance, so the first
 * Context passed decides which file all later calls use. Most methods catch their own exceptions
 * and return a fallback ("", null, false or the given default) rather than throwing.
 */
package sybeRa;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Properties;

import b2BXgCw_menzong.StringDecoder;

public class AppUtils {

    /**
     * Cached once and then reused for the life of the process; later Context arguments never
     * replace it.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * Synchronized so that two threads calling first at the same time do not both create the
     * instance. The file name is the package name plus a decoded suffix, opened in private mode.
     */
    private static synchronized SharedPreferences getSharedPreferences(Context context) {

        if(sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences(context.getPackageName() + StringDecoder.decode(new byte[]{}, ""), Context.MODE_PRIVATE);

        return sharedPreferences;
    }

    /**
     * commit() writes to disk synchronously and blocks the caller until it finishes. A null
     * context makes the call silently do nothing; the other put overloads behave the same way.
     */
    public static void putAndCommitKey(Context context, String key, int value) {

        if(context == null) return;

        getSharedPreferences(context).edit().putInt(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, float value) {

        if(context == null) return;

        getSharedPreferences(context).edit().putFloat(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, long value) {

        if(context == null) return;

        getSharedPreferences(context).edit().putLong(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, String value) {

        if(context == null) return;

        getSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, boolean value) {

        if(context == null) return;

        getSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * Returns defaultValue both for a null context and when the key holds a value of another type,
     * which makes getInt throw ClassCastException; the other get overloads follow the same
     * pattern.
     */
    public static int getByKey(Context context, String key, int defaultValue) {

        if(context == null) return defaultValue;

        try {
            return getSharedPreferences(context).getInt(key, defaultValue);
        } catch (ClassCastException e) {
            // hidden keys coincide at run time, so another kind of value may sit under this key
            return defaultValue;
        }
    }

    public static float getByKey(Context context, String key, float defaultValue) {

        if(context == null) return defaultValue;

        try {
            return getSharedPreferences(context).getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static long getByKey(Context context, String key, long defaultValue) {

        if(context == null) return defaultValue;

        try {
            return getSharedPreferences(context).getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static String getByKey(Context context, String key, String defaultValue) {

        if(context == null) return defaultValue;

        try {
            return getSharedPreferences(context).getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * The Boolean default is unboxed to call getBoolean, and the primitive result is boxed again
     * on return.
     */
    public static Boolean getByKey(Context context, String key, Boolean defaultValue) {

        if(context == null) return defaultValue;

        try {
            return getSharedPreferences(context).getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * Multiplies by the screen density and rounds to the nearest pixel. For example, dp = 10 at
     * density 2.75 gives 27.5, which rounds to 28.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp* context.getResources().getDisplayMetrics().density);
    }

    /**
     * Null or empty input gives "". Otherwise every match of the decoded regular expression
     * becomes a single space, and the result is trimmed at both ends.
     */
    public static String removeNotAnsii(String input) {

        if (TextUtils.isEmpty(input)) return "";

        return input.replaceAll(StringDecoder.decode(new byte[]{}, ""), " ")
                .trim();
    }

    /**
     * 获取当前网络
     */
    public static String getNetString(Context context) {

        // Returns "" when there is no context or no ConnectivityManager. Otherwise it returns a
        // decoded label chosen by the active network's type.
        if(context == null) return "";

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));

        if(connectivityManager == null) return "";

        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        if(info != null) {

            // Wi-Fi, other types and no active network each return their own decoded constant.
            // Only the mobile branch can return text taken from the system.
            if(info.getType() == ConnectivityManager.TYPE_WIFI) {

                return StringDecoder.decode(new byte[]{}, "");

            } else if(info.getType() == ConnectivityManager.TYPE_MOBILE) {

                // Mobile networks report extra info, which is cleaned by removeNotAnsii. If that
                // is null or empty after cleaning, the decoded fallback is returned instead.
                String extraInfo = info.getExtraInfo();
                if(extraInfo != null) extraInfo = removeNotAnsii(extraInfo);

                return TextUtils.isEmpty(extraInfo) ? StringDecoder.decode(new byte[]{}, "") : extraInfo;

            } else {

                return StringDecoder.decode(new byte[]{}, "");

            }

        } else {

            return StringDecoder.decode(new byte[]{}, "");

        }
    }

    /**
     * 检测是否设置过代理
     */
    public static boolean isProxy() {

        // Reads four JVM system properties whose names are decoded at run time. The result is true
        // as soon as any one of them is set, with any value.
        Properties properties = System.getProperties();
        String property1 = properties.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String property2 = properties.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String property3 = properties.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String property4 = properties.getProperty(StringDecoder.decode(new byte[]{}, ""));
        return !(property1 == null && property2 == null && property3 == null && property4 == null);
    }

    /**
     * 检测是否设置过VPN
     */
    public static boolean isVPN() {

        // Walks every network interface and returns true at the first name that contains either of
        // two decoded strings or equals a third. A null name is treated as "" so the string tests
        // cannot throw.
        try {

            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();

            while (networkInterfaces.hasMoreElements()) {

                NetworkInterface networkInterface = networkInterfaces.nextElement();
                String interfaceName = networkInterface.getName();
                if(interfaceName == null) interfaceName = "";
                if(interfaceName.contains(StringDecoder.decode(new byte[]{}, "")) || interfaceName.equals(StringDecoder.decode(new byte[]{}, "")) || interfaceName.contains(StringDecoder.decode(new byte[]{}, ""))) {
                    return true;
                }
            }

        } catch (SocketException e) {
            // If the interfaces cannot be listed, the SocketException is only logged and the
            // method falls through to false.
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }

        return false;
    }

    /**
     * 通过反射关闭系统提示弹窗
     */
    public static void closeAndroidPDialog(){

        // Two independent steps, each in its own try, so a failure in the first does not stop the
        // second. The first only looks up a class and makes its String constructor accessible; it
        // never calls the constructor.
        try {

            Class hiddenClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
            Constructor constructor = hiddenClass.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class targetClass = Class
                    .forName(StringDecoder.decode(new byte[]{}, ""));

            // Calls a static no-argument method reflectively to get an instance, then sets a
            // private boolean field on that instance to true. Any reflection failure is printed
            // and ignored.
            Method instanceMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, ""));
            instanceMethod.setAccessible(true);
            Object instance = instanceMethod.invoke(null);
            Field flagField = targetClass.getDeclaredField(StringDecoder.decode(new byte[]{}, ""));
            flagField.setAccessible(true);
            flagField.setBoolean(instance, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    /**
     * Opens a web address in the browser.
     */
    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url));
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. Failures, such
            // as no app able to handle the URI, are printed and swallowed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openApp(Context context, String packageName) {

        try {

            // For one specific decoded package name, the launcher intent's component is replaced
            // with a fixed decoded component before starting. A missing launch intent and any
            // exception each show a short decoded toast.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if(intent != null) {
                if(packageName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")));
                }
                context.startActivity(intent);
            } else {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
        }

    }

    public static boolean checkAppInstalled(Context context, String packageName) {

        try {

            // Reports true only when the package has a launch intent, so an installed app with no
            // launcher activity counts as not installed.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if(intent != null) {
                return true;
            }

        } catch (Exception e) {

        }

        return false;
    }

    public static String getMetaData(Context context, String key) {

        try {
            // Returns null when the key is absent from the metadata Bundle. It returns "" when the
            // lookup throws, for example when the app declares no metadata at all and metaData is
            // null.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 获取的是格林尼治时间（秒）
     */
    public static int getCurrentTime() {
        // Whole seconds since the epoch, truncated by integer division and then cast to int.
        return (int) (System.currentTimeMillis() / DateUtils.SECOND_IN_MILLIS);
    }

    public static String postHttp(String url, String param) {

        HttpURLConnection conn = null;
        try {

            //创建连接
            URL urlObj = new URL(url);
            conn = (HttpURLConnection) urlObj.openConnection();
            // The request method name is decoded at run time. Read and connect timeouts are both
            // 5000 ms.
            conn.setRequestMethod(StringDecoder.decode(new byte[]{}, ""));
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);

            conn.setDoInput(true);//允许输入
            conn.setDoOutput(true);//允许输出
            conn.setUseCaches(false); //不允许缓存

            OutputStream os = conn.getOutputStream();
            // The body is param encoded with the platform default charset.
            os.write(param.getBytes());
            os.flush();

            // Only HTTP 200 produces a result; any other status, or an IOException, returns null.
            // Response lines are joined with no separators, so line breaks are lost.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                //得到服务端返回的结果
                InputStream is = conn.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String msg = null;
                StringBuilder builder = new StringBuilder();
                while ((msg = br.readLine()) != null) {
                    builder.append(msg);
                }
                return builder.toString();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return, so the connection is always
            // released.
            if (conn != null) conn.disconnect();
        }

        return null;
    }


    public static String urlEncode(String input) {

        if(input == null || input.equals("")) return "";

        try {
            // Rebuilds the string from its default-charset bytes using a decoded charset name,
            // then URL-encodes it with a second decoded encoding name. Null or empty input, or any
            // exception such as an unknown charset name, gives "".
            return URLEncoder.encode(new String(input.getBytes(), StringDecoder.decode(new byte[]{}, "")), StringDecoder.decode(new byte[]{}, ""));
        }catch (Exception e) {
            return "";
        }

    }

    public static String httpGet(String url){
        HttpURLConnection conn = null;
        try {
            URL url1 = new URL(url);
            conn = (HttpURLConnection) url1.openConnection();
            // Only a connect timeout is set; reads have no timeout of their own. Like postHttp, it
            // returns the lines joined without separators on 200 and null otherwise, but it
            // catches every Exception rather than only IOException.
            conn.setConnectTimeout(5000);
            conn.setRequestMethod(StringDecoder.decode(new byte[]{}, ""));

            if(conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String msg = null;
                StringBuilder builder = new StringBuilder();
                while ((msg = br.readLine()) != null) {
                    builder.append(msg);
                }
                return builder.toString();//把一个url中的所有数据转换成String
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }
        return null;
    }

    /**
     * 按百分比概率判断是否命中
     */
    public static boolean isHitProbability(double fraction) {

        // fraction is a percentage from 0 to 100; values at or beyond either end short-circuit.
        // For example, 30 compares Math.random() * 100, which lies in [0, 100), against 30, so it
        // hits about 30% of the time.
        if(fraction >= 100) return true;
        if(fraction <= 0) return false;

        return Math.random() * 100 < fraction;
    }

    /**
     * Writes a text file in the app's private files; an encoded file holds the text in Base64.
     */
    public static boolean saveFile(Context context, String name, String content, boolean encoded) {
        // MODE_PRIVATE replaces any existing file of that name. When encoded is true, the text is
        // stored as Base64 with no line wrapping. Any failure returns false.
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
            out.write(encoded ? Base64.encode(bytes, Base64.NO_WRAP) : bytes);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads a text file that {@link #saveFile} wrote, or null when there is none.
     */
    public static String loadFile(Context context, String name, boolean encoded) {
        try (FileInputStream in = context.openFileInput(name)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at end of file. The encoded flag
            // must match the one used in saveFile, or decoding fails or gives raw Base64 text.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            byte[] data = encoded ? Base64.decode(bytes.toByteArray(), Base64.NO_WRAP) : bytes.toByteArray();
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A missing file, an I/O error or invalid Base64 all end up here as null.
            return null;
        }
    }

    /**
     * Text that was encoded as the encoded files are (Base64), or "" when it is not.
     */
    public static String decode(String text) {
        try {
            // Uses the same NO_WRAP Base64 and UTF-8 as saveFile. For example, "aGk=" decodes to
            // "hi", while input that is not valid Base64 throws and gives "".
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isDebuggable(Context ctx)
    {
        // Tests the FLAG_DEBUGGABLE bit in the application's flags; any nonzero result of the mask
        // means the app is debuggable.
        return ( 0 != ( ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) );
    }
}
