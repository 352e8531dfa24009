/*
 * Passes the imported library's banner events on to the ad flow. The first load report after
 * loadAd opens AirpushSquareAdActivity, no-ad and error reports go to the optional failure
 * callback, and the other events are ignored.
 */
package com.syvetro.ads.activities;

import android.app.Activity;
import android.content.Intent;

import com.syvetro.ads.callback.AdFailureCallback;
import com.qyjutg.jcffvq221294.AdListener.BannerAdListener;

final class AirpushAdListener implements BannerAdListener {

  private final AdFailureCallback callback;
  private final Activity activity;

  AirpushAdListener(AdFailureCallback callback, Activity activity) {
    this.callback = callback;
    this.activity = activity;
  }

  @Override
  public final void onAdExpandedListner() {
  }

  @Override
  public final void onAdLoadedListener() {
    // showPending is a static flag shared with AirpushSquareAdActivity.loadAd. Clearing it before
    // starting means repeated load reports open only one screen.
    if (AirpushSquareAdActivity.showPending) {
      AirpushSquareAdActivity.showPending = false;
      Intent intent = new Intent(activity, AirpushSquareAdActivity.class);
      activity.startActivity(intent);
    }
  }

  @Override
  public final void onCloseListener() {
  }

  @Override
  public final void noAdAvailableListener() {
    if (callback != null) {
      callback.onFailed();
    }
  }

  @Override
  public final void onErrorListener(String message) {
    if (callback != null) {
      callback.onFailed();
    }
  }

  @Override
  public final void onAdLoadingListener() {
  }

  @Override
  public final void onAdClickListener() {
  }

}
