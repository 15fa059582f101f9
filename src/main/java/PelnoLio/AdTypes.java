/*
 * Holds ten public string constants, each computed by a b2BXgCw_menzong.StringDecoder.decode call
 * once, when the class is first initialized.
 */
package PelnoLio;

public class AdTypes {
    /**
     * Because each value comes from a method call, these fields are not compile-time constants, so
     * callers read them at run time instead of having them inlined.
     */
    public static final String BANNER = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    public static final String NATIVE = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    public static final String INTERSTITIAL = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    public static final String VIDEO = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    public static final String REQUEST = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    public static final String IMPRESSION = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    public static final String CLICK = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    public static final String REVENUE = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    public static final String REWARDED = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    public static final String CLOSE = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
}
