/*
 * Click handler for the galleries screen that calls AppActions.openDeveloperPage with the owning
 * activity and a fixed developer name, the same call GalleriesDeveloperAppsListener makes.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.view.View;

import com.syvetro.util.AppActions;

final class GalleriesMoreAppsListener
        implements android.view.View.OnClickListener {

    final GalleriesActivity activity;

    GalleriesMoreAppsListener(GalleriesActivity galleriesActivity) {
        super();
        this.activity = galleriesActivity;
    }

    @Override
    public final void onClick(View v) {
        AppActions.openDeveloperPage(activity, "EXAMPLE STUDIO");
    }
}
