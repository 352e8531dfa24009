package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.support.v4.view.bt;

/**
 * Keeps titleText matched to viewPager. t ignores its argument and sets the title for the pager's
 * current item; a and u do nothing.
 */
final class GalleriesPageChangeListener
        implements bt {

    final GalleriesActivity activity;

    GalleriesPageChangeListener(GalleriesActivity galleriesActivity) {
        super();
        this.activity = galleriesActivity;
    }

    @Override
    public final void a(int i, float f, int j) {

    }

    @Override
    public final void t(int i) {
        activity.titleText.setText(activity.titles[activity.viewPager.getCurrentItem()]);
    }

    @Override
    public final void u(int i) {
    }
}
