/*
 * Shows a 300x250 dp banner as a screen of its own. loadAd stores the config in adInfo, then
 * builds and loads the static adView. AdmobAdListener starts this activity on the first load, and
 * onCreate moves that shared view into the layout root. loadAd must therefore run first: with no
 * view, onCreate finishes at once.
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
import android.widget.TextView;

import com.syvetro.R;
import com.syvetro.ads.callback.AdFailureCallback;
import com.syvetro.update.models.AdTypeInfo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobSquareAdActivity extends Activity {

  static AdView adView;
  static AdTypeInfo adInfo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_square_ad);
    if (adView != null) {
      // A reused view may still sit in an earlier instance's root, and a View has only one parent,
      // so addView would throw without this removal.
      ViewGroup parent = (ViewGroup) adView.getParent();
      if (parent != null) {
        parent.removeView(adView);
      }
      ((FrameLayout) findViewById(R.id.root)).addView(adView);
      FrameLayout root = (FrameLayout) findViewById(R.id.root);
      View blank = new View(this);
      blank.setBackgroundColor(Color.argb(0, 0, 0, 0));
      final float scale = getResources().getDisplayMetrics().density;
      int px = (int) (32 * scale);
      blank.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
      blank.getLayoutParams().width = px;
      blank.getLayoutParams().height = px;
      blank.setOnClickListener(new AdmobBlankClickListener(this));
      // At density 2.0, px is 64 and maxPx is 500 - 64 = 436, so the 32 dp square's bottom edge
      // sits 250 dp below the root's top, the banner's height.
      int maxPx = (int) (250 * scale) - px;
      ((FrameLayout.LayoutParams) blank.getLayoutParams()).setMargins(0, maxPx, 0, 0);
      root.addView(blank);
      // With close denied, onBackPressed ignores back. This 25 dp X at the top-left corner is
      // added last so it draws on top, and tapping it finishes the screen.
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
        close.setOnClickListener(new AdmobCloseClickListener(this));
        root.addView(close);
      }
    } else {
      finish();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Reached only by touches that no view consumed. A percentage of 4 gives remainder 0 and
    // finishes the screen, while 3 leaves it open.
    if (adInfo.getPercentage() % 2 == 0) {
      finish();
    }
    return super.onTouchEvent(event);
  }

  public static void loadAd(Activity activity, AdTypeInfo info, boolean isNextPageLoad, AdFailureCallback callback) {
    adInfo = info;
    if (activity != null) {
      // The view is rebuilt unless the config repeats, a view already exists and this is a
      // next-page load. A reused view keeps its old listener, so nothing here reopens the screen.
      if (!info.isRepeat() || adView == null || !isNextPageLoad) {
        adView = new AdView(activity);
        adView.setAdUnitId(info.getId());
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdmobAdListener(activity, callback));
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
