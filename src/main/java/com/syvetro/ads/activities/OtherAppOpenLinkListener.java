/*
 * Opens the promoted app's link with an ACTION_VIEW intent when the image is tapped. It reads the
 * static appInfo at click time, so the URL comes from the latest loadAd.
 */
package com.syvetro.ads.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OtherAppOpenLinkListener implements View.OnClickListener {

  private final Activity activity;

  OtherAppOpenLinkListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(OtherAppAdActivity.appInfo.getUrl()));
    activity.startActivity(intent);
  }

}
