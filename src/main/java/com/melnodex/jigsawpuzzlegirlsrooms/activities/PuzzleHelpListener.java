/*
 * Click handler on the puzzle screen that starts HelpActivity, putting the puzzle's
 * selectedImageIndex in the intent under PuzzleActivity.EXTRA_SELECTED_IMAGE_INDEX.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.content.Intent;
import android.view.View;

final class PuzzleHelpListener implements View.OnClickListener {

    final PuzzleActivity activity;

    PuzzleHelpListener(PuzzleActivity puzzleActivity) {
        super();
        this.activity = puzzleActivity;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra(PuzzleActivity.EXTRA_SELECTED_IMAGE_INDEX, activity.selectedImageIndex);
        activity.startActivity(intent);
    }
}
