/* Stand-in for Google Mobile Ads (com.google.android.gms.ads.LoadAdError): the type only. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
