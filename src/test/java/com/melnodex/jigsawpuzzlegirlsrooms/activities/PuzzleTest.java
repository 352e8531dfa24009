/*
 * Robolectric tests for PuzzleActivity: cutting and shuffling the picture, swapping pieces by
 * drag, restoring the arrangement, the solved flow, the help screen, and the ad request after
 * enough moves. The activity keeps pieceViews, one view per cell, and pieceOrder, the piece number
 * held in each cell. The asserts show that a drag swaps both of these together. The helper
 * almostSolved restores a board that is one swap from solved. The helper drag replays down, move
 * and up events on the dragged piece, and idles the looper before and after so that layout and
 * posted work are settled.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.melnodex.jigsawpuzzlegirlsrooms.R;
import com.melnodex.jigsawpuzzlegirlsrooms.TestSupport;
import com.melnodex.jigsawpuzzlegirlsrooms.config.ImageHelper;
import com.syvetro.ads.manager.AdsManager;
import com.syvetro.update.ConfigManager;
import com.syvetro.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Jobs 5, 6 and 7's count of moves: the puzzle, its help, and the ad after enough moves. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /** The puzzle as the start screen opens it. */
    private static Intent puzzle(int level, int picture) {
        // Carries the grid size and the picture index, the two extras the start screen passes on.
        return new Intent(RuntimeEnvironment.getApplication(), PuzzleActivity.class)
                .putExtra("Level", level).putExtra("SelectedImageIndex", picture);
    }

    /** The puzzle with the first two pieces changed round, as a recreation restores it. */
    private static PuzzleActivity almostSolved(int level) {
        // An identity order of level × level cells with cells 0 and 1 swapped, so dragging cell 0
        // onto cell 1 solves the board.
        int[] order = new int[level * level];
        for (int i = 0; i < order.length; i++)
            order[i] = i;
        order[0] = 1;
        order[1] = 0;
        Bundle state = new Bundle();
        // With this flag set the activity uses Orders1 as the arrangement, so the board is not
        // shuffled.
        state.putBoolean("KeepImagesPositions", true);
        state.putIntArray("Orders1", order);
        return Robolectric.buildActivity(PuzzleActivity.class, puzzle(level, 2)).setup(state).get();
    }

    /** Drags the piece shown in one cell and drops it on another, with touch events on the piece. */
    private static void drag(PuzzleActivity puzzle, int from, int to) {
        // Idling first lets layout run, so the getLeft and getTop values are real positions.
        shadowOf(Looper.getMainLooper()).idle();
        View piece = puzzle.pieceViews.get(from);
        View target = puzzle.pieceViews.get(to);
        // Touch coordinates are relative to the piece, so this offset lands 5 px inside the
        // target, just as the down event was 5 px inside the piece.
        float x = target.getLeft() - piece.getLeft() + 5;
        float y = target.getTop() - piece.getTop() + 5;
        piece.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        piece.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        piece.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pictureIsCutShuffledAndDraggedPiecesSwapAndSurviveRecreation() {
        ActivityController<PuzzleActivity> controller = Robolectric.buildActivity(PuzzleActivity.class, puzzle(4, 2)).setup();
        PuzzleActivity puzzle = controller.get();
        // A 4 × 4 grid gives 16 pieces.
        assertEquals(16, puzzle.pieceViews.size());
        // After sorting, the order reads 0 to 15, so the shuffle is a permutation that uses each
        // piece exactly once.
        int[] sorted = puzzle.pieceOrder.clone();
        java.util.Arrays.sort(sorted);
        for (int i = 0; i < 16; i++)
            assertEquals(i, sorted[i]);

        int[] before = puzzle.pieceOrder.clone();
        ImageView moved = puzzle.pieceViews.get(0);
        drag(puzzle, 0, 5);
        // The drag swaps the two cells' pieces, and the dragged view moves to list slot 5.
        assertEquals(before[5], puzzle.pieceOrder[0]);
        assertEquals(before[0], puzzle.pieceOrder[5]);
        assertEquals(moved, puzzle.pieceViews.get(5));

        int[] arrangement = puzzle.pieceOrder.clone();
        // recreate() saves and restores the activity, and the arrangement must come back
        // unchanged.
        controller.recreate();
        PuzzleActivity recreated = controller.get();
        assertArrayEquals(arrangement, recreated.pieceOrder);
        shadowOf(Looper.getMainLooper()).idle();
        // Each restored view is tagged with its piece number and sits in its cell: its left
        // matches row 0 in the same column (cell % 4), and its top matches column 0 in the same
        // row (cell − cell % 4).
        for (int cell = 0; cell < 16; cell++) {
            ImageView view = recreated.pieceViews.get(cell);
            assertEquals(arrangement[cell], view.getTag());
            assertEquals(recreated.pieceViews.get(cell % 4).getLeft(), view.getLeft());
            assertEquals(recreated.pieceViews.get(cell - cell % 4).getTop(), view.getTop());
        }
    }

    @Test
    public void solvingStoresTheResultCountsItAndYesSavesAndOpensThePicture() {
        PuzzleActivity puzzle = almostSolved(4);
        // Swapping cells 0 and 1 back gives the identity order, which is the solved board.
        drag(puzzle, 0, 1);

        assertTrue(puzzle.solved);
        assertEquals(context.getString(R.string.puzzle_solved), ShadowToast.getTextOfLatestToast());
        // A result of 100 is stored for level 4, picture 2, and RateUs goes up by one, the count
        // that the level screen's share view reads.
        assertEquals(100, ImageHelper.getImageResult(context, 4, 2));
        assertEquals(1, PreferenceUtils.getInt(context, "RateUs", 0));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent viewer = shadowOf(puzzle).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/*", viewer.getType());
        assertTrue(new File(viewer.getData().getPath()).isFile());
    }

    @Test
    public void noLeavesTheSolvedBoard() {
        PuzzleActivity puzzle = almostSolved(3);
        drag(puzzle, 0, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // No starts nothing and leaves the activity open.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(puzzle).getNextStartedActivity());
        assertFalse(puzzle.isFinishing());
        drag(puzzle, 1, 0);
        // The board is solved, so the drag from cell 1 to 0 swaps nothing and cell 0 still holds
        // piece 0.
        assertEquals(0, puzzle.pieceOrder[0]);
    }

    @Test
    public void helpShowsTheWholePicture() throws Exception {
        PuzzleActivity puzzle = Robolectric.buildActivity(PuzzleActivity.class, puzzle(3, 2)).setup().get();
        // The help button opens HelpActivity, whose view with that id shows the whole picture at
        // 400 px high.
        puzzle.findViewById(R.id.puzzle_help_button).performClick();
        Intent help = shadowOf(puzzle).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        ImageView picture = TestSupport.start(help).findViewById(2131427361);
        assertEquals(400, picture.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void anAdIsAskedForAfterLevelTimesLevelTimesOneOneAndAHalfOrTwoMovesByAdsLevel() {
        // Pairs of ads level and moves for a 3 × 3 board of 9 cells: 9 × 1 = 9, 9 × 1.5 = 13.5 cut
        // to 13, and 9 × 2 = 18.
        int[][] movesByAdsLevel = {{1, 9}, {2, 13}, {3, 18}};
        for (int[] rule : movesByAdsLevel) {
            PuzzleActivity puzzle = almostSolved(3);
            // Sets the ads level on the configuration before any moves are made.
            ConfigManager.instance.getConfig(true).setAdsLevel(rule[0]);
            AdsManager ads = AdsManager.getInstance();
            // The per-network counters summed give the total number of ad requests so far.
            int requests = ads.requestCounters.stream().mapToInt(Integer::intValue).sum();
            for (int move = 1; move <= rule[1]; move++) {
                assertEquals(requests, ads.requestCounters.stream().mapToInt(Integer::intValue).sum());
                // Dropping a piece on its own cell still counts as a move.
                drag(puzzle, 4, 4);
            }
            // The last move brings exactly one new request and resets the move count to 0.
            assertEquals(requests + 1, ads.requestCounters.stream().mapToInt(Integer::intValue).sum());
            assertEquals(0, puzzle.moveCount);
        }
    }
}
