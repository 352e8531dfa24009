package com.syvetro.ads.manager;

import com.syvetro.ads.callback.AdFailureCallback;

import java.util.ArrayList;

/**
 * Moves on to another network when the one asked reports a failure.
 */
final class NextAdCallback implements AdFailureCallback {

	final AdsManager manager;
	final ArrayList<Integer> tried;

	NextAdCallback(AdsManager manager, ArrayList<Integer> tried) {
		this.manager = manager;
		this.tried = tried;
	}

	@Override
	public void onFailed() {
		manager.showNextAd(tried);
	}
}
