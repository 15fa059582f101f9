/*
 * Holds eight ad unit IDs as public static final strings. Each one comes from a
 * StringDecoder.decode call made when the class is first initialized. There is one banner,
 * interstitial, reward and app-open ID, plus a second set of the same four under the netOpt
 * prefix.
 */
package ZentaVex;

public class AdUnitIds {

    public static final String bannerUnitId = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    public static final String interstitialUnitId = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    public static final String rewardUnitId = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    public static final String appOpenUnitId = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    public static final String netOptBannerUnitId = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    public static final String netOptInterstitialUnitId = b2BXgCw_menzong.StringDecoder.decode(new byte[]{},
            "");

    public static final String netOptRewardUnitId = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    public static final String netOptAppOpenUnitId = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
}
