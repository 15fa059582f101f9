/*
 * Shows an AdMob app-open ad each time the whole app comes to the foreground. The class registers
 * itself for activity callbacks to track the current activity, and as a process lifecycle observer
 * so that onStart runs on each return to the foreground. fetchAd loads one ad into appOpenAd, and
 * showAdIfAvailable shows it on the current activity. When the ad is dismissed or fails to show,
 * the reference is cleared and a new load starts, so at most one ad is held between shows. Show
 * and click events go to StatsSdk through logAd.
 */
package com.appsflyer.ad.ctrl.admob;

import stats.StatsSdk;
import strings.StringDecoder;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AdmobAppOpenAd implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
	/**
	 * Log tag shared by every instance.
	 */
	private static String TAG = StringDecoder.decode(new byte[]{}, "");
	/**
	 * An empty unit ID disables loading: fetchAd returns without a request until updateUnitId sets
	 * a non-empty one.
	 */
	private String AD_UNIT_ID = "";
	private AppOpenAd.AppOpenAdLoadCallback loadCallback;
	private AppOpenAd appOpenAd = null;
	/**
	 * Static, so the guard against overlapping ads covers every instance in the process.
	 */
	private static boolean isShowingAd = false;
	private final Application myApplication;

	private Activity currentActivity;

	/**
	 * Registering in the constructor means one instance starts receiving callbacks at once, and
	 * stays registered for the life of the application.
	 */
	public AdmobAppOpenAd(Application myApplication, String unitId) {
		this.AD_UNIT_ID = unitId;
		this.myApplication = myApplication;
		this.myApplication.registerActivityLifecycleCallbacks(this);
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
	}

	/**
	 * Ignores empty or unchanged IDs. A new ID applies only to the next fetchAd; an ad that is
	 * already loaded is kept and can still be shown.
	 */
	public void updateUnitId(String newUnitId) {
		if (TextUtils.isEmpty(newUnitId)) {
			Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
			return;
		}
		if (TextUtils.equals(newUnitId, AD_UNIT_ID)) {
			Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
			return;
		}
		AD_UNIT_ID = newUnitId;
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
	}

	/**
	 * Clearing the unit ID stops later fetches, but a loaded ad is not released.
	 */
	public void recycle() {
		AD_UNIT_ID = "";
	}

	private AdRequest getAdRequest() {
		return new AdRequest.Builder().build();
	}

	/**
	 * Both are needed: a loaded ad, and an activity to show it on. currentActivity becomes null
	 * after onActivityDestroyed.
	 */
	public boolean isAdAvailable() {
		return appOpenAd != null && currentActivity != null;
	}

	public void fetchAd() {
		if (myApplication == null) {
			return;
		}
		// Skips loading when the unit ID is empty or equals the value decoded here.
		if (TextUtils.isEmpty(AD_UNIT_ID) || TextUtils.equals(AD_UNIT_ID, StringDecoder.decode(new byte[]{}, ""))) {
			return;
		}
		// Have unused ad, no need to fetch another.
		if (isAdAvailable()) {
			return;
		}

		// The callback stores the loaded ad in the outer field. A failed load leaves appOpenAd
		// null, so the next showAdIfAvailable call starts another fetch.
		loadCallback =
				new AppOpenAd.AppOpenAdLoadCallback() {

					@Override
					public void onAdLoaded(AppOpenAd ad) {
						setAppOpenAd(ad);
					}

					public void setAppOpenAd(AppOpenAd appOpenAd) {
						AdmobAppOpenAd.this.appOpenAd = appOpenAd;
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
					}
				};
		AdRequest request = getAdRequest();
		AppOpenAd.load(
				myApplication, AD_UNIT_ID, request,
				AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
	}

	public void showAdIfAvailable() {
		// Only show ad if there is not already an app open ad currently showing
		// and an ad is available.
		if (!isShowingAd && isAdAvailable()) {
			Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
			FullScreenContentCallback fullScreenContentCallback =
					new FullScreenContentCallback() {
						@Override
						public void onAdDismissedFullScreenContent() {
							// Set the reference to null so isAdAvailable() returns false.
							Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
							// Clearing before fetchAd matters: fetchAd returns early while
							// isAdAvailable still sees an ad.
							appOpenAd = null;
							isShowingAd = false;
							fetchAd();
						}

						@Override
						public void onAdFailedToShowFullScreenContent(AdError adError) {
							appOpenAd = null;
							fetchAd();
						}

						@Override
						public void onAdShowedFullScreenContent() {
							Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
							// Set when the ad actually appears, not when show is called.
							isShowingAd = true;
							logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), AD_UNIT_ID, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), AD_UNIT_ID);
						}

						@Override
						public void onAdImpression() {
							Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
						}

						@Override
						public void onAdClicked() {
							Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
							logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), AD_UNIT_ID, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), AD_UNIT_ID);
						}
					};
			// The callback must be attached before show so that dismissal clears the ad and
			// triggers a reload.
			appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
			appOpenAd.show(currentActivity);

		} else {
			Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
			// Nothing to show, so start a load now and show on a later foreground event.
			fetchAd();
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
		currentActivity = activity;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		currentActivity = activity;
	}

	@Override
	public void onActivityStopped(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Without an activity, isAdAvailable is false until another activity starts or resumes.
		currentActivity = null;
	}

	/**
	 * Reached through the generated lifecycle adapter each time the process moves to the started
	 * state.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onStart() {
		showAdIfAvailable();
		Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void onAppBackgrounded() {
		Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
	}

	/**
	 * Not linked to a lifecycle event; it runs only when called directly.
	 */
	public void onAppForegrounded() {
		Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
	}

	/**
	 * Passes all ten arguments to StatsSdk.logAd unchanged. The call sites here always pass 0.0 as
	 * the revenue.
	 */
	private void logAd(String adType, String provider, String placementId, String creativeId, String adFormat, double revenue, String additionalInfo1, String configId, String configPath, String configSource) {
		StatsSdk.logAd(adType, provider, placementId, creativeId, adFormat, revenue, additionalInfo1, configId, configPath, configSource);
	}
}
