/*
 * Empty click handler. Installing it makes the transparent square in OtherAppAdActivity clickable,
 * so it swallows taps there.
 */
package com.syvetro.ads.activities;

import android.view.View;

final class OtherAppBlankClickListener implements View.OnClickListener {

  final OtherAppAdActivity activity;

  OtherAppBlankClickListener(OtherAppAdActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
  }

}
