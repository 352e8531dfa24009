/*
 * Click handler on the galleries screen that passes the owning GalleriesActivity to
 * AppActions.rateApp; it keeps no other state.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.view.View;

import com.syvetro.util.AppActions;

final class GalleriesRateListener
        implements android.view.View.OnClickListener {

    final GalleriesActivity activity;

    GalleriesRateListener(GalleriesActivity galleriesActivity) {
        super();
        this.activity = galleriesActivity;
    }

    @Override
    public final void onClick(View v) {
        AppActions.rateApp(activity);
    }
}
