/*
 * Normalizes an ad's mediation network name and sends each ad event to several reporting sinks.
 * logAdEvent is the entry point. It maps the network through toNetworkName and sends a full record
 * to StatsSdk. trackEvent then builds a combined event name for AdjustHelper and Analytics. For
 * one specific event string, format and revenue are also sent as JSON to RevenueReporter. Every
 * member is static, and the only shared state is the log tag, which is set once when the class
 * loads.
 */
package PelnoLio;

import stats.StatsSdk;

import revenue.RevenueReporter;
import util.Analytics;
import GarsaBex.AdjustHelper;

import android.text.TextUtils;
import android.util.Log;

import b2BXgCw_menzong.StringDecoder;

import com.applovin.mediation.MaxAd;

import org.json.JSONObject;

import telbeRio.ContextHolder;

public class AdEventLogger {
    /**
     * Tag for the error logged when toNetworkName meets an unknown name. It stays empty until the
     * static block below runs during class initialization.
     */
    private static String TAG = "";

    static {
        // Runs once when the class is first used, so TAG is ready before any method can log with
        // it.
        TAG = StringDecoder.decode(new byte[]{}, "");
    }


    // Maps a mediation network name to its reporting name; unknown names are logged and returned unchanged.
    public static String toNetworkName(String adNetworkName) {
        // The starting value 15 survives only in the one case below that matches without assigning
        // an index, so that name maps through case 15 of the second switch. Every other path
        // overwrites it.
        int index = 15;
        // Two-stage lookup: this switch turns the name into an index, and the second switch turns
        // the index into the reporting name. A null name throws NullPointerException here, before
        // any mapping happens.
        switch (adNetworkName.hashCode()) {
            case -2118473762:
                // The equals test is needed because distinct strings can share a hashCode. A name
                // that only collides falls to index -1 and is treated as unknown.
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case -2101398755:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -2101048242:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case -1911674237:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 16;
                    break;
                }
                index = -1;
                break;
            case -1815097323:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 17;
                    break;
                }
                index = -1;
                break;
            case -1797095055:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 19;
                    break;
                }
                index = -1;
                break;
            case -1721428911:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 22;
                    break;
                }
                index = -1;
                break;
            case -1654014959:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 23;
                    break;
                }
                index = -1;
                break;
            case -1483680708:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 27;
                    break;
                }
                index = -1;
                break;
            case -1207509743:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 26;
                    break;
                }
                index = -1;
                break;
            case -1164953351:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case -885611305:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case -795510179:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            case -792031545:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case -513187163:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            // For example, a name whose hashCode is 2336756 and that equals the string decoded
            // here gets index 10 and returns the string of case 10. Any other name with that hash
            // gets -1 and comes back unchanged.
            case 2336756:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case 2390490:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 11;
                    break;
                }
                index = -1;
                break;
            case 2424269:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            case 2581482:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 18;
                    break;
                }
                index = -1;
                break;
            case 63078704:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 24;
                    break;
                }
                index = -1;
                break;
            case 82545010:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 25;
                    break;
                }
                index = -1;
                break;
            case 149942051:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case 561774310:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 822154038:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case 1214795319:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 1536087374:
                // On a match this case leaves index at its initial 15; it is the only case that
                // does so.
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    break;
                }
                index = -1;
                break;
            case 1550256801:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 28;
                    break;
                }
                index = -1;
                break;
            case 1553154373:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 20;
                    break;
                }
                index = -1;
                break;
            case 2015979731:
                if (adNetworkName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 21;
                    break;
                }
                index = -1;
                break;
            // The hash matched no known name, so the name is marked unknown.
            default:
                index = -1;
                break;
        }
        // Indices 0 to 28 each return a fixed reporting name, and -1 reaches default.
        switch (index) {
            case 0:
                return StringDecoder.decode(new byte[]{}, "");
            case 1:
                return StringDecoder.decode(new byte[]{}, "");
            case 2:
                return StringDecoder.decode(new byte[]{}, "");
            case 3:
                return StringDecoder.decode(new byte[]{}, "");
            case 4:
                return StringDecoder.decode(new byte[]{}, "");
            case 5:
                return StringDecoder.decode(new byte[]{}, "");
            case 6:
                return StringDecoder.decode(new byte[]{}, "");
            case 7:
                return StringDecoder.decode(new byte[]{}, "");
            case 8:
                return StringDecoder.decode(new byte[]{}, "");
            case 9:
                return StringDecoder.decode(new byte[]{}, "");
            case 10:
                return StringDecoder.decode(new byte[]{}, "");
            case 11:
                return StringDecoder.decode(new byte[]{}, "");
            case 12:
                return StringDecoder.decode(new byte[]{}, "");
            case 13:
                return StringDecoder.decode(new byte[]{}, "");
            case 14:
                return StringDecoder.decode(new byte[]{}, "");
            case 15:
                return StringDecoder.decode(new byte[]{}, "");
            case 16:
                return StringDecoder.decode(new byte[]{}, "");
            case 17:
                return StringDecoder.decode(new byte[]{}, "");
            case 18:
                return StringDecoder.decode(new byte[]{}, "");
            case 19:
                return StringDecoder.decode(new byte[]{}, "");
            case 20:
                return StringDecoder.decode(new byte[]{}, "");
            case 21:
                return StringDecoder.decode(new byte[]{}, "");
            case 22:
                return StringDecoder.decode(new byte[]{}, "");
            case 23:
                return StringDecoder.decode(new byte[]{}, "");
            case 24:
                return StringDecoder.decode(new byte[]{}, "");
            case 25:
                return StringDecoder.decode(new byte[]{}, "");
            case 26:
                return StringDecoder.decode(new byte[]{}, "");
            case 27:
                return StringDecoder.decode(new byte[]{}, "");
            case 28:
                return StringDecoder.decode(new byte[]{}, "");
            // Unknown names go to the error log with the name appended, and the caller still gets
            // the input back rather than null.
            default:
                Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + adNetworkName);

                return adNetworkName;
        }


    }

    /**
     * Entry point for callers that hold the ad as Object. The cast throws ClassCastException
     * unless ad is a MaxAd. A null passes the cast but fails in logAdEvent when getNetworkName is
     * called.
     */
    public static void logAd(String event, String format, Object ad) {
        logAdEvent(event, format, (MaxAd) ad);
    }

    public static void logAdEvent(String event, String format, MaxAd ad) {
        // The network is resolved once and reused for both the stats record and trackEvent, so
        // both report the same name.
        String network = toNetworkName(ad.getNetworkName());
        // The ad unit id is passed twice, and revenue is passed as the ad reports it. This call
        // sits outside the try, so an exception here stops the rest of the method, including the
        // revenue report.
        StatsSdk.logAd(StringDecoder.decode(new byte[]{}, ""), format, ad.getAdUnitId(), StringDecoder.decode(new byte[]{}, ""), event, ad.getRevenue(), StringDecoder.decode(new byte[]{}, ""), ad.getAdUnitId(), network, ad.getNetworkPlacement());
        // Runs before the revenue check, so Adjust and Analytics see every event, not only the one
        // that triggers the revenue report.
        trackEvent(format, event, network);
        try {
            // TextUtils.equals accepts null on either side, so a null event simply skips the
            // revenue report.
            if (TextUtils.equals(event, StringDecoder.decode(new byte[]{}, ""))) {

                // The payload holds exactly two fields, the ad format and the revenue value. Any
                // failure while building or reporting it is caught below and dropped without a
                // log, so it never reaches the ad callback that called this method.
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[]{}, ""), format);
                json.put(StringDecoder.decode(new byte[]{}, ""), ad.getRevenue());
                RevenueReporter.getInstance().reportRevenue(json.toString());
            }

        } catch (Exception e) {
        }

    }


    /**
     * Builds one event name by joining format, a fixed decoded separator and event, in that order.
     * It sends that name to Adjust, then to Analytics with the resolved network as the extra
     * argument.
     */
    private static void trackEvent(String format, String event, String network) {

        recordEvent(event, format);
        String eventName = format + StringDecoder.decode(new byte[]{}, "") + event;
        // Separate try blocks keep a failure in Adjust from stopping the Analytics call; each
        // failure is only printed.
        try {
            AdjustHelper.recordEvent(eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Uses the context held by ContextHolder, because this static path has no context of
            // its own.
            Analytics.onEvent(ContextHolder.getContext(), eventName, network);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void recordEvent(String event, String format) {
    }


}
