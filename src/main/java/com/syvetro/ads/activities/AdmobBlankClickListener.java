/*
 * Empty click handler. Installing it makes the transparent square in AdmobSquareAdActivity
 * clickable, so it swallows taps there.
 */
package com.syvetro.ads.activities;

import android.view.View;

final class AdmobBlankClickListener implements View.OnClickListener {

  final AdmobSquareAdActivity activity;

  AdmobBlankClickListener(AdmobSquareAdActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
  }

}
