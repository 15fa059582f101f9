/*
 * Stand-in for AppLovin MAX: the MaxAd that the stand-in's ads report. Its network is the stand-in,
 * and it earns no revenue.
 */
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;

public class StandInAd implements MaxAd {
    private final String adUnitId;
    String placement;

    public StandInAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getNetworkName() {
        return "stand-in";
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public double getRevenue() {
        return 0;
    }

    public String getNetworkPlacement() {
        return placement;
    }
}
