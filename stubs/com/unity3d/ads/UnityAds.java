/* Stand-in for the Unity Ads SDK (com.unity3d.ads.UnityAds): only the version getter that the code calls. */
package com.unity3d.ads;

public class UnityAds {
    public static String getVersion() {
        return "stand-in";
    }
}
