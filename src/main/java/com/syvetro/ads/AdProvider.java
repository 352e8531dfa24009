/*
 * Base for every ad source: init stores the activity and ad settings that show reads, so init has
 * to run before show.
 */
package com.syvetro.ads;

import android.app.Activity;

import com.syvetro.ads.callback.AdFailureCallback;
import com.syvetro.update.models.AdTypeInfo;

public abstract class AdProvider {

	public Activity 							activity;
    AdTypeInfo									adInfo;
 
	public void init(Activity activity, AdTypeInfo adInfo) {
		this.activity = activity;
		this.adInfo = adInfo;
	}

	public abstract void show(AdFailureCallback callback, boolean useFallbackValues);

}
