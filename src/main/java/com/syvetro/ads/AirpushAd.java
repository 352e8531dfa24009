/*
 * Shows Airpush ads by stepping through five formats in turn; the SDK calls back here on errors or
 * empty results, and each such call tries the next format. show builds a new Prm when none exists
 * or the activity changed, resets the budget of five tries and starts the cycle. counter keeps its
 * value between shows, so each show resumes where the previous one stopped.
 */
package com.syvetro.ads;

import android.app.Activity;

import com.syvetro.ads.callback.AdFailureCallback;
import com.syvetro.update.models.AdTypeInfo;
import com.qyjutg.jcffvq221294.AdListener.AdType;
import com.qyjutg.jcffvq221294.Prm;

public final class AirpushAd extends AdProvider implements com.qyjutg.jcffvq221294.AdListener {

	Prm airpush;
	/**
	 * Index of the last format started; starting at -1 makes the first fresh request, after the
	 * increment, use format 0.
	 */
	int counter = -1;
	/**
	 * Tries left in the current show; starting from 5, calls see 5, 4, 3, 2 and 1 and go ahead,
	 * and the sixth call sees 0 and reports failure.
	 */
	int formatsLeft;
	AdFailureCallback callback;
	boolean repeat = false;
	Activity currentActivity;

	@Override
	public final void init(Activity activity, AdTypeInfo adInfo) {
		super.init(activity, adInfo);
		// A Prm made for an earlier activity is dropped, so show builds one for this activity.
		airpush = null;
	}
	
	@Override
	public final void show(AdFailureCallback callback, boolean useLoadedAd) {
		if (activity == null) {
			throw new RuntimeException("AirpushAd.showAd the activity must not be null");
		}
		if (airpush == null || activity != currentActivity) {
			currentActivity = activity;
	        airpush = new Prm(activity, this, adInfo.isRepeat());
		}
		this.callback = callback;
		formatsLeft = 5;
		showNextAd(useLoadedAd);
	}
	
	// cycles through the five Airpush ad formats, and reports a failure once all five had none
	private void showNextAd(boolean useLoadedAd) {
		if (airpush == null) {
			if (callback != null) {
				callback.onFailed();
			}
		}
		// The cached path leaves counter alone, so it replays the format last started; before any
		// fresh request counter is -1, and -1 % 5 is -1 in Java, so it lands in the failure
		// branch.
		if (adInfo.isRepeat() && useLoadedAd) {
			try {
		        if (counter % 5 == 0) {
		        	airpush.runCachedAd(activity, AdType.interstitial);
		        } else if (counter % 5 == 1) {
		        	airpush.runCachedAd(activity, AdType.appwall);
		        } else if (counter % 5 == 2) {
		        	airpush.runCachedAd(activity, AdType.overlay);
		        } else if (counter % 5 == 3) {
		        	airpush.runCachedAd(activity, AdType.smartwall);
		        } else if (counter % 5 == 4) {
		        	airpush.runCachedAd(activity, AdType.video);
		        } else {
		        	if (callback != null)
		        		callback.onFailed();
		        }
			} catch (Exception e) {
				if (callback != null)
					callback.onFailed();
			}
		} else if (formatsLeft-- <= 0) {
			if (callback != null)
				callback.onFailed();
		} else {
	        counter++;
	        if (counter % 5 == 0) {
	        	airpush.runRichMediaInterstitialAd();
	        } else if (counter % 5 == 1) {
	        	airpush.runAppWall();
	        } else if (counter % 5 == 2) {
	        	airpush.runOverlayAd();
	        } else if (counter % 5 == 3) {
	        	airpush.runSmartWallAd();
	        } else if (counter % 5 == 4) {
	        	airpush.runVideoAd();
	        } else {
	        	if (callback != null)
	        		callback.onFailed();
	        }
		}
	}
	
	@Override
	public final void noAdAvailableListener() {
		// repeat stays false, so every error or empty result moves on to the next format until
		// all five were tried.
		showNextAd(repeat);
	}

	@Override
	public final void onAdCached(AdType arg0) {
		
	}

	@Override
	public final void onAdError(String arg0) {
		showNextAd(repeat);
	}

	@Override
	public final void onSDKIntegrationError(String arg0) {
		showNextAd(repeat);
	}

	@Override
	public final void onSmartWallAdClosed() {
		
	}

	@Override
	public final void onSmartWallAdShowing() {
		
	}

}
