/*
 * Single hook that the ad loaders and listeners call when an ad fails.
 */
package com.syvetro.ads.callback;

public interface AdFailureCallback {
  
	public void onFailed();
}
