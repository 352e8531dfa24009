/*
 * Click handler on the level screen that passes the LevelActivity and a fixed developer name to
 * AppActions.openDeveloperPage.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.view.View;

import com.syvetro.util.AppActions;

final class LevelMoreAppsListener
        implements android.view.View.OnClickListener {

    final LevelActivity activity;

    LevelMoreAppsListener(LevelActivity levelActivity) {
        super();
        this.activity = levelActivity;
    }

    public final void onClick(View v) {
        AppActions.openDeveloperPage(activity, "EXAMPLE STUDIO");
    }
}
