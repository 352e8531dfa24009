/*
 * Hands the whole load-and-show job to AdmobSquareAdActivity, passing the stored activity and
 * settings, the reuse flag and the failure callback unchanged.
 */
package com.syvetro.ads;

import android.app.Activity;

import com.syvetro.ads.callback.AdFailureCallback;
import com.syvetro.ads.activities.AdmobSquareAdActivity;
import com.syvetro.update.models.AdTypeInfo;

public final class AdmobSquareAd extends AdProvider {

	@Override
	public final void init(Activity activity, AdTypeInfo adInfo) {
		super.init(activity, adInfo);
	}
	
	@Override
	public final void show(AdFailureCallback callback, boolean useLoadedAd) {
		AdmobSquareAdActivity.loadAd(activity, adInfo, useLoadedAd, callback);
	}

}
