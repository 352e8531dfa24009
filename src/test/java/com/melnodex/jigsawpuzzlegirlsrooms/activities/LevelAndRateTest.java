/*
 * Robolectric tests for the level screen's buttons and for the rate prompt that GalleriesActivity
 * shows. The prompt depends on launch counts and timestamps kept in RateController's preference
 * file. Time is simulated by moving those stored timestamps into the past with daysPass rather
 * than by changing the clock. The helper launch builds the galleries, lets pending fragment work
 * run, and returns the dialog of the fragment tagged "rmmFragment", or null when there is none.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.melnodex.jigsawpuzzlegirlsrooms.TestSupport;
import com.syvetro.rate.RateController;
import com.syvetro.util.AppActions;
import com.syvetro.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 8 and 10: the level screen and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class LevelAndRateTest {

    /**
     * One day in milliseconds.
     */
    private static final long DAY = 86400000L;
    private static final String STORE_PAGE = "market://details?id=com.melnodex.jigsawpuzzlegirlsrooms";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * RateController's own preference file, which holds the launch count, the first-launch and
     * last-prompt times and the stop flag.
     */
    private final SharedPreferences ratePrefs = context.getSharedPreferences(RateController.PREFS_NAME, 0);

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void levelButtonsOpenGalleriesStoreAndShareOnceEnoughPuzzlesAreSolved() {
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class).setup().get();
        // These three views open the galleries with levels 3, 4 and 5, in that order.
        int[] ids = {2131427362, 2131427363, 2131427364};
        for (int i = 0; i < 3; i++) {
            level.findViewById(ids[i]).performClick();
            Intent galleries = shadowOf(level).getNextStartedActivity();
            assertEquals(GalleriesActivity.class.getName(), galleries.getComponent().getClassName());
            assertEquals(3 + i, galleries.getIntExtra("Level", 0));
        }
        level.findViewById(2131427365).performClick();
        assertEquals("market://search?q=pub:EXAMPLE%20STUDIO", shadowOf(level).getNextStartedActivity().getDataString());
        level.findViewById(2131427366).performClick();
        assertEquals(STORE_PAGE, shadowOf(level).getNextStartedActivity().getDataString());
        // The share view starts hidden; it is still hidden with RateUs at 6 and shows at 7.
        assertEquals(View.GONE, level.findViewById(2131427367).getVisibility());

        PreferenceUtils.putInt(context, "RateUs", 6);
        level = Robolectric.buildActivity(LevelActivity.class).setup().get();
        assertEquals(View.GONE, level.findViewById(2131427367).getVisibility());
        PreferenceUtils.putInt(context, "RateUs", 7);
        level = Robolectric.buildActivity(LevelActivity.class).setup().get();
        assertEquals(View.VISIBLE, level.findViewById(2131427367).getVisibility());
        level.findViewById(2131427367).performClick();
        // The started intent wraps an ACTION_SEND in EXTRA_INTENT, and its text ends with the
        // app's store details link.
        Intent share = shadowOf(level).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.melnodex.jigsawpuzzlegirlsrooms"));
    }

    /** One launch of the galleries; the rate dialog it shows, or null. */
    private AlertDialog launch() {
        GalleriesActivity galleries = Robolectric.buildActivity(GalleriesActivity.class).setup().get();
        // Idling lets the fragment transaction that adds the prompt finish before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prompt = (DialogFragment) galleries.getSupportFragmentManager().findFragmentByTag("rmmFragment");
        return prompt == null ? null : (AlertDialog) prompt.getDialog();
    }

    private void daysPass(String key, int days) {
        // Subtracting days × DAY moves the stored moment into the past, and a negative days moves
        // it forward; a missing key reads as 0. days × DAY is computed as a long, so it cannot
        // overflow an int.
        ratePrefs.edit().putLong(key, ratePrefs.getLong(key, 0) - days * DAY).commit();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the work the button's handler posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void promptComesOnTheFourthLaunchAfterFourDaysThenAfterFourMoreOfEach() {
        // No app can handle the rate intent yet, so four launches bring no prompt.
        for (int i = 0; i < 4; i++)
            assertNull(launch());
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        // Registering a resolve entry for the rate intent makes the package manager report an app
        // that can take it.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(AppActions.rateIntent(context), store);

        for (int i = 0; i < 3; i++)
            assertNull(launch());
        // Three launches later, a first launch three days old is still too recent; at four days
        // the next launch prompts.
        daysPass("PREF_TIME_OF_ABSOLUTE_FIRST_LAUNCH", 3);
        assertNull(launch());
        daysPass("PREF_TIME_OF_ABSOLUTE_FIRST_LAUNCH", 1);
        AlertDialog dialog = launch();
        assertTrue(dialog.isShowing());
        click(dialog, DialogInterface.BUTTON_NEUTRAL);

        // After the neutral choice, three launches four days after the prompt show nothing. Moving
        // back to three days, a fourth launch shows nothing either. At four days again, the fifth
        // launch prompts.
        daysPass("PREF_TIME_OF_LAST_PROMPT", 4);
        for (int i = 0; i < 3; i++)
            assertNull(launch());
        daysPass("PREF_TIME_OF_LAST_PROMPT", -1);
        assertNull(launch());
        daysPass("PREF_TIME_OF_LAST_PROMPT", 1);
        dialog = launch();
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // The positive choice opens the app's store page from the dialog's owner activity.
        assertEquals(STORE_PAGE, shadowOf((android.app.Activity) dialog.getOwnerActivity()).getNextStartedActivity().getDataString());

        // After the positive choice, five launches nine days later bring no prompt.
        daysPass("PREF_TIME_OF_LAST_PROMPT", 9);
        for (int i = 0; i < 5; i++)
            assertNull(launch());
    }

    @Test
    public void neverStopsThePrompt() {
        // An empty ResolveInfo is enough to make the rate intent resolve.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(AppActions.rateIntent(context), new ResolveInfo());
        // A preset of three launches and a first launch five days ago makes the very next launch,
        // the fourth, prompt.
        ratePrefs.edit().putInt("PREF_TOTAL_LAUNCH_COUNT", 3).putLong("PREF_TIME_OF_ABSOLUTE_FIRST_LAUNCH", System.currentTimeMillis() - 5 * DAY).commit();
        click(launch(), DialogInterface.BUTTON_NEGATIVE);
        // The negative choice sets the stop flag.
        assertTrue(ratePrefs.getBoolean("PREF_DONT_SHOW_AGAIN", false));
        daysPass("PREF_TIME_OF_LAST_PROMPT", 9);
        for (int i = 0; i < 5; i++)
            assertNull(launch());
        // 3 preset + 1 = 4; the five launches after the stop flag do not raise the count.
        assertEquals(4, ratePrefs.getInt("PREF_TOTAL_LAUNCH_COUNT", 0));
    }
}
