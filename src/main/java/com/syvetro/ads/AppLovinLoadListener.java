/*
 * Receives one AppLovin load result for its provider. A received ad is stored in the provider's
 * loadedAd before showLoadedAd runs, since that method shows only a non-null loadedAd. A failure
 * goes to the callback if there is one.
 */
package com.syvetro.ads;

import com.syvetro.ads.callback.AdFailureCallback;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

final class AppLovinLoadListener implements AppLovinAdLoadListener {

    private final AdFailureCallback callback;
	final AppLovinInterstitialAdProvider owner;

    AppLovinLoadListener(AppLovinInterstitialAdProvider provider, AdFailureCallback failureCallback) {
    	owner = provider;
        callback = failureCallback;
    }

    @Override
    public final void adReceived(AppLovinAd ad) {
        owner.loadedAd = ad;
        owner.showLoadedAd(callback);
    }

    @Override
    public final void failedToReceiveAd(int errorCode) {
        if (callback != null) {
        	callback.onFailed();
        }
    }

}
