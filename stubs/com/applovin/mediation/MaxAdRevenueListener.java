/* Stand-in for AppLovin MAX (com.applovin.mediation.MaxAdRevenueListener): called members only. */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
