/*
 * Picasso callback for the promotion image. Success opens OtherAppAdActivity, and an error goes to
 * the optional failure callback.
 */
package com.syvetro.ads.activities;

import android.app.Activity;
import android.content.Intent;

import com.syvetro.ads.callback.AdFailureCallback;
import com.squareup.picasso.Callback;

final class OtherAppAdListener implements Callback {

  private final Activity activity;
  private final AdFailureCallback callback;

  OtherAppAdListener(Activity activity, AdFailureCallback callback) {
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public final void onSuccess() {
    // Each success callback starts a new OtherAppAdActivity, which then shows the static image
    // view.
    Intent intent = new Intent(activity, OtherAppAdActivity.class);
    activity.startActivity(intent);
  }

  @Override
  public final void onError() {
    if (callback != null) {
      callback.onFailed();
    }
  }

}
