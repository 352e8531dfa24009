package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.syvetro.util.PreferenceUtils;
import com.melnodex.jigsawpuzzlegirlsrooms.ui.ViewStyler;

public class LevelActivity extends FragmentActivity
{
  /**
   * Same values GalleriesActivity uses for its pages: 3, 4 and 5.
   */
  public static final int LEVEL_EASY = 3;
  public static final int LEVEL_HARD = 5;
  public static final int LEVEL_MEDIUM = 4;
  /**
   * Static, so these persist across activity instances until the process ends.
   */
  static int launchCount = 0;
  static boolean resumeToggle = true;
  int level = 3;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903044);
    ((TextView)findViewById(2131427362)).setOnClickListener(new LevelThreeStartListener(this));
    ((TextView)findViewById(2131427363)).setOnClickListener(new LevelFourStartListener(this));
    ((TextView)findViewById(2131427364)).setOnClickListener(new LevelFiveStartListener(this));
    ((TextView)findViewById(2131427365)).setOnClickListener(new LevelMoreAppsListener(this));
    TextView shareView = (TextView)findViewById(2131427367);
    shareView.setOnClickListener(new LevelShareListener(this));
    if (!PreferenceUtils.shouldShowAd(this, "RateUs", 7, false))
      shareView.setVisibility(8);
    ((TextView)findViewById(2131427366)).setOnClickListener(new LevelRateListener(this));
  }
  
  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    // Runs on both gaining and losing focus, restyling all six items each time.
    ViewStyler.styleTextView(this, 2131427362);
    ViewStyler.styleTextView(this, 2131427363);
    ViewStyler.styleTextView(this, 2131427364);
    ViewStyler.styleTextView(this, 2131427365);
    ViewStyler.styleTextView(this, 2131427367);
    ViewStyler.styleTextView(this, 2131427366);
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    // Starts true, so it is true on the 2nd, 4th, 6th… resume.
    resumeToggle = !resumeToggle;
    launchCount++;
    // Holds at counts 4, 6, 10 and 12 but not 2 or 8, where count + 1 is a multiple of 3.
    if ((resumeToggle) && ((launchCount + 1) % 3 != 0))
    {
      int count = launchCount;
    }
  }
}
