package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.support.v4.view.ViewPager;

/**
 * Keeps titleText matched to viewPager. onPageSelected ignores its argument and sets the title for
 * the pager's current item; onPageScrolled and onPageScrollStateChanged do nothing.
 */
final class GalleriesPageChangeListener
        implements ViewPager.OnPageChangeListener {

    final GalleriesActivity activity;

    GalleriesPageChangeListener(GalleriesActivity galleriesActivity) {
        super();
        this.activity = galleriesActivity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        activity.titleText.setText(activity.titles[activity.viewPager.getCurrentItem()]);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
