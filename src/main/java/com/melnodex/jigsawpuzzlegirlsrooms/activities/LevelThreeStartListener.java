/*
 * Click handler that records LEVEL_EASY in the level screen's level field, then starts
 * GalleriesActivity with that value under EXTRA_LEVEL, which is read from the field after the
 * assignment.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.content.Intent;
import android.view.View;

final class LevelThreeStartListener
        implements android.view.View.OnClickListener {

    final LevelActivity activity;

    LevelThreeStartListener(LevelActivity levelActivity) {
        super();
        this.activity = levelActivity;
    }

    public final void onClick(View v) {
        activity.level = LevelActivity.LEVEL_EASY;
        Intent intent = new Intent(activity, GalleriesActivity.class);
        intent.putExtra(GalleriesActivity.EXTRA_LEVEL, activity.level);
        activity.startActivity(intent);
    }
}
