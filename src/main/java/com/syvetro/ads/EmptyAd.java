/*
 * Ad source that shows nothing: show returns without calling the callback, so no failure is ever
 * reported.
 */
package com.syvetro.ads;

import android.app.Activity;

import com.syvetro.ads.callback.AdFailureCallback;
import com.syvetro.update.models.AdTypeInfo;

public final class EmptyAd extends AdProvider {

	@Override
	public final void init(Activity activity, AdTypeInfo adInfo) {
		super.init(activity, adInfo);
	}
	
	@Override
	public final void show(AdFailureCallback callback, boolean useLoadedAd) {

	}

}
