/*
 * Shows the puzzle image galleries, with the layout and fragment type chosen from the global theme
 * in UpdateController. The NORMAL theme puts one fragment for the chosen level into a container.
 * COMPACT and LOCKED build three fragments for levels 3, 4 and 5 inside a ViewPager, and LOCKED
 * also binds a tab strip to it. The level comes from the intent extra, is overridden by saved
 * state, and is saved again in onSaveInstanceState. After the views are set up, onCreate runs the
 * rate-prompt bookkeeping: it counts launches in the RateController's preferences and shows a
 * RateDialogFragment once the thresholds are met.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetro.rate.RateController;
import com.syvetro.rate.RateDialogFragment;
import com.syvetro.util.ImageUtils;
import com.syvetro.util.PreferenceUtils;
import com.astuetz.PagerSlidingTabStrip;
import com.melnodex.jigsawpuzzlegirlsrooms.R;
import com.melnodex.jigsawpuzzlegirlsrooms.adapters.GalleryPagerAdapter;
import com.melnodex.jigsawpuzzlegirlsrooms.gallery.BaseGalleryFragment;
import com.melnodex.jigsawpuzzlegirlsrooms.gallery.CardGalleryFragment;
import com.melnodex.jigsawpuzzlegirlsrooms.gallery.DarkGalleryFragment;
import com.melnodex.jigsawpuzzlegirlsrooms.gallery.LightGalleryFragment;
import com.melnodex.jigsawpuzzlegirlsrooms.modes.GameMode;
import com.melnodex.jigsawpuzzlegirlsrooms.config.ImageHelper;
import com.melnodex.jigsawpuzzlegirlsrooms.config.UpdateController;

import java.util.ArrayList;

public class GalleriesActivity extends FragmentActivity
{
  public static final String EXTRA_LEVEL = "Level";
  /**
   * Fragments in page order. The adapter gets this same list object, so the pages it serves are
   * exactly what setupPager or onCreate added here.
   */
  ArrayList<BaseGalleryFragment> fragments = new ArrayList<>();
  /**
   * Starts at 3 (LEVEL_EASY) when neither the intent nor saved state supplies a level; only the
   * NORMAL branch passes it to a fragment.
   */
  private int level = LevelActivity.LEVEL_EASY;
  private GalleryPagerAdapter mAdapter;
  private ImageView mMoreAppsButton;
  private ImageView mButtonNext;
  private ImageView mButtonPrevious;
  private ImageView mRateButton;
  private ImageView mShareButton;
  private PagerSlidingTabStrip mTabStrip;
  /**
   * Filled by loadTitles with three entries in the same easy, medium, hard order as the pager
   * pages, then shared with the adapter as its pageTitles.
   */
  String[] titles;
  TextView titleText;
  ViewPager viewPager;
  
  /**
   * Must run before setupPager, because setupPager hands this array to the adapter, and
   * getPageTitle indexes it for each of the three pages.
   */
  private void loadTitles()
  {
    this.titles = new String[3];
    this.titles[0] = getResources().getString(R.string.title_level_3);
    this.titles[1] = getResources().getString(R.string.title_level_4);
    this.titles[2] = getResources().getString(R.string.title_level_5);
  }
  
  /**
   * Picks the fragment subclass from the current theme. Any theme other than the three checked
   * leaves galleryFragment null, so setArguments throws NullPointerException.
   */
  private static BaseGalleryFragment newInstance(int level)
  {
    BaseGalleryFragment galleryFragment = null;
    if (UpdateController.theme == GameMode.NORMAL)
      galleryFragment = new LightGalleryFragment();
    else if (UpdateController.theme == GameMode.COMPACT)
      galleryFragment = new CardGalleryFragment();
    else if (UpdateController.theme == GameMode.LOCKED)
      galleryFragment = new DarkGalleryFragment();
    // The level travels in the fragment's argument bundle under EXTRA_LEVEL, which lets the
    // fragment read it back, including when the system recreates it.
    Bundle arguments = new Bundle();
    arguments.putInt(EXTRA_LEVEL, level);
    galleryFragment.setArguments(arguments);
    return galleryFragment;
  }
  
  private void setupPager()
  {
    // Only the paged themes build the pager; under NORMAL this method adds nothing. Pages are
    // added as 3, 4, 5 to line up with titles[0..2].
    if ((UpdateController.theme == GameMode.LOCKED) || (UpdateController.theme == GameMode.COMPACT))
    {
      this.fragments.add(newInstance(LevelActivity.LEVEL_EASY));
      this.fragments.add(newInstance(LevelActivity.LEVEL_MEDIUM));
      this.fragments.add(newInstance(LevelActivity.LEVEL_HARD));
      this.mAdapter = new GalleryPagerAdapter(getSupportFragmentManager(), this.fragments);
      // Titles are attached before setAdapter so they are present when the pager or tab strip
      // first asks for them.
      this.mAdapter.pageTitles = this.titles;
      this.viewPager.setAdapter(this.mAdapter);
      // Only the LOCKED layout supplies a tab strip; under COMPACT mTabStrip is never assigned, so
      // this inner check keeps it from being touched.
      if (UpdateController.theme == GameMode.LOCKED)
      {
        this.mTabStrip.setViewPager(this.viewPager);
        this.mTabStrip.setIndicatorColor(Color.rgb(240, 120, 20));
        this.mTabStrip.setDividerColor(Color.rgb(150, 150, 150));
        this.mTabStrip.setTextColor(Color.rgb(75, 75, 75));
        // Converts 15 dp to pixels: for example, at density 2.0 this gives (int)(15 × 2.0) = 30
        // px.
        int i = (int)(15.0F * getResources().getDisplayMetrics().density);
        this.mTabStrip.setTextSize(i);
      }
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The intent extra is read first and saved state second, so after recreation the saved level
    // wins over the one the activity was launched with.
    if ((getIntent().getExtras() != null) && (getIntent().getExtras().containsKey(EXTRA_LEVEL)))
      this.level = getIntent().getExtras().getInt(EXTRA_LEVEL);
    if ((savedInstanceState != null) && (savedInstanceState.containsKey(EXTRA_LEVEL)))
      this.level = savedInstanceState.getInt(EXTRA_LEVEL);
    if (UpdateController.theme == GameMode.NORMAL)
    {
      // NORMAL shows a single gallery, for the chosen level, without a pager.
      setContentView(R.layout.activity_galleries_normal);
      this.fragments.add(newInstance(this.level));
      // fragments.get(0) is the only fragment added just above.
      getSupportFragmentManager().beginTransaction().replace(R.id.gallery_container, this.fragments.get(0)).commit();
    }
    else if (UpdateController.theme == GameMode.COMPACT)
    {
      setContentView(R.layout.activity_galleries_compact);
      this.viewPager = ((ViewPager)findViewById(R.id.gallery_pager));
      this.titleText = ((TextView)findViewById(R.id.gallery_title));
      this.mButtonPrevious = ((ImageView)findViewById(R.id.bt_previous));
      this.mButtonNext = ((ImageView)findViewById(R.id.bt_next));
      this.mMoreAppsButton = ((ImageView)findViewById(R.id.bt_other_apps));
      this.mRateButton = ((ImageView)findViewById(R.id.bt_rate));
      // Each listener receives this activity, so it can act on the pager and its pages.
      this.viewPager.setOnPageChangeListener(new GalleriesPageChangeListener(this));
      this.mButtonPrevious.setOnClickListener(new GalleriesPreviousListener(this));
      this.mButtonNext.setOnClickListener(new GalleriesNextListener(this));
      this.mMoreAppsButton.setOnClickListener(new GalleriesMoreAppsListener(this));
      this.mRateButton.setOnClickListener(new GalleriesRateListener(this));
      ImageUtils.enableTouchFeedback(this.mButtonPrevious, true);
      ImageUtils.enableTouchFeedback(this.mButtonNext, true);
      ImageUtils.enableTouchFeedback(this.mRateButton, true);
      ImageUtils.enableTouchFeedback(this.mMoreAppsButton, true);
      loadTitles();
      setupPager();
      // Shows the first page's title at start, matching the pager's initial position 0.
      if ((this.titleText != null) && (this.titles.length > 0))
        this.titleText.setText(this.titles[0]);
    }
    else if (UpdateController.theme == GameMode.LOCKED)
    {
      setContentView(R.layout.activity_galleries_locked);
      this.viewPager = ((ViewPager)findViewById(R.id.gallery_pager));
      this.mTabStrip = ((PagerSlidingTabStrip)findViewById(R.id.gallery_tabs));
      this.mShareButton = ((ImageView)findViewById(R.id.bt_share));
      this.mRateButton = ((ImageView)findViewById(R.id.bt_rate));
      this.mMoreAppsButton = ((ImageView)findViewById(R.id.bt_other_apps));
      this.mShareButton.setOnClickListener(new GalleriesShareListener(this));
      this.mRateButton.setOnClickListener(new GalleriesRatePromptListener(this));
      this.mMoreAppsButton.setOnClickListener(new GalleriesDeveloperAppsListener(this));
      ImageUtils.enableTouchFeedback(this.mShareButton, true);
      ImageUtils.enableTouchFeedback(this.mRateButton, true);
      ImageUtils.enableTouchFeedback(this.mMoreAppsButton, true);
      // The button is hidden whenever shouldShowAd says no.
      if (!PreferenceUtils.shouldShowAd(this, ImageHelper.KEY_RATE_US, UpdateController.COUNT_SOLVED_IMAGES, false))
        this.mShareButton.setVisibility(View.GONE);
      loadTitles();
      setupPager();
    }
    // Set up on every onCreate, including recreation after a rotation. Every text field is set
    // here, so the null fallbacks further down are not used on this path.
    RateController rateController = new RateController(this);
    rateController.rateTitle = getResources().getString(R.string.rate_title);
    rateController.rateMessage = getResources().getString(R.string.rate_message);
    rateController.rateNegativeText = getResources().getString(R.string.rate_no);
    rateController.ratePositiveText = getResources().getString(R.string.rate_yes);
    rateController.rateNeutralText = getResources().getString(R.string.rate_later);
    // All four limits are 4: launchThreshold counts launches, daysThreshold counts days since the
    // first launch, eventCount counts launches since the last prompt, and promptCount counts days
    // since the last prompt, as the checks below use them.
    rateController.launchThreshold = 4;
    rateController.daysThreshold = 4;
    rateController.eventCount = 4;
    rateController.promptCount = 4;
    // Count this launch and show the rating dialog once the launch and day thresholds are met
    if ((!rateController.prefs.getBoolean("PREF_DONT_SHOW_AGAIN", false)) && ((rateController.canPrompt()) || (rateController.forcePrompt)))
    {
      SharedPreferences.Editor editor = rateController.prefs.edit();
      // Launches are counted only when the user has not chosen "don't show again" and prompting is
      // allowed, because otherwise this whole block is skipped.
      int totalLaunchCount = rateController.prefs.getInt("PREF_TOTAL_LAUNCH_COUNT", 0) + 1;
      editor.putInt("PREF_TOTAL_LAUNCH_COUNT", totalLaunchCount);
      long currentTimeMillis = System.currentTimeMillis();
      long firstLaunchTime = rateController.prefs.getLong("PREF_TIME_OF_ABSOLUTE_FIRST_LAUNCH", 0L);
      // A stored value of 0 means no first launch is recorded yet, so the current time becomes the
      // first launch and the day check below starts from now.
      if (firstLaunchTime == 0L)
      {
        editor.putLong("PREF_TIME_OF_ABSOLUTE_FIRST_LAUNCH", currentTimeMillis);
        firstLaunchTime = currentTimeMillis;
      }
      long lastPromptTime = rateController.prefs.getLong("PREF_TIME_OF_LAST_PROMPT", 0L);
      int launchesSinceLastPrompt = rateController.prefs.getInt("PREF_LAUNCHES_SINCE_LAST_PROMPT", 0) + 1;
      editor.putInt("PREF_LAUNCHES_SINCE_LAST_PROMPT", launchesSinceLastPrompt);
      // Example: on the 4th counted launch, if at least 4 × 86,400,000 = 345,600,000 ms have
      // passed since the first launch, both conditions hold.
      if ((totalLaunchCount >= rateController.launchThreshold) && (currentTimeMillis - firstLaunchTime >= rateController.daysThreshold * 86400000L))
      {
        // A lastPromptTime of 0 means the user was never prompted, so the first prompt follows
        // straight from the thresholds. After that, both 4 launches and 4 days since the last
        // prompt are needed. For example, 3 launches since the last prompt only saves the
        // counters.
        if ((lastPromptTime != 0L) && ((launchesSinceLastPrompt < rateController.eventCount) || (currentTimeMillis - lastPromptTime < rateController.promptCount * 86400000L)))
        {
          editor.commit();
        }
        else
        {
          // The prompt time and the since-prompt counter are reset before the dialog shows, so a
          // dismissal starts a fresh 4-launch and 4-day wait.
          editor.putLong("PREF_TIME_OF_LAST_PROMPT", currentTimeMillis);
          editor.putInt("PREF_LAUNCHES_SINCE_LAST_PROMPT", 0);
          editor.commit();
          // The tag lookup stops a second dialog from stacking on one that is already showing, for
          // example after a quick recreation.
          if (rateController.mActivity.getSupportFragmentManager().findFragmentByTag("rmmFragment") == null)
          {
            RateDialogFragment rateDialog = new RateDialogFragment();
            // In the message, %totalLaunchCount% is replaced with the stored total, which was
            // committed just above and so already includes this launch.
            rateDialog.init(rateController.context,
                rateController.rateTitle == null ? "Rate " + rateController.getAppName() : rateController.rateTitle,
                rateController.rateMessage == null
                    ? "If you like using " + rateController.getAppName()
                        + ", it would be great if you took a moment to rate it in the Play Store. Thank you!"
                    : rateController.rateMessage.replace("%totalLaunchCount%",
                        String.valueOf(rateController.prefs.getInt("PREF_TOTAL_LAUNCH_COUNT", 0))),
                rateController.ratePositiveText == null ? "Rate it" : rateController.ratePositiveText,
                rateController.rateNeutralText == null ? "Not now" : rateController.rateNeutralText,
                rateController.rateNegativeText == null ? "Never" : rateController.rateNegativeText,
                rateController);
            rateDialog.show(rateController.mActivity.getSupportFragmentManager(), "rmmFragment");
          }
        }
      }
      else
      {
        // Below the thresholds, the incremented counters and any first-launch time are still
        // saved.
        editor.commit();
      }
    }
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    // Saved so that onCreate restores this level ahead of the intent extra.
    outState.putInt(EXTRA_LEVEL, this.level);
    super.onSaveInstanceState(outState);
  }
}
