/*
 * Moves the galleries pager one page back, wrapping before the first page, and shows that page's
 * title.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.view.View;

final class GalleriesPreviousListener
        implements android.view.View.OnClickListener {

    final GalleriesActivity activity;

    GalleriesPreviousListener(GalleriesActivity galleriesActivity) {
        super();
        this.activity = galleriesActivity;
    }

    @Override
    public final void onClick(View v) {
        // Adding size keeps the operand non-negative: at item 0 of 4, (4 + 0 - 1) % 4 = 3.
        int pos = ((activity.fragments.size() + activity.viewPager.getCurrentItem()) - 1) % activity.fragments.size();
        activity.viewPager.setCurrentItem(pos);
        activity.titleText.setText(activity.titles[pos]);
    }
}
