/*
 * Shows an app promotion image as a screen of its own. loadAd stores appInfo and adInfo statically
 * and, unless the existing view can be reused, builds a full-size ImageView and has Picasso fetch
 * the image into it. OtherAppAdListener starts this activity when the image arrives. onCreate
 * moves the shared image view into the layout root, and a tap on the image opens the app's URL
 * through OtherAppOpenLinkListener.
 */
package com.syvetro.ads.activities;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.syvetro.R;
import com.syvetro.ads.callback.AdFailureCallback;
import com.syvetro.update.models.AdTypeInfo;
import com.syvetro.update.models.AppInfo;

public class OtherAppAdActivity extends Activity {

  private static ImageView imageView;
  private static AdTypeInfo adInfo;
  static AppInfo appInfo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_square_ad);
    if (imageView != null) {
      // The static image view may still belong to an earlier instance's root, and a View allows
      // only one parent.
      ViewGroup parent = (ViewGroup) imageView.getParent();
      if (parent != null) {
        parent.removeView(imageView);
      }
      ((FrameLayout) findViewById(R.id.root)).addView(imageView);
      FrameLayout root = (FrameLayout) findViewById(R.id.root);
      View blank = new View(this);
      blank.setBackgroundColor(Color.argb(0, 0, 0, 0));
      final float scale = getResources().getDisplayMetrics().density;
      int px = (int) (32 * scale);
      blank.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
      blank.getLayoutParams().width = px;
      blank.getLayoutParams().height = px;
      blank.setOnClickListener(new OtherAppBlankClickListener(this));
      // At density 1.5, px is 48 and maxPx is 375 - 48 = 327, so the transparent 32 dp square ends
      // 250 dp below the root's top.
      int maxPx = (int) (250 * scale) - px;
      ((FrameLayout.LayoutParams) blank.getLayoutParams()).setMargins(0, maxPx, 0, 0);
      root.addView(blank);
      // While close is denied the back key does nothing, so this X view, added last so it draws on
      // top, is what finishes the screen.
      if (adInfo.isDenyClose()) {
        TextView close = new TextView(this);
        close.setBackgroundColor(Color.BLACK);
        close.setTextColor(Color.WHITE);
        int px2 = (int) (25 * scale);
        close.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        close.getLayoutParams().width = px2;
        close.getLayoutParams().height = px2;
        close.setText("X");
        close.setTypeface(null, Typeface.BOLD);
        close.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        close.setOnClickListener(new OtherAppCloseClickListener(this));
        root.addView(close);
      }
    } else {
      finish();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Called only for touches no view consumed, and the clickable image consumes taps on itself.
    // An even percentage finishes the screen.
    if (adInfo.getPercentage() % 2 == 0) {
      finish();
    }
    return super.onTouchEvent(event);
  }

  public static void loadAd(Activity activity, AdTypeInfo adTypeInfo, AppInfo appInfo, boolean isNextPageLoad, AdFailureCallback callback) {
    OtherAppAdActivity.appInfo = appInfo;
    OtherAppAdActivity.adInfo = adTypeInfo;
    // A missing activity or AppInfo reports failure at once through the optional callback.
    if (activity != null && OtherAppAdActivity.appInfo != null) {
      // This follows the same reuse rule as the banner screens: only a repeating config on a
      // next-page load, with an image view already built, skips the rebuild.
      if (!isNextPageLoad || imageView == null || !OtherAppAdActivity.adInfo.isRepeat()) {
        imageView = new ImageView(activity);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // FIT_CENTER scales the whole image to fit, centered, keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new OtherAppOpenLinkListener(activity));
        Picasso.with(activity).load(OtherAppAdActivity.appInfo.getImage()).into(imageView, new OtherAppAdListener(activity, callback));
      }
    } else if (callback != null) {
      callback.onFailed();
    }
  }

  @Override
  public void onBackPressed() {
    if (!adInfo.isDenyClose()) {
      super.onBackPressed();
    }
  }
}
