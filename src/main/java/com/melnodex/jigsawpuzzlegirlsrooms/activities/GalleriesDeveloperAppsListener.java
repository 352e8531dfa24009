/*
 * Click handler for the galleries screen that passes the owning GalleriesActivity and a fixed
 * developer name to AppActions.openDeveloperPage; the clicked view is ignored.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.view.View;

import com.syvetro.util.AppActions;

final class GalleriesDeveloperAppsListener
        implements android.view.View.OnClickListener {

    final GalleriesActivity activity;

    GalleriesDeveloperAppsListener(GalleriesActivity galleriesActivity) {
        super();
        this.activity = galleriesActivity;
    }

    @Override
    public final void onClick(View v) {
        AppActions.openDeveloperPage(activity, "EXAMPLE STUDIO");
    }
}
