/*
 * Finishes AirpushSquareAdActivity when its X view is tapped, the exit left while back presses are
 * ignored.
 */
package com.syvetro.ads.activities;

import android.view.View;

final class AirpushCloseClickListener implements View.OnClickListener {

  final AirpushSquareAdActivity activity;

  AirpushCloseClickListener(AirpushSquareAdActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }

}
