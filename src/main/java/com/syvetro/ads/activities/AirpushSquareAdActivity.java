/*
 * Shows a medium-rectangle banner from the imported ad library as a screen of its own. loadAd
 * stores the config in adInfo, builds the static adView with an AirpushAdListener and raises
 * showPending. The listener clears that flag and starts this activity on the first load report.
 * onCreate then moves the shared view into the layout root, or finishes when loadAd never built
 * one.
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
import com.qyjutg.jcffvq221294.AdView;

public class AirpushSquareAdActivity extends Activity {

  static AdView adView;
  static boolean showPending = true;
  static AdTypeInfo adInfo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_square_ad);
    if (adView != null) {
      // A reused view may still be attached to an earlier instance's root, and addView throws for
      // a view that already has a parent.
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
      blank.setOnClickListener(new AirpushBlankClickListener(this));
      // At density 3.0, px is 96 and maxPx is 750 - 96 = 654, which puts the square's bottom 250
      // dp below the root's top.
      int maxPx = (int) (250 * scale) - px;
      ((FrameLayout.LayoutParams) blank.getLayoutParams()).setMargins(0, maxPx, 0, 0);
      root.addView(blank);
      // Back is ignored while close is denied, so this 25 dp X at the top-left corner is then the
      // way out.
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
        close.setOnClickListener(new AirpushCloseClickListener(this));
        root.addView(close);
      }
    } else {
      finish();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Only touches that no view consumed land here. An even percentage such as 2 finishes the
    // screen.
    if (adInfo.getPercentage() % 2 == 0) {
      finish();
    }
    return super.onTouchEvent(event);
  }

  public static void loadAd(Activity activity, AdTypeInfo info, boolean isNextPageLoad, AdFailureCallback callback) {
    adInfo = info;
    if (activity != null) {
      if (!info.isRepeat() || adView == null || !isNextPageLoad) {
        // The flag is raised only when a new view is built, so load reports from a reused view
        // start no screen. It also starts out true when the class loads.
        showPending = true;
        adView = new AdView(activity, "medium_rectangle", "inline", true, true, "fade");
        adView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        adView.setAdListener(new AirpushAdListener(callback, activity));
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
