/*
 * Click handler on the level screen that hands the owning LevelActivity to AppActions.shareApp.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.view.View;

import com.syvetro.util.AppActions;

final class LevelShareListener
        implements android.view.View.OnClickListener {

    final LevelActivity activity;

    LevelShareListener(LevelActivity levelActivity) {
        super();
        this.activity = levelActivity;
    }

    public final void onClick(View v) {
        AppActions.shareApp(activity);
    }
}
