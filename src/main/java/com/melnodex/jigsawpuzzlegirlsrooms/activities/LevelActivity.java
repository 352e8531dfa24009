/*
 * Level selection screen. Three buttons start levels 3, 4 and 5, with further buttons for more
 * apps, share and rate. The share button is hidden whenever shouldShowAd returns false. onResume
 * keeps counters in static fields that all instances share.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.syvetro.util.PreferenceUtils;
import com.melnodex.jigsawpuzzlegirlsrooms.R;
import com.melnodex.jigsawpuzzlegirlsrooms.config.ImageHelper;
import com.melnodex.jigsawpuzzlegirlsrooms.config.UpdateController;
import com.melnodex.jigsawpuzzlegirlsrooms.ui.ViewStyler;

public class LevelActivity extends FragmentActivity
{
  /**
   * These values are passed on as the level, for example into the gallery fragments' EXTRA_LEVEL
   * argument.
   */
  public static final int LEVEL_EASY = 3;
  public static final int LEVEL_HARD = 5;
  public static final int LEVEL_MEDIUM = 4;
  /**
   * Static, so the count lasts across activity instances within the process and restarts at 0 only
   * with a new process.
   */
  static int launchCount = 0;
  static boolean resumeToggle = true;
  int level = LEVEL_EASY;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_level);
    ((TextView)findViewById(R.id.bt_level_3)).setOnClickListener(new LevelThreeStartListener(this));
    ((TextView)findViewById(R.id.bt_level_4)).setOnClickListener(new LevelFourStartListener(this));
    ((TextView)findViewById(R.id.bt_level_5)).setOnClickListener(new LevelFiveStartListener(this));
    ((TextView)findViewById(R.id.bt_more_apps)).setOnClickListener(new LevelMoreAppsListener(this));
    TextView shareView = (TextView)findViewById(R.id.bt_level_share);
    shareView.setOnClickListener(new LevelShareListener(this));
    if (!PreferenceUtils.shouldShowAd(this, ImageHelper.KEY_RATE_US, UpdateController.COUNT_SOLVED_IMAGES, false))
      shareView.setVisibility(View.GONE);
    ((TextView)findViewById(R.id.bt_level_rate)).setOnClickListener(new LevelRateListener(this));
  }
  
  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    // Styling runs on every focus change, whether focus is gained or lost, so each of the six
    // buttons is restyled each time.
    ViewStyler.styleTextView(this, R.id.bt_level_3);
    ViewStyler.styleTextView(this, R.id.bt_level_4);
    ViewStyler.styleTextView(this, R.id.bt_level_5);
    ViewStyler.styleTextView(this, R.id.bt_more_apps);
    ViewStyler.styleTextView(this, R.id.bt_level_share);
    ViewStyler.styleTextView(this, R.id.bt_level_rate);
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    // Starts true, so the first resume sets it to false and every second resume sets it to true.
    resumeToggle = !resumeToggle;
    launchCount++;
    // Example: on the 2nd resume the toggle is true, but (2 + 1) % 3 == 0, so the branch is
    // skipped. On the 4th resume the toggle is true and (4 + 1) % 3 == 2, so it is entered.
    if ((resumeToggle) && ((launchCount + 1) % 3 != 0))
    {
      int count = launchCount;
    }
  }
}
