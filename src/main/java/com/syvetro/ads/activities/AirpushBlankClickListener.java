/*
 * Empty click handler. Installing it makes the transparent square in AirpushSquareAdActivity
 * clickable, so it swallows taps there.
 */
package com.syvetro.ads.activities;

import android.view.View;

final class AirpushBlankClickListener implements View.OnClickListener {

  final AirpushSquareAdActivity activity;

  AirpushBlankClickListener(AirpushSquareAdActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
  }

}
