/*
 * Connects a Cocos2d-x JavaScript game to Android device services and sends callbacks back to the
 * script. The static _context set by initPlatformManager backs every device query, so that call
 * must come first. Device helpers build a pseudo-ID from Build field lengths plus an MD5 of a
 * Wi-Fi MAC chosen by API level, probe vendor notch features by reflection, and report memory,
 * network state and the signing hash. Callback methods queue JavaScript calls onto the engine's GL
 * thread through Cocos2dxJavascriptJavaBridge.evalString, some after a Handler delay on the
 * caller's thread.
 */
package org.cocos2dx.javascript.platform;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.javascript.NetworkUtils;
import org.cocos2dx.javascript.SignTool;
import org.cocos2dx.javascript.sdk.SDKManager;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class PlatformManager {
    /**
     * Lazily created by getInstance and shared by all instance-method callers.
     */
    static PlatformManager _instance;
    public String _tag = "ffyxzWarn";
    /**
     * Set by initPlatformManager; every static helper that reads it needs it to be non-null first.
     */
    static Context _context;
    private int nowPayMoney = 6;
    /**
     * vivo FtFeature 标志：圆角与刘海
     */

    public static final int VIVO_FILLET = 0x00000008;
    /**
     * Feature bit passed to the reflected isFeatureSupport call in hasNotchAtVivo.
     */
    public static final int VIVO_NOTCH = 0x00000020;

    public static PlatformManager getInstance() {
        if (_instance == null) {
            _instance = new PlatformManager();
        }
        return _instance;
    }

    public void initPlatformManager(Context con) {
        _context = con;
    }

    public static String getAccountInfo() {
        String userID = "12345";
        // The ID is spliced in unquoted, so the script receives a number literal; this evaluates
        // on the calling thread rather than through runOnGLThread.
        String nativeBackCode = "PlatformManager.a_co_loginSucceed(" + userID + ")";
        Cocos2dxJavascriptJavaBridge.evalString(nativeBackCode);
        return userID;
    }

    public static String getPesudoUniqueID() {
        // Each Build field adds only its length mod 10 as one digit, so the result is "35" plus 13
        // digits; for example a BRAND of length 7 adds "7" and a MODEL of length 12 adds "2".
        // Devices with equal field lengths get the same value.
        return "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;
    }

    /**
     * Used below API 23: a null context or missing WifiManager yields the placeholder
     * 02:00:00:00:00:00, while a null connection info, including one left null by a swallowed
     * exception, yields null.
     */
    private String getMacDefault(Context context) {
        if (context == null) {
            return "02:00:00:00:00:00";
        }

        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return "02:00:00:00:00:00";
        }

        @SuppressLint("MissingPermission") WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
        }
        if (info == null) {
            return null;
        }

        String mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // A fixed locale keeps the hex letters from changing under locale-specific case rules.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * Android 6.0
     *
     * @return String MAC
     */
    private static String getMacAddress() {
        // Kept as the result when the sysfs file can't be read.
        String macSerial = "02:00:00:00:00:00";
        try {
            BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")));
            macSerial = reader.readLine();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return macSerial;
    }

    /**
     * Android 6.0 以上（不包括6.0）
     *
     * @return String
     */
    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0, compared case-insensitively, is used.
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    // A wlan0 with no hardware address yields an empty string rather than the
                    // placeholder.
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two upper-case hex digits and a colon, so bytes 0x0A and
                    // 0xFF give "0A:FF:"; the trailing colon is removed next.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returned when no wlan0 interface exists or enumeration throws.
        return "02:00:00:00:00:00";
    }

    /**
     * 获取当前版本sdk兼容的mac地址
     *
     * @param context 上下文
     * @return mac地址
     */
    public String getMacAddress(Context context) {
        // Chooses the lookup by API level: below 23 through WifiManager, exactly 23 from the wlan0
        // sysfs file, and above 23 from NetworkInterface.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // 6.0 以下版本
            return getMacDefault(context);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) { // 6.0 版本
            return getMacAddress();
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) { // 6.0 以上版本
            return getMacFromHardware();
        }
        return "02:00:00:00:00:00";
    }

    public String getMd5(String str) {
        // Null or empty input gives an empty string without hashing; otherwise the string's bytes
        // in the platform default charset are hashed to 32 lowercase hex characters.
        if (TextUtils.isEmpty(str))
            return "";
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(str.getBytes());
            byte[] resultByte = messageDigest.digest();
            String md5str = "";
            for (byte b : resultByte) {
                String tmp = Integer.toHexString(b & 0xFF);
                // A byte such as 0x05 gives "5", so a 0 is prefixed to keep two digits per byte.
                if (tmp.length() == 1) {
                    md5str += "0" + tmp;
                } else {
                    md5str += tmp;
                }
            }
            return md5str;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getDeviceID() {
        // The MAC may be the placeholder, empty or null; getMd5 turns null or empty into "", which
        // leaves the ID ending in "#".
        String tempMac = PlatformManager.getInstance().getMacAddress(_context);
        String deviceID = getPesudoUniqueID();
        deviceID += "#" + PlatformManager.getInstance().getMd5(tempMac);

        // Passes whatever setFangChan last stored, 0 by default, along with the ID.
        setLoginWithAccountID(deviceID,fangChanNumber);
        return deviceID;
    }




    public static int getIsLiuHai() throws Exception {
        boolean liuHaiScreen;
        liuHaiScreen = hasNotchAtOPPO();
        liuHaiScreen = hasNotchAtHuawei();
        liuHaiScreen = getInt("ro.miui.notch") == 1;//小米
        liuHaiScreen = hasNotchAtVivo();

        // Returns 1 when any vendor probe reports a notch; || stops at the first true, so later
        // probes run only while earlier ones report false.
        if ((getInt("ro.miui.notch") == 1)
                || hasNotchAtHuawei() //华为
                || hasNotchAtOPPO() //OPPO
                || hasNotchAtVivo()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Reads an integer system property by reflecting on android.os.SystemProperties.getInt with
     * default 0, but only when isXiaomi is true; on other devices, or when reflection fails, it
     * returns 0.
     */
    public static int getInt(String key) {
        int result = 0;
        if (isXiaomi()) {
            try {
                @SuppressLint("PrivateApi") Class<?> spClass = _context.getClassLoader().loadClass("android.os.SystemProperties");
                Method getMethod = spClass.getMethod("getInt", String.class, int.class);
                // The class object is passed as receiver; reflection ignores the receiver for
                // static methods.
                result = (int) getMethod.invoke(spClass, new String(key), new Integer(0));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static boolean hasNotchAtHuawei() {
        boolean ret = false;
        try {
            ClassLoader cl = _context.getClassLoader();
            // Any Throwable, such as this class being absent on other devices, leaves the result
            // false.
            @SuppressLint("PrivateApi") Class<?> HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {

        }

        return ret;
    }

    public static boolean hasNotchAtVivo() {
        boolean ret = false;
        try {
            @SuppressLint("PrivateApi") ClassLoader classLoader = _context.getClassLoader();
            @SuppressLint("PrivateApi") Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            @SuppressLint("PrivateApi") Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            // Asks whether the VIVO_NOTCH bit is supported; a failure of any kind gives false.
            ret = (boolean) method.invoke(FtFeature, VIVO_NOTCH);
        } catch (Throwable e) {

        }

        return ret;
    }

    public static boolean hasNotchAtOPPO() {
        // Decided by a package-manager system feature flag rather than by reflection.
        if (_context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
            return true;
        }
        return false;
    }


    public static boolean isXiaomi() {
        // Exact, case-sensitive comparison with Build.MANUFACTURER.
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    /**
     * Copies the text to the system clipboard with the label "Label" on a new background thread,
     * using _context.
     */
    public static void copyText(String _text) {
        new Thread() {
            @Override
            public void run() {
                // The worker thread gets its own Looper before the clipboard service is used;
                // loop() then runs what the copy queued and returns, so the thread ends.
                Looper.prepare();
                ClipboardManager clipboardManager = (ClipboardManager) _context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", _text);
                clipboardManager.setPrimaryClip(clipData);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }

    public static void googlePay(String orderID, String productIndex) {
    }




    public static long getMemory() {
        ActivityManager activityManager = (ActivityManager) _context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        // totalMem is in bytes, so dividing by 1024 gives kibibytes; 4294967296 bytes returns
        // 4194304.
        return memoryInfo.totalMem / 1024;

    }

    public static void jumpGoogleShop(String url) {
       // Opens the given URI with ACTION_VIEW through _context; no intent flags are added.
       Uri uri = Uri.parse(url);
       Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      _context.startActivity(intent);
    }


    public void spComplete() {
        // Script evaluation is queued onto the engine's GL thread rather than run on the caller's
        // thread.
        Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String nativeBackCode = "PlatformManager.a_co_spComplete()";
                Cocos2dxJavascriptJavaBridge.evalString(nativeBackCode);
            }
        });
    }


    public void csjSPComplete() {
        Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String nativeBackCode = "PlatformManager.a_co_csjSPComplete()";
                Cocos2dxJavascriptJavaBridge.evalString(nativeBackCode);
            }
        });
    }


    public static void playCsjMobSP() {
    }

    public static void playCsjMobHF() {
    }

    public static void playldMobSP(String adStr) {
        Log.e("playldMobSP3", adStr);
        // Hands the ad string to SDKManager's playSP.
        SDKManager.getInstance().playSP(adStr);
    }




    public void ldSPComplete() {
        Log.e("ldSPComplete", "ldSPComplete");
        // new Handler() binds to the calling thread's Looper, so the caller needs one; after 200
        // ms the callback is queued onto the GL thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        String nativeBackCode = "PlatformManager.a_co_spComplete()";
                        Cocos2dxJavascriptJavaBridge.evalString(nativeBackCode);
                    }
                });
            }
        }, 200);
    }

    public void ldSPFail(int i) {
        Log.e("ldSPFail", "ldSPFail");
        // Same as ldSPComplete but with a 500 ms delay; the code is passed as a quoted string, so
        // 3 becomes a_co_spFail('3').
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        String str = String.valueOf(i);

                        Log .e("ldSPFailp","ldSPFailp"+i);
                        String nativeBackCode = "PlatformManager.a_co_spFail('" + str + "')";
                        Cocos2dxJavascriptJavaBridge.evalString(nativeBackCode);
                    }
                });
            }
        }, 500);
    }


    public void ldSPFail2(int i) {
        Log.e("ldSPFail2", "ldSPFail2");

        // Unlike ldSPFail, this queues straight onto the GL thread with no delay and no Looper
        // needed on the caller.
        Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String str = String.valueOf(i);
                Log .e("ldSPFail2p","ldSPFail2p"+i);
                String nativeBackCode = "PlatformManager.a_co_spFail('" + str + "')";
                Cocos2dxJavascriptJavaBridge.evalString(nativeBackCode);
            }
        });

    }




    public static int getNetState() {
        // Maps a network type of 0 to 0 and any other value to 1.
        int nowState = NetworkUtils.getNetWorkType(_context);

        if (nowState == 0) {
            return 0;
        }
        return 1;
    }

    public static String getSubPackageId() {
        // Always the fixed id "1".
        return "1";

    }

    public static void login() {
    }


    public static void setRegisterUserData(String userid, String define) {
    }

    public static void setLoginUserData(String userid, int userlvl, String userVip) {
    }

    public static void tongjiOhayoo(String eventName) {
    }

    public static void setTrackEvent(String eventName) {
    }

    public static void setQuest(String questID, String questDescription, String questState) {
    }

    public static void setEconomy(String itemID, int itemPrice, float
            questState) {
        // Only logs the three values.
        Log.e("setEconomy","itemName:"+itemID+"---itemAmount:"+itemPrice+"---itemTotalPrice:"+questState);
    }


    public static void loginFacebook() throws Exception {
    }


    public static void loginGoogle() throws Exception {
    }

    public void loginFinish(String scType) {
        Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // scType is placed inside single quotes as is, so it must not itself contain a
                // single quote.
                String nativeBackCode = "PlatformManager.a_co_loginFinish('" + scType + "')";
                Cocos2dxJavascriptJavaBridge.evalString(nativeBackCode);
            }
        });
    }


    public void payState(String status) {
        // Needs a Looper on the calling thread; after 200 ms the status reaches a_co_payFinish as
        // a quoted string.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        String nativeBackCode = "PlatformManager.a_co_payFinish('" + status + "')";
                        Cocos2dxJavascriptJavaBridge.evalString(nativeBackCode);
                    }
                });
            }
        }, 200);
    }


    public static void pay(String productindex,String orderID, String productID, String productName, String productPrice, String coinNum, String serverID, String serverGroupID, String serverName, String vipLVL, String level, String userID) {
        Log.e("SDKPay","payBegin");
    }




    public static void playerInfo(String scType, String userid, String userName, String userLvl, String regionid, String regionName, String payLevel, String vipLevel, String channelid) {
        Log.e("playerInfo","scType:"+scType+"playerID:"+userid+"playerName:"+userName+"lv:"+userLvl+"serverID:"+regionid+"serverName:"+regionName+"vipLv:"+payLevel+"bpName:"+vipLevel+"creatorTime:"+channelid);

    }

    public void logout(int num)
    {
        Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // num is inserted unquoted, so the script receives a number.
                String nativeBackCode = "PlatformManager.a_co_logout(" + num + ")";
                Cocos2dxJavascriptJavaBridge.evalString(nativeBackCode);
            }
        });
    }

    public static void logoutSDK() {
    }



    public static void beginAD() {
        // Static, unlike the other callbacks, but it likewise queues onto the GL thread.
        Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String nativeBackCode = "PlatformManager.a_co_beginAD()";
                Cocos2dxJavascriptJavaBridge.evalString(nativeBackCode);
            }
        });
    }

    public static void setRegisterWithAccountID(String userID, String userName, String curName, String serverID, String serverName, String vip) {
    }

    public static void showAD(String adStr) {
        Log.e("showADxxx",adStr);
        // Forwards the ad string to SDKManager's showAD.
        SDKManager.getInstance().showAD(adStr);
    }

    /**
     * Written by setFangChan and read only in getDeviceID.
     */
    private static int fangChanNumber = 0;

    public static void setFangChan(int num) {
        fangChanNumber = num;
    }


    public static void setUserData(String itemID, String damage, int itemPrice, String
            questState, String weaponID, String weaponPackage) {
    }

    public static void setLoginWithAccountID(String userID,int isLiuhai) {
    }


    public static void setEvent(String eventName, String eventValue) {
        Log.e("setEvent","eventName:"+eventName);
    }

    // 获得签名
    public static String getAndroidSign() {
        // Returns SignTool's lowercase MD5 hex of the signing certificate, or an empty string when
        // the package lookup fails; _context must be set.
        Log.e("getAndroidSign",SignTool.getSignature(_context));
        return SignTool.getSignature(_context);
    }


    public static void youmengPay(String orderID, String productIndex, String payPrice) {
    }

    public static void youmengLogin(String str1) {
    }

    public static void wxShare() {
    }

}
