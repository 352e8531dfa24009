/*
 * Shows an AdMob interstitial in one of two ways: it loads a fresh one, which is shown once the
 * listener hears it has loaded, or it shows an ad already loaded when reuse is allowed.
 */
package com.syvetro.ads;

import android.app.Activity;

import com.syvetro.ads.callback.AdFailureCallback;
import com.syvetro.update.models.AdTypeInfo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class AdmobInterstitialAd extends AdProvider {

	private InterstitialAd interstitial;
	
	@Override
	public final void init(Activity activity, AdTypeInfo adInfo) {
		super.init(activity, adInfo);
		
        interstitial = new InterstitialAd(activity.getApplicationContext());
        interstitial.setAdUnitId(adInfo.getId());
	}
	
	@Override
	public final void show(AdFailureCallback callback, boolean useLoadedAd) {
        // A new request is made unless all three hold: an ad is loaded, the settings allow repeats
        // and the caller asked to reuse it.
        if (!interstitial.isLoaded() || !adInfo.isRepeat() || !useLoadedAd) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdmobInterstitialListener(this,callback));
        } else {
            showIfLoaded(callback);
        }
	}
	
    void showIfLoaded(AdFailureCallback callback) {
        if (interstitial.isLoaded())
        	interstitial.show();
        else
        if (callback != null)
        	callback.onFailed();
    }

}
