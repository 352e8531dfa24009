/*
 * Click handler that stores LEVEL_MEDIUM in the level screen's level field and starts
 * GalleriesActivity with it under EXTRA_LEVEL. The extra is read from the field, so the assignment
 * must come first.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.content.Intent;
import android.view.View;

final class LevelFourStartListener
        implements android.view.View.OnClickListener {

    final LevelActivity activity;

    LevelFourStartListener(LevelActivity levelActivity) {
        super();
        this.activity = levelActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.level = LevelActivity.LEVEL_MEDIUM;
        Intent intent = new Intent(activity, GalleriesActivity.class);
        intent.putExtra(GalleriesActivity.EXTRA_LEVEL, activity.level);
        activity.startActivity(intent);
    }
}
