/*
 * Click handler on the level screen that passes the owning LevelActivity to AppActions.rateApp and
 * nothing else.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.view.View;

import com.syvetro.util.AppActions;

final class LevelRateListener
        implements android.view.View.OnClickListener {

    final LevelActivity activity;

    LevelRateListener(LevelActivity levelActivity) {
        super();
        this.activity = levelActivity;
    }

    @Override
    public final void onClick(View v) {
        AppActions.rateApp(activity);
    }
}
