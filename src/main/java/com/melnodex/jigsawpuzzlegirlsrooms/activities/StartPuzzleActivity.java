/*
 * Shows the chosen puzzle image at the largest size that fits the screen width and 75% of its
 * height, themes the level list's scroll view, and wires the start and cancel buttons. The image
 * index and level come from the intent extras, are overridden by saved state on re-creation, and
 * are written back in onSaveInstanceState so both survive. The two button texts are restyled
 * through ViewStyler each time window focus changes.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvetro.util.ImageUtils;
import com.melnodex.jigsawpuzzlegirlsrooms.R;
import com.melnodex.jigsawpuzzlegirlsrooms.config.ImageHelper;
import com.melnodex.jigsawpuzzlegirlsrooms.config.UpdateController;
import com.melnodex.jigsawpuzzlegirlsrooms.modes.GameMode;
import com.melnodex.jigsawpuzzlegirlsrooms.ui.ViewStyler;

public class StartPuzzleActivity extends Activity {
    public static final String EXTRA_SELECTED_IMAGE_INDEX = "SelectedImageIndex";
    public static final String EXTRA_LEVEL = "Level";

    /**
     * The defaults, 3 and 0, apply when neither the intent nor saved state carries the key.
     */
    int level = 3;
    int selectedImageIndex = 0;
    private ScrollView levelScroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start_puzzle);

        ImageView backgroundImage = (ImageView) findViewById(R.id.start_puzzle_image);


        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey(EXTRA_SELECTED_IMAGE_INDEX))
                selectedImageIndex = getIntent().getExtras().getInt(EXTRA_SELECTED_IMAGE_INDEX);

            if (getIntent().getExtras().containsKey(EXTRA_LEVEL))
                level = getIntent().getExtras().getInt(EXTRA_LEVEL);

        }

        // Read after the extras, so restored values win.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EXTRA_SELECTED_IMAGE_INDEX))
                selectedImageIndex = savedInstanceState.getInt(EXTRA_SELECTED_IMAGE_INDEX);

            if (savedInstanceState.containsKey(EXTRA_LEVEL))
                level = savedInstanceState.getInt(EXTRA_LEVEL);

        }

        float w = getResources().getDisplayMetrics().widthPixels;
        float h = getResources().getDisplayMetrics().heightPixels * 0.75f;

        // ratio is height per width and is compared against the available area's h / w below.
        float ratio = ImageHelper.getHeightToWidth(this, 1.f);
        int calcW;
        int calcH;
        // Example: a 1080×1920 screen gives w = 1080 and h = 1440, so h / w ≈ 1.33; with ratio
        // 1.25 the image fills the width at 1080×1350.
        if ((h / w) > ratio) {
            calcW = (int) w;
            calcH = (int) (w * ratio);
        } else {
            calcH = (int) h;
            calcW = (int) (h / ratio);
        }

        backgroundImage.getLayoutParams().width = calcW;
        backgroundImage.getLayoutParams().height = calcH;

        Drawable drawable = ImageUtils.loadDrawable(this, ImageHelper.getImagePath(selectedImageIndex), true);

        backgroundImage.setImageDrawable(drawable);

        levelScroll = (ScrollView) findViewById(R.id.level_list_scroll1);


        // There is no fallback branch, so a theme other than these three keeps the layout's own
        // background.
        if (UpdateController.theme == GameMode.NORMAL)
            levelScroll.setBackgroundResource(R.drawable.board_layout_normal_design);
        else if (UpdateController.theme == GameMode.COMPACT) {
            levelScroll.setBackgroundResource(R.drawable.board_layout_compact_design);
        } else if (UpdateController.theme == GameMode.LOCKED)
            levelScroll.setBackgroundResource(R.drawable.board_layout_locked_design);


        TextView cancel = (TextView) findViewById(R.id.start_puzzle_cancel);
        cancel.setOnClickListener(new StartPuzzleCloseListener(this));

        TextView startPuzzle = (TextView) findViewById(R.id.start_puzzle_text);
        startPuzzle.setOnClickListener(new StartPuzzleClickListener(this));

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_LEVEL, level);
        outState.putInt(EXTRA_SELECTED_IMAGE_INDEX, selectedImageIndex);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Runs on every focus change, not only the first.
        ViewStyler.styleTextView(this, R.id.start_puzzle_text);
        ViewStyler.styleTextView(this, R.id.start_puzzle_cancel);


    }
}
