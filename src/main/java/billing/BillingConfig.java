/*
 * Holds four string constants built by StringDecoder, and a check of whether the app's package
 * name matches either of two decoded names.
 */
package billing;

import android.content.Context;
import android.text.TextUtils;

import strings.StringDecoder;

public final class BillingConfig {
    public static final String PRIMARY_CONFIG = StringDecoder.decode(new byte[]{}, "");
    public static final String SECONDARY_CONFIG = StringDecoder.decode(new byte[]{}, "");
    public static final String TERTIARY_CONFIG = StringDecoder.decode(new byte[]{}, "");
    public static final String QUATERNARY_CONFIG = StringDecoder.decode(new byte[]{}, "");

    // 判断当前包名是否为两个指定包名之一
    public static boolean isKnownPackage(Context context){
        // Either match returns true; TextUtils.equals compares by content and accepts null on
        // either side.
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, ""),context.getPackageName()) || TextUtils.equals(StringDecoder.decode(new byte[]{}, ""),context.getPackageName())) {
            return true;
        }
        return false;
    }

}
