/* Stand-in for AppLovin MAX (com.applovin.mediation.MaxReward): the type only. */
package com.applovin.mediation;

public interface MaxReward {
}
