/*
 * A stats record for one ad event. Its JSON holds ad type, provider, placement, creative, format
 * and revenue, plus up to six info strings.
 */
package command;

public class AdCommand extends EventCommand {
    public AdCommand(String adType, String provider, String placementId, String creativeId, String adFormat, double revenue,
                     String info1, String info2, String info3, String info4) {
        // The ten-argument form leaves info5 and info6 null, so they are left out of the JSON.
        this(adType, provider, placementId, creativeId, adFormat, revenue, info1, info2, info3, info4, null, null);
    }

    public AdCommand(String adType, String provider, String placementId, String creativeId, String adFormat, double revenue,
                     String info1, String info2, String info3, String info4, String info5, String info6) {
        // Each name comes just before its value, because EventCommand reads the arguments in
        // pairs.
        super("adType", adType, "provider", provider, "placementId", placementId, "creativeId", creativeId,
                "adFormat", adFormat, "revenue", revenue, "info1", info1, "info2", info2, "info3", info3,
                "info4", info4, "info5", info5, "info6", info6);
    }
}
