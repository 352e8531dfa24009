/*
 * Finishes OtherAppAdActivity when its X view is tapped, the exit left while back presses are
 * ignored.
 */
package com.syvetro.ads.activities;

import android.view.View;

final class OtherAppCloseClickListener implements View.OnClickListener {

  final OtherAppAdActivity activity;

  OtherAppCloseClickListener(OtherAppAdActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }

}
