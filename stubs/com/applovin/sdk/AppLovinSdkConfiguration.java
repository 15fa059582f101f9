/* Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinSdkConfiguration): the type only. */
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
