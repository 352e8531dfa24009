package com.syvetro.ads.activities;

import android.app.Activity;
import android.content.Intent;

import com.syvetro.ads.callback.AdFailureCallback;
import com.google.android.gms.ads.AdListener;

/**
 * Acts on AdView load results. The first load report opens AdmobSquareAdActivity to display the
 * static view.
 * A failure goes to the optional callback.
 */
final class AdmobAdListener extends AdListener {

  private final Activity activity;
  private final AdFailureCallback callback;
  private boolean shown = false;

  AdmobAdListener(Activity activity, AdFailureCallback callback) {
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public final void onAdLoaded() {
    super.onAdLoaded();
    // A refreshed banner reports a load again, and must not stack another screen.
    if (!shown) {
      shown = true;
      Intent intent = new Intent(activity, AdmobSquareAdActivity.class);
      activity.startActivity(intent);
    }
  }

  @Override
  public final void onAdFailedToLoad(int errorCode) {
    if (callback != null) {
      callback.onFailed();
    }
  }

}
