/*
 * Robolectric tests drive GalleriesActivity and check the page titles, page switching, the level
 * kept across recreation, the thumbnail grid, the start screen a tile opens, and the store links.
 * Each test builds the activity with openGalleries, which sends no Level extra, so the later
 * asserts show level 3 being used by default. The helper tiles flattens the first page's grid rows
 * into one list, so a list index matches the picture index each tile is tagged with. The helper
 * tap sends a press and a release, checks that the foreground is set and then cleared, and idles
 * the main looper so any work posted by the click runs before the asserts.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.melnodex.jigsawpuzzlegirlsrooms.R;
import com.melnodex.jigsawpuzzlegirlsrooms.TestSupport;
import com.melnodex.jigsawpuzzlegirlsrooms.config.ImageHelper;
import com.syvetro.imageloader.TaskQueue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Jobs 2, 3, 4 and 9: the galleries, their grid, the start screen and the gallery buttons. */
@RunWith(RobolectricTestRunner.class)
public class GalleriesTest {

    /**
     * The Robolectric application, used to resolve strings, build intents and read or write
     * preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so no test depends on what an earlier test left behind.
        TestSupport.reset();
    }

    /** The galleries as the splash opens them. */
    private GalleriesActivity openGalleries() {
        // setup() takes the activity through create, start and resume, so its views and fragments
        // exist when this returns.
        return Robolectric.buildActivity(GalleriesActivity.class, new Intent(context, GalleriesActivity.class)).setup().get();
    }

    @Test
    public void pagesAreTitledAndButtonsWrapAround() {
        GalleriesActivity galleries = openGalleries();
        // The expected titles, read from string resources in page order, so the test follows the
        // resource text rather than fixed words.
        String[] titles = {context.getString(2131165237), context.getString(2131165238), context.getString(2131165239)};
        assertEquals(3, galleries.viewPager.getAdapter().getCount());
        for (int i = 0; i < 3; i++)
            assertEquals(titles[i], galleries.viewPager.getAdapter().getPageTitle(i));
        TextView title = galleries.findViewById(2131427355);
        assertEquals(titles[0], title.getText());

        // From page 0 this click lands on page 2, the last page, so it wraps backwards; the click
        // below wraps from 2 back to 0, and the title view follows both moves.
        galleries.findViewById(2131427353).performClick();
        assertEquals(2, galleries.viewPager.getCurrentItem());
        assertEquals(titles[2], title.getText());
        galleries.findViewById(2131427357).performClick();
        assertEquals(0, galleries.viewPager.getCurrentItem());
        assertEquals(titles[0], title.getText());

        // A swipe ends in the pager selecting the page.
        galleries.viewPager.setCurrentItem(1);
        // The page is set directly rather than by a button, and the title still changes, so the
        // title follows page selection itself.
        assertEquals(titles[1], title.getText());
    }

    @Test
    public void levelSurvivesRecreation() {
        Bundle state = new Bundle();
        // The first activity gets Level 5 from its intent and saves its state into state.
        Robolectric.buildActivity(GalleriesActivity.class, new Intent().putExtra("Level", 5)).setup().saveInstanceState(state);
        Bundle again = new Bundle();
        // The second activity has no extras and only the restored bundle, yet it saves 5 again, so
        // the level is carried through saved state and does not come only from the intent.
        Robolectric.buildActivity(GalleriesActivity.class).setup(state).saveInstanceState(again);
        assertEquals(5, again.getInt("Level"));
    }

    @Test
    public void gridLoadsAllThumbnailsTenAtATimeAndMarksSolvedOnes() throws Exception {
        // Records a result for picture 5 at level 3, so that tile alone should look solved.
        ImageHelper.setImageResult(context, 3, 5);
        GalleriesActivity galleries = openGalleries();
        TaskQueue queue = TaskQueue.getInstance();
        // A one-element array, so the lambda can keep the peak number of running tasks it saw
        // between polls.
        int[] mostRunning = {0};
        TestSupport.waitFor(() -> {
            mostRunning[0] = Math.max(mostRunning[0], queue.runningTasks.size());
            // Done only when the running and the pending queues are both empty, meaning every
            // thumbnail task has finished.
            return queue.runningTasks.isEmpty() && queue.pendingTasks.isEmpty();
        });
        // The peak is exactly 10, so with 72 thumbnails the queue filled to ten concurrent loads
        // and never went past that.
        assertEquals(10, mostRunning[0]);

        List<FrameLayout> tiles = tiles(galleries);
        assertEquals(72, tiles.size());
        for (int i = 0; i < 72; i++) {
            // Child 1 is the picture, tagged with its index; child 0 carries the tile's tint;
            // solved tiles get a fourth child.
            ImageView picture = (ImageView) tiles.get(i).getChildAt(1);
            assertEquals(i, picture.getTag());
            assertNotNull(picture.getDrawable());
            boolean solved = i == 5;
            // A solved tile's tint is darker: grey 70 against 170, both at alpha 210.
            assertEquals(solved ? Color.argb(210, 70, 70, 70) : Color.argb(210, 170, 170, 170),
                    ((ColorDrawable) tiles.get(i).getChildAt(0).getBackground()).getColor());
            assertEquals(solved ? 4 : 3, tiles.get(i).getChildCount());
        }
        ImageView heart = (ImageView) tiles.get(5).getChildAt(3);
        // The extra child on the solved tile, index 3, is the heart drawable.
        assertEquals(R.drawable.ic_heart, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    private static List<FrameLayout> tiles(GalleriesActivity galleries) {
        // Fragment 0 is the first page; its grid holds rows, and each row is a ViewGroup of
        // FrameLayout tiles.
        ViewGroup grid = galleries.fragments.get(0).getView().findViewById(R.id.galleryLinear);
        List<FrameLayout> tiles = new ArrayList<>();
        for (int row = 0; row < grid.getChildCount(); row++)
            for (int i = 0; i < ((ViewGroup) grid.getChildAt(row)).getChildCount(); i++)
                tiles.add((FrameLayout) ((ViewGroup) grid.getChildAt(row)).getChildAt(i));
        return tiles;
    }

    private static void tap(View view) {
        // The down event at (5,5) should set a foreground and the up event 50 ms later should
        // clear it.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertNotNull(view.getForeground());
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertNull(view.getForeground());
        // Idling the main looper runs whatever the release posted, such as starting an activity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void tappedTileOpensStartScreenWhoseButtonsStartOrClose() throws Exception {
        // A height-to-width ratio of 400/300 makes the start screen's picture size predictable.
        ImageHelper.setHeightToWidth(context, 400 / 300f);
        GalleriesActivity galleries = openGalleries();
        FrameLayout tile = tiles(galleries).get(7);
        // Tile 7's child 2 takes the touch that opens the start screen.
        tap(tile.getChildAt(2));
        Intent start = shadowOf(galleries).getNextStartedActivity();
        assertEquals(StartPuzzleActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(7, start.getIntExtra("SelectedImageIndex", -1));
        // Level 3 even though openGalleries sent no Level extra.
        assertEquals(3, start.getIntExtra("Level", -1));

        StartPuzzleActivity screen = (StartPuzzleActivity) TestSupport.start(start);
        ImageView picture = screen.findViewById(R.id.start_puzzle_image);
        assertEquals(300, picture.getDrawable().getIntrinsicWidth());
        // 320 x 470 px screen: the picture gets 75% of the height, 352 px, and the width follows.
        assertEquals(352, picture.getLayoutParams().height);
        // The width keeps the picture's ratio: 352 × 300 / 400 = 264.
        assertEquals(264, picture.getLayoutParams().width);
        // Starting the puzzle passes on the picture index and the level, then finishes the start
        // screen.
        screen.findViewById(R.id.start_puzzle_text).performClick();
        Intent puzzle = shadowOf(screen).getNextStartedActivity();
        assertEquals(PuzzleActivity.class.getName(), puzzle.getComponent().getClassName());
        assertEquals(7, puzzle.getIntExtra("SelectedImageIndex", -1));
        assertEquals(3, puzzle.getIntExtra("Level", -1));
        assertTrue(screen.isFinishing());

        // A second start screen from the same intent; cancel finishes it and starts nothing.
        screen = (StartPuzzleActivity) TestSupport.start(start);
        screen.findViewById(R.id.start_puzzle_cancel).performClick();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void normalAndLockedLayoutsHoldTheViewsTheirBranchesLookUp() {
        // Inflates two layouts by resource id and checks that each holds the view types the
        // activity looks up, so a missing or retyped view fails here.
        LayoutInflater inflater = LayoutInflater.from(openGalleries());
        assertTrue(inflater.inflate(2130903040, null).findViewById(2131427352) instanceof FrameLayout);
        View locked = inflater.inflate(2130903042, null);
        assertTrue(locked.findViewById(2131427358) instanceof ViewPager);
        assertTrue(locked.findViewById(2131427359) instanceof PagerSlidingTabStrip);
        for (int id : new int[] {2131427360, 2131427354, 2131427356})
            assertTrue(locked.findViewById(id) instanceof ImageView);
    }

    @Test
    public void moreAppsAndRateOpenTheStore() {
        GalleriesActivity galleries = openGalleries();
        tap(galleries.findViewById(2131427356));
        assertEquals("market://search?q=pub:EXAMPLE%20STUDIO", shadowOf(galleries).getNextStartedActivity().getDataString());
        tap(galleries.findViewById(2131427354));
        assertEquals("market://details?id=com.melnodex.jigsawpuzzlegirlsrooms", shadowOf(galleries).getNextStartedActivity().getDataString());
    }
}
