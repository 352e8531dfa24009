/*
 * Delegates loading and showing to AirpushSquareAdActivity, forwarding the activity and ad
 * settings from init together with the reuse flag and failure callback.
 */
package com.syvetro.ads;

import android.app.Activity;

import com.syvetro.ads.callback.AdFailureCallback;
import com.syvetro.ads.activities.AirpushSquareAdActivity;
import com.syvetro.update.models.AdTypeInfo;

public final class AirpushSquareAd extends AdProvider {

	@Override
	public final void init(Activity activity, AdTypeInfo adInfo) {
		super.init(activity, adInfo);
	}
	
	@Override
	public final void show(AdFailureCallback callback, boolean useLoadedAd) {
		AirpushSquareAdActivity.loadAd(activity, adInfo, useLoadedAd, callback);
	}

}
