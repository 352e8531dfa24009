/*
 * Finishes AdmobSquareAdActivity when its X view is tapped, the exit left while back presses are
 * ignored.
 */
package com.syvetro.ads.activities;

import android.view.View;

final class AdmobCloseClickListener implements View.OnClickListener {

  final AdmobSquareAdActivity activity;

  AdmobCloseClickListener(AdmobSquareAdActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }

}
