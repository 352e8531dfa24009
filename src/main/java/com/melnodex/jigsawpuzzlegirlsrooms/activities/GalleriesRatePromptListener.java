/*
 * Click handler that forwards a galleries screen click to AppActions.rateApp with the owning
 * activity, doing exactly what GalleriesRateListener does.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.view.View;

import com.syvetro.util.AppActions;

final class GalleriesRatePromptListener
        implements android.view.View.OnClickListener {

    final GalleriesActivity activity;

    GalleriesRatePromptListener(GalleriesActivity galleriesActivity) {
        super();
        this.activity = galleriesActivity;
    }

    @Override
    public final void onClick(View v) {
        AppActions.rateApp(activity);
    }
}
