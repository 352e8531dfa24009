/*
 * Turns one selected image into a jigsaw. onCreate loads the image, fits it to about 95% of the
 * screen and cuts it into puzzleLevel × puzzleLevel bitmap pieces stored row by row.
 * createPieceViews then places one ImageView per piece in its home slot, and shufflePieces must
 * run after it because it moves those views. The shared state is pieceOrder, whose entry k names
 * the piece now in slot k, and pieceViews, kept in the same slot order; swapPieces changes both
 * together. After each drop checkSolved compares pieceOrder with the identity order and, on
 * success, records the result and offers to save the image.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvetro.ads.manager.AdsManager;
import com.syvetro.util.ImageUtils;
import com.syvetro.util.PreferenceUtils;
import com.syvetro.util.dialog.DialogNegativeListener;
import com.syvetro.util.dialog.DialogPositiveListener;
import com.melnodex.jigsawpuzzlegirlsrooms.R;
import com.melnodex.jigsawpuzzlegirlsrooms.config.ImageHelper;
import com.melnodex.jigsawpuzzlegirlsrooms.config.UpdateController;
import com.melnodex.jigsawpuzzlegirlsrooms.modes.GameMode;

import java.util.ArrayList;

public class PuzzleActivity extends Activity {
    /**
     * These keys are used only in the saved instance state Bundle, not in intents.
     */
    private static final String EXTRA_PIECE_ORDER = "Orders1";
    private static final String EXTRA_TARGET_ORDER = "Orders2";
    private static final String EXTRA_COUNT_MOVES = "CountMoves";
    private static final String EXTRA_KEEP_IMAGES_POSITIONS = "KeepImagesPositions";

    /**
     * These key values match StartPuzzleActivity's and GalleriesActivity's EXTRA_LEVEL, which the
     * level listeners send. Changing one of them alone breaks the hand-off between screens.
     */
    public static final String EXTRA_SELECTED_IMAGE_INDEX = "SelectedImageIndex";
    public static final String EXTRA_LEVEL = "Level";

    /**
     * Cut pieces in row-major order: piece i comes from row i / puzzleLevel and column i %
     * puzzleLevel of the scaled image.
     */
    private ArrayList<Bitmap> pieceBitmaps;
    /**
     * Entry k is the view shown in slot k, which is why swapPieces swaps list entries as well as
     * positions.
     */
    ArrayList<ImageView> pieceViews;
    /**
     * Board size in pixels; it starts at 95% of the screen and is then shrunk on one axis to the
     * image's aspect ratio.
     */
    private int boardWidth;
    private int boardHeight;

    int dragPieceIndex;
    int dragFromIndex;
    /**
     * Integer division drops any remainder, so up to dimension - 1 pixels on the right and bottom
     * of the scaled image go unused.
     */
    int pieceWidth;
    int pieceHeight;
    /**
     * Grid side length, so level 3 gives 9 pieces; 3 is used when neither the intent nor saved
     * state supplies one.
     */
    int puzzleLevel = 3;
    int selectedImageIndex = 0;
    /**
     * Scratch arrangement for shufflePieces' restore path: it starts as the identity order and is
     * swapped until it equals pieceOrder.
     */
    int[] targetOrder;
    /**
     * pieceOrder[k] is the piece currently in slot k; the puzzle is solved exactly when
     * pieceOrder[k] == k for every k.
     */
    int[] pieceOrder;
    int moveCount = 0;
    UpdateController settings;
    /**
     * False means pieceOrder must be built fresh and shuffled; true means pieceOrder already holds
     * an arrangement that shufflePieces reproduces on the views.
     */
    private boolean keepPositions = false;
    private FrameLayout boardLayout;

    boolean dragEnabled = true;
    boolean solved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_puzzle);

        // Intent extras are read first and saved state second, so on re-creation the saved values
        // win.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey(EXTRA_SELECTED_IMAGE_INDEX))
                selectedImageIndex = getIntent().getExtras().getInt(EXTRA_SELECTED_IMAGE_INDEX);

            if (getIntent().getExtras().containsKey(EXTRA_LEVEL))
                puzzleLevel = getIntent().getExtras().getInt(EXTRA_LEVEL);

        }

        if (savedInstanceState != null) {

            if (savedInstanceState.containsKey(EXTRA_SELECTED_IMAGE_INDEX))
                selectedImageIndex = savedInstanceState.getInt(EXTRA_SELECTED_IMAGE_INDEX);

            if (savedInstanceState.containsKey(EXTRA_LEVEL))
                puzzleLevel = savedInstanceState.getInt(EXTRA_LEVEL);

            if (savedInstanceState.containsKey(EXTRA_COUNT_MOVES))
                moveCount = savedInstanceState.getInt(EXTRA_COUNT_MOVES);

            if (savedInstanceState.containsKey(EXTRA_KEEP_IMAGES_POSITIONS))
                keepPositions = savedInstanceState.getBoolean(EXTRA_KEEP_IMAGES_POSITIONS);

            // Both arrays are saved together, so the first key's presence is taken to mean the
            // second is there too.
            if (savedInstanceState.containsKey(EXTRA_PIECE_ORDER)) {
                pieceOrder = savedInstanceState.getIntArray(EXTRA_PIECE_ORDER);
                targetOrder = savedInstanceState.getIntArray(EXTRA_TARGET_ORDER);
            }
        }

        AdsManager.getInstance().updateActivity(this);

        boardLayout = (FrameLayout) findViewById(R.id.puzzle_layout);
        // NORMAL and COMPACT have their own board background; any other theme falls back to the
        // locked design.
        if (UpdateController.theme == GameMode.NORMAL)
            boardLayout.setBackgroundResource(R.drawable.board_layout_normal_design);
        else if (UpdateController.theme == GameMode.COMPACT) {
            boardLayout.setBackgroundResource(R.drawable.board_layout_compact_design);
        }
        else
            boardLayout.setBackgroundResource(R.drawable.board_layout_locked_design);

        settings = UpdateController.getInstance(this);
        int pieceCount = puzzleLevel * puzzleLevel;

        Drawable drawable = ImageUtils.loadDrawable(this, ImageHelper.getImagePath(selectedImageIndex), true);


        pieceBitmaps = new ArrayList<Bitmap>(pieceCount);

        // The loaded drawable must be a BitmapDrawable, otherwise this cast throws
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        // Example: a 1080×1920 screen gives a 1026×1824 board, a height-to-width ratio of about
        // 1.78.
        boardHeight = (int) (0.95 * getResources().getDisplayMetrics().heightPixels);
        boardWidth = (int) (0.95 * getResources().getDisplayMetrics().widthPixels);
        float boardRatio = boardHeight / (float) boardWidth;
        float imgRatio = bitmap.getHeight() / (float) bitmap.getWidth();

        // A board relatively taller than the image loses height, otherwise it loses width. With
        // the 1026×1824 board and an 800×1000 image (ratio 1.25), 1.78 > 1.25, so height becomes
        // 1026 × 1.25 = 1282.
        if (boardRatio > imgRatio)
            boardHeight = (int) (boardWidth * imgRatio);

        else
            boardWidth = (int) (boardHeight * (1.f / imgRatio));


        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, boardWidth, boardHeight, true);
        // pieceCount is puzzleLevel squared, so this gives back puzzleLevel.
        int dimension = (int) Math.sqrt(pieceCount);
        int boardYP = 0;

        // Continuing at level 3: 1282 / 3 = 427 and 1026 / 3 = 342, so one row of pixels at the
        // bottom is left out.
        pieceHeight = scaledBitmap.getHeight() / dimension;
        pieceWidth = scaledBitmap.getWidth() / dimension;
        // Rows run top to bottom and columns left to right, so chunk i matches the tag i set in
        // createPieceViews.
        for (int i = 0; i < dimension; i++) {
            int boardXP = 0;
            for (int j = 0; j < dimension; j++) {
                Bitmap chunk = Bitmap.createBitmap(scaledBitmap, boardXP, boardYP, pieceWidth, pieceHeight);
                pieceBitmaps.add(chunk);
                boardXP += pieceWidth;
            }
            boardYP += pieceHeight;
        }

        // Views must exist in home order before shufflePieces, which moves them by swapping their
        // layout params.
        createPieceViews();
        shufflePieces();

        Button helpButton = (Button) findViewById(R.id.puzzle_help_button);
        helpButton.setOnClickListener(new PuzzleHelpListener(this));

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_SELECTED_IMAGE_INDEX, selectedImageIndex);
        outState.putInt(EXTRA_LEVEL, puzzleLevel);
        outState.putInt(EXTRA_COUNT_MOVES, moveCount);
        // keepPositions is true after the first shuffle, so a re-created screen rebuilds this
        // exact pieceOrder instead of shuffling again.
        outState.putBoolean(EXTRA_KEEP_IMAGES_POSITIONS, keepPositions);
        outState.putIntArray(EXTRA_PIECE_ORDER, pieceOrder);
        outState.putIntArray(EXTRA_TARGET_ORDER, targetOrder);

        super.onSaveInstanceState(outState);
    }

    /**
     * Each view is placed at its home slot i and tagged with i whatever pieceOrder holds; a
     * restored arrangement is applied afterwards by shufflePieces.
     */
    private void createPieceViews() {

        pieceViews = new ArrayList<ImageView>();

        // Only a fresh start resets pieceOrder to the identity order; a restored pieceOrder is
        // left as saved.
        if (!keepPositions)
            pieceOrder = new int[puzzleLevel * puzzleLevel];

        for (int i = 0; i < pieceBitmaps.size(); i++) {
            if (!keepPositions)
                pieceOrder[i] = i;

            ImageView view = new ImageView(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.width = pieceWidth;
            lp.height = pieceHeight;
            lp.gravity = Gravity.TOP;
            // Offsets center the grid on the full screen, not the 95% board: (1080 - 3 × 342) / 2
            // = 27 px left and (1920 - 3 × 427) / 2 = 319 px top.
            int leftOffset = (getResources().getDisplayMetrics().widthPixels - (pieceWidth * puzzleLevel)) / 2;
            int topOffset = (getResources().getDisplayMetrics().heightPixels - (pieceHeight * puzzleLevel)) / 2;
            // Slot i sits at column i % puzzleLevel and row i / puzzleLevel; at level 3, i = 4
            // lands 369 px from the left and 746 px from the top.
            lp.setMargins(leftOffset + (i % puzzleLevel) * pieceWidth, topOffset + (i / puzzleLevel) * pieceHeight, 0, 0);
            view.setLayoutParams(lp);
            view.requestLayout();
            view.setTag(i);
            view.setImageBitmap(pieceBitmaps.get(i));
            view.setOnTouchListener(new PuzzleTouchListener(this));
            pieceViews.add(view);
            boardLayout.addView(view);

        }
    }

    /**
     * A fresh start applies puzzleLevel × 5 random swaps to pieceOrder (15 at level 3); a restore
     * moves the home-placed views until they match the saved pieceOrder.
     */
    private void shufflePieces() {

        if (keepPositions) {
            targetOrder = new int[pieceOrder.length];
            for (int j = 0; j < pieceOrder.length; j++) {
                targetOrder[j] = j;
            }

            // For piece i, pos1 is the slot it now occupies and pos2 the slot pieceOrder wants;
            // later steps never touch a settled slot, so targetOrder ends equal to pieceOrder.
            // Example: saved {2,0,1} gives {1,0,2} at i = 0, then {2,0,1} at i = 1.
            for (int i = 0; i < pieceOrder.length; i++) {
                int pos1 = 0;
                int pos2 = 0;

                for (int j = 0; j < targetOrder.length; j++) {
                    if (targetOrder[j] == i) {
                        pos1 = j;
                        break;
                    }
                }

                for (int j = 0; j < pieceOrder.length; j++) {
                    if (pieceOrder[j] == i) {

                        pos2 = j;
                        break;
                    }
                }

                if (pos1 != pos2) {
                    swapPieces(pos1, pos2, true);

                }
            }

        } else {

            int num = puzzleLevel * 5;
            for (int i = 0; i < num; i++) {
                // Both positions are uniform over the slots and may be equal, in which case the
                // swap changes nothing.
                int pos1 = (int) Math.floor(Math.random() * pieceOrder.length);
                int pos2 = (int) Math.floor(Math.random() * pieceOrder.length);
                swapPieces(pos1, pos2, false);
            }

            // Marks the arrangement as settled so saved state restores it rather than reshuffling.
            keepPositions = true;
        }
    }

    /**
     * Swaps two slots in pieceOrder, or in targetOrder when isTarget is true, then makes the two
     * views trade places by exchanging their layout params and list entries.
     */
    private void swapPieces(int pos1, int pos2, boolean isTarget) {
        if (!isTarget) {
            int temp = pieceOrder[pos1];
            pieceOrder[pos1] = pieceOrder[pos2];
            pieceOrder[pos2] = temp;
        } else {
            int temp = targetOrder[pos1];
            targetOrder[pos1] = targetOrder[pos2];
            targetOrder[pos2] = temp;
        }

        // Hold the first view's params before they are overwritten, or both views would take the
        // second view's position.
        FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) pieceViews.get(pos1).getLayoutParams();


        pieceViews.get(pos1).setLayoutParams(pieceViews.get(pos2).getLayoutParams());
        pieceViews.get(pos1).requestLayout();

        pieceViews.get(pos2).setLayoutParams(lp1);
        pieceViews.get(pos2).requestLayout();

        ImageView tmp = pieceViews.get(pos1);
        pieceViews.set(pos1, pieceViews.get(pos2));
        pieceViews.set(pos2, tmp);
    }

    /**
     * Returns false at the first slot holding the wrong piece, so nothing below runs until every
     * slot matches.
     */
    static boolean checkSolved(PuzzleActivity activity) {
        for (int i = 0; i < activity.pieceOrder.length; i++) {
            if (activity.pieceOrder[i] != i) {
                return false;
            }
        }

        // Every piece is in place: the puzzle is solved
        Toast.makeText(activity, activity.getResources().getString(R.string.puzzle_solved), Toast.LENGTH_SHORT).show();
        ImageHelper.setImageResult(activity, activity.puzzleLevel, activity.selectedImageIndex);
        activity.solved = true;
        PreferenceUtils.recordAction(activity);
        // A missing counter reads as 0, so the first solve stores 1.
        PreferenceUtils.putInt(activity, ImageHelper.KEY_RATE_US, PreferenceUtils.getInt(activity, ImageHelper.KEY_RATE_US, 0) + 1);

        // Both dialog buttons wrap this one SaveImageDialogListener, built with the activity.
        SaveImageDialogListener listener = new SaveImageDialogListener(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getResources().getString(R.string.do_you_want_to_save_the_image));
        builder.setPositiveButton(activity.getResources().getString(R.string.yes), new DialogPositiveListener(listener));
        builder.setNegativeButton(activity.getResources().getString(R.string.no), new DialogNegativeListener(listener));
        builder.create().show();
        return true;
    }

    /**
     * Called by PuzzleTouchListener after each drop, once pieceOrder holds the new arrangement.
     */
    void onPieceMoved() {
        // The boolean result is ignored; checkSolved itself shows the toast and the save dialog
        // when the puzzle is solved.
        checkSolved(this);
    }

    @Override
    public void onBackPressed() {
        // Clears keepPositions before the default back handling; any state saved after this
        // records false, and onCreate would then start a fresh shuffle.
        keepPositions = false;

        super.onBackPressed();
    }

    /**
     * Restyles the help button on every focus change, sizing it from the screen so it comes out
     * the same in both orientations.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);


        TextView textView = (TextView) findViewById(R.id.puzzle_help_button);

        float scale;
        // In landscape, scale is height / width, so widthPixels × scale equals the short side:
        // 1920 × 0.5625 = 1080, the same base as a 1080-wide portrait screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            scale = 1;
        else
            scale = (float) getResources().getDisplayMetrics().heightPixels / (float) getResources().getDisplayMetrics().widthPixels;

        // setTextSize takes sp; 4% of the scaled width over density gives 1080 × 0.04 / 3 = 14.4
        // at density 3.
        textView.setTextSize((float) (getResources().getDisplayMetrics().widthPixels * scale * 0.04 / getResources().getDisplayMetrics().density));
        textView.setGravity(Gravity.CENTER);
        // LOCKED has its own background, COMPACT another, and every other theme uses the normal
        // one.
        if (UpdateController.theme == GameMode.LOCKED)
            textView.setBackgroundResource(R.drawable.button_locked_design);
        else if (UpdateController.theme == GameMode.COMPACT) {
            textView.setBackgroundResource(R.layout.button_compact_design);
        }
        else
            textView.setBackgroundResource(R.layout.button_normal_design);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "bangers.ttf"));

        // This cast requires the help button's parent to be a LinearLayout.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) textView.getLayoutParams();
        // 20% of the scaled width gives 216 px in the example, then a height of 162 px and margins
        // of (int)(162 × 0.05) = 8 px.
        p.width = (int) (scale * (0.2 * getResources().getDisplayMetrics().widthPixels));
        p.height = (int) (0.75 * p.width);
        p.gravity = Gravity.RIGHT | Gravity.TOP;
        int margins = (int) (p.height * 0.05);
        p.setMargins(margins, margins, margins, margins);
        textView.setLayoutParams(p);
        textView.requestLayout();
    }
}
