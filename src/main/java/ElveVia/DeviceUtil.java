/*
 * Collects device facts and identifiers: a secure-settings id, ASCII-only make and model, network
 * state, screen size, root indicators, advertising ids and a digest of the signing certificate.
 * Most lookups catch their own exceptions and return a decoded default, an empty string or null
 * instead of throwing. Methods that take no Context read it from AppState, so AppState must hold a
 * context first. getDefaultId derives a one-character suffix from the hex digest of the global id
 * on its first call and stores it through AppUtils, so later calls return the stored value.
 */
package ElveVia;

import GarsaBex.AppState;
import sybeRa.AppUtils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.adjust.sdk.Adjust;
import com.ut.device.UTDevice;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DeviceUtil {

    /**
     * Lower-case hex alphabet shared by toHexString for formatting and by isValidId for checking
     * suffix characters.
     */
    protected static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    // Reads a device id from the secure settings
    public static String getAndroidId(Context context) {
        try {
            // getString returns null for a missing setting, and TextUtils.isEmpty treats null as
            // empty, so both missing and empty values yield the decoded default.
            String androidId = Settings.Secure.getString(context.getContentResolver(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            return TextUtils.isEmpty(androidId) ? b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") : androidId;
        } catch (Exception e) {
            return b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
        }
    }

    public static String getManufacturer() {
        return AppUtils.removeNotAnsii(Build.MANUFACTURER);
    }

    public static String getModel() {
        return AppUtils.removeNotAnsii(Build.MODEL);
    }

    public static String getNetString(Context context) {
        return AppUtils.getNetString(context);
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        // -1 means there is no connectivity service or no active network; otherwise the result is
        // a ConnectivityManager TYPE_* constant such as TYPE_WIFI.
        if (manager == null) {
            return -1;
        }
        NetworkInfo currentNetwork = manager.getActiveNetworkInfo();
        if (currentNetwork == null) {
            return -1;
        }
        return currentNetwork.getType();
    }

    public static boolean isRooted() {
        String tags = Build.TAGS;
        // Build tags that contain the decoded marker settle the answer at once, without touching
        // the file system or spawning a process.
        if (tags != null && tags.contains(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
            return true;
        }
        try {
            String[] paths = {
                    b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""),
                    b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")};
            // Any single existing path is enough; an exception ends the scan and falls through to
            // the command probe.
            for (String path : paths) {
                if (new File(path).exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<String> execResult = execAndReadLines(new String[]{
                b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")});
        // The probe is positive only if the command started and printed at least one line; a
        // failed exec returns null and counts as negative.
        return execResult != null && execResult.size() > 0;
    }

    private static ArrayList<String> execAndReadLines(String[] command) {
        ArrayList<String> result = new ArrayList<>();
        Process proc;
        try {
            proc = Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            return null;
        }
        BufferedWriter console_in = new BufferedWriter(new OutputStreamWriter(proc.getOutputStream()));
        BufferedReader console_out = new BufferedReader(new InputStreamReader(proc.getInputStream()));
        String line;
        try {
            // readLine blocks until the process closes its output, so this waits for the command
            // to finish.
            while ((line = console_out.readLine()) != null) {
                result.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // destroy runs even after a read error, and the lines read before the error are still
            // returned.
            proc.destroy();
        }
        return result;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }
        if (!activeNetworkInfo.isAvailable()) {
            return false;
        }
        // From Lollipop on, an available active network is not enough: some non-VPN network must
        // be in the CONNECTED state, so a VPN with no underlying link reports false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = cm.getAllNetworks();
            for (Network network : networks) {
                NetworkInfo info = cm.getNetworkInfo(network);
                if (info != null && info.getType() != ConnectivityManager.TYPE_VPN && info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    return true;
                }
            }
        } else {
            // Older releases accept any network reporting isConnected; a null array means none.
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info == null) {
                return false;
            }
            for (int i = 0; i < info.length; i++) {
                if (info[i].isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dM = new DisplayMetrics();
        WindowManager wM = (WindowManager) context
                .getSystemService(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        // getRealMetrics includes system decorations, so the result is the full display in pixels,
        // e.g. 1080 and 2340 joined by the decoded separator.
        wM.getDefaultDisplay().getRealMetrics(dM);
        int w_screen = dM.widthPixels;
        int h_screen = dM.heightPixels;
        return w_screen + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + h_screen;
    }

    /**
     * 获取全局ID
     */
    public static String getGlobalId() {
        try {
            // Same lookup as getAndroidId, but through the AppState context, so no caller context
            // is needed.
            String androidId = Settings.Secure.getString(AppState.getContext().getContentResolver(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            return TextUtils.isEmpty(androidId) ? b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") : androidId;
        } catch (Exception e) {
            return b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
        }
    }

    /**
     * 获取应用内缓存的指定key的值
     */
    public static String getStoredValue() {
        return AppUtils.getByKey(AppState.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static Map<String, String> getDeviceIds() {
        try {
            // Whatever Adjust.getAdid returns, null included, is stored as is under the first
            // decoded key.
            String adid = Adjust.getAdid();
            String globalSecureId = getGlobalId();
            Map<String, String> result = new HashMap<>();
            result.put(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), adid);
            result.put(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), globalSecureId);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 阿里的设备ID
     */
    public static String getUtdid() {
        return UTDevice.getUtdid(AppState.getContext());
    }

    public static String getSignature() {
        // Debuggable builds return an empty string without reading the certificate.
        boolean debug = AppInfo.isDebuggable(AppState.getContext());
        if (debug) return "";
        try {
            Context context = AppState.getContext();
            if (context == null) return "";
            PackageManager pm = context.getPackageManager();
            String pkgname = context.getPackageName();
            String signature = null;
            PackageInfo packageInfo = null;
            try {
                // GET_SIGNATURES fills signatures; only the first certificate is hashed.
                packageInfo = pm.getPackageInfo(pkgname, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // If the lookup above failed, packageInfo is null and this throws; the outer catch
            // turns that and any other runtime failure into an empty string.
            byte[] buff = packageInfo.signatures[0].toByteArray();
            ByteArrayInputStream bais = new ByteArrayInputStream(buff);
            CertificateFactory cf = null;
            try {
                cf = CertificateFactory.getInstance(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            X509Certificate cert = null;
            try {
                cert = (X509Certificate) cf.generateCertificate(bais);
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            try {
                // The DER encoding of the certificate is hashed with the decoded algorithm and
                // Base64-encoded without line breaks. If either step fails, signature stays null
                // and null is returned, not an empty string.
                byte[] digest = MessageDigest.getInstance(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")).digest(cert.getEncoded());
                signature = Base64.encodeToString(digest, Base64.NO_WRAP);

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
            }
            return signature;
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String digestHex(String data) {
        // String.getBytes() uses the platform default charset, which is UTF-8 on Android.
        return digestHex(data.getBytes());
    }

    public static String digestHex(byte[] data) {
        return toHexString(digest(data));
    }

    private static byte[] digestBytes(String data) {
        return digest(data.getBytes());
    }

    /**
     * When the algorithm is unavailable, the input comes back unchanged, so digestHex then returns
     * the hex of the raw data.
     */
    private static byte[] digest(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            digest.update(data);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return data;
    }

    private static String toHexString(byte[] array) {
        // Each byte becomes two characters, high nibble first; e.g. 0xA5 (-91 as a signed byte)
        // masks to 165 and gives "a5".
        final char[] result = new char[2 * array.length];

        int index = 0;

        for (byte b : array) {
            int toUnsignedInt = b & 0xff;
            result[index++] = HEX_DIGITS[toUnsignedInt >>> 4];
            result[index++] = HEX_DIGITS[toUnsignedInt & 0xf];
        }
        return new String(result);
    }

    public static String getDefaultId() {
        // The suffix is cached under a decoded key; an empty value means none has been generated
        // yet.
        String suffix = AppUtils.getByKey(AppState.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), "");
        if (TextUtils.isEmpty(suffix)) {
            // 由全局ID的摘要的最后一位生成并保存
            String hash = digestHex(getGlobalId());
            // The hash can only be empty when digest falls back to the raw bytes of an empty id,
            // and in that case nothing is stored.
            if (TextUtils.isEmpty(hash)) {
                return "";
            }
            // The last hex character is kept, so the suffix is one of the 16 HEX_DIGITS; e.g. a
            // digest ending in "7c" gives "c", which is committed before it is returned.
            suffix = hash.substring(hash.length() - 1).toLowerCase();
            AppUtils.putAndCommitKey(AppState.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), suffix);
            return suffix;
        }
        return suffix;
    }

    public static boolean isValidId(String suffix) {
        // A null or empty suffix counts as valid.
        if (TextUtils.isEmpty(suffix)) {
            return true;
        } else {
            // More than two characters is rejected. One or two characters pass only if each is a
            // lower-case hex digit, e.g. "3f" passes while "3F" and "3g" fail.
            if (suffix.length() > 2) {
                return false;
            }
        }
        String digits = String.valueOf(HEX_DIGITS);
        for (int i = 0; i < suffix.length(); i++) {
            if (!digits.contains(String.valueOf(suffix.charAt(i)))) {
                return false;
            }
        }
        return true;
    }
}
