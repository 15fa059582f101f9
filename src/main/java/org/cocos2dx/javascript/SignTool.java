/*
 * Computes an MD5 hex fingerprint of the app's signing certificate and ends the app when it
 * differs from a fixed expected value. CheckSign drives the chain: getSignature resolves the
 * running package name, getSign reads that package's signatures from PackageManager and hashes the
 * first non-null encoding through MD5(byte[]), which renders the digest as lowercase hex.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class SignTool {
    public static void CheckSign(Activity activity) {
        String curSign = getSignature(activity);
        String validSign = "f6b351e319b974945478ec87bba4b421";
        // Any mismatch, including an empty string from a failed lookup, finishes the activity and
        // then ends the whole process.
        if(!curSign.equals(validSign)){
            activity.finish();
            System.exit(0);
        }
    }

    // 获得签名
    public static String getSignature(Context context) {
        String packname = getPackageName(context);
        return getSign(context, packname);
    }

    //获得包名
    public static String getPackageName(Context context) {
        return context.getApplicationInfo().packageName;
    }

    //获得签名
    public static String getSign(Context context, String pkgName) {
        byte[] tmp = null;
        String sign = "";

        try {
            PackageInfo pis = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            Signature[] signs = pis.signatures;
            // Stops at the first signature whose encoding is non-null, so later signatures are
            // never hashed.
            for (int i = 0; i < signs.length; i++) {
                tmp = signs[i].toByteArray();
                if (null != tmp) {
                    break;
                }
            }
            return MD5(tmp);
        } catch (Exception e) {
        }

        // Reached only when the lookup or hashing throws, so the caller gets an empty string
        // instead of a hash.
        return sign;
    }

    public static String MD5(String input) {
        try {
            return MD5(input.getBytes());
        } catch (Exception e) {
            return null;
        }
    }

    public static String MD5(byte[] input) {
        try {
            MessageDigest cript = MessageDigest.getInstance("MD5");
            cript.update(input);
            byte[] md = cript.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < md.length; ++i) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff"; values
                // below 16 give a single digit, so a leading 0 keeps each byte at two characters
                // and the result at 32.
                String str = Integer.toHexString((md[i] & 0xFF));
                if (str.length() < 2) {
                    sb.append(0);
                }
                sb.append(str);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
