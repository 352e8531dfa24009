/*
 * Bridges AdMob load events back to its interstitial: a finished load goes to showIfLoaded, which
 * shows the ad, and a failed load goes straight to the failure callback, which may be null.
 */
package com.syvetro.ads;

import com.syvetro.ads.callback.AdFailureCallback;
import com.google.android.gms.ads.AdListener;

final class AdmobInterstitialListener extends AdListener {
    private final AdFailureCallback callback;
	final AdmobInterstitialAd owner;

    AdmobInterstitialListener(AdmobInterstitialAd ad, AdFailureCallback failureCallback) {
    	owner = ad;
        callback = failureCallback;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        owner.showIfLoaded(callback);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if (callback != null) {
        	callback.onFailed();
        }
    }

}
