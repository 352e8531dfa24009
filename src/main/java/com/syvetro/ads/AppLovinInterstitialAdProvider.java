/*
 * Shows AppLovin interstitials: init starts the SDK, and show either asks the ad service for a new
 * ad or shows the stored one straight away. A new ad is stored in loadedAd by the listener, which
 * then calls showLoadedAd. A missing activity reports failure instead.
 */
package com.syvetro.ads;

import android.app.Activity;

import com.syvetro.ads.callback.AdFailureCallback;
import com.syvetro.update.models.AdTypeInfo;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAdProvider extends AdProvider {


    AppLovinAd                                  loadedAd;

	@Override
	public final void init(Activity activity, AdTypeInfo adInfo) {
		super.init(activity, adInfo);
		AppLovinSdk.initializeSdk(activity.getApplicationContext());
	}
	
	@Override
	public final void show(AdFailureCallback callback, boolean useLoadedAd) {
		if (activity != null) {
	        // Clearing loadedAd first means a failed load leaves nothing to reuse, so a later
	        // reuse request loads again.
	        if (!useLoadedAd || !adInfo.isRepeat() || loadedAd == null) {
	        	loadedAd = null;
	            AppLovinSdk.getInstance(activity).getAdService()
	            		.loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinLoadListener(this,callback));
	        } else {
	            showLoadedAd(callback);
	        }
		} else {
			if (callback != null)
				callback.onFailed();
		}
	}
	
    public void showLoadedAd(AdFailureCallback callback) {
        // Each show creates a new interstitial view for the current activity and renders the
        // stored ad in it.
        if (loadedAd != null && activity != null) {
            AppLovinInterstitialAd appLovinInterstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity);
            appLovinInterstitialAd.showAndRender(loadedAd);
        } else {
			if (callback != null)
				callback.onFailed();
        }
    }

}
