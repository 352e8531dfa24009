/*
 * Click handler on the galleries screen that passes the owning GalleriesActivity to
 * AppActions.shareApp; the clicked view is not used.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.view.View;

import com.syvetro.util.AppActions;

final class GalleriesShareListener
        implements android.view.View.OnClickListener {

    final GalleriesActivity activity;

    GalleriesShareListener(GalleriesActivity galleriesActivity) {
        super();
        this.activity = galleriesActivity;
    }

    @Override
    public final void onClick(View v) {
        AppActions.shareApp(activity);
    }
}
