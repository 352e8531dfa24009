/*
 * Moves the galleries pager one page forward, wrapping past the last page, and shows that page's
 * title.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.view.View;

final class GalleriesNextListener
        implements android.view.View.OnClickListener {

    final GalleriesActivity activity;

    GalleriesNextListener(GalleriesActivity galleriesActivity) {
        super();
        this.activity = galleriesActivity;
    }

    @Override
    public final void onClick(View v) {
        // Example: 4 fragments at item 3 gives (3 + 1) % 4 = 0.
        int pos = (activity.viewPager.getCurrentItem() + 1) % activity.fragments.size();
        activity.viewPager.setCurrentItem(pos);
        activity.titleText.setText(activity.titles[pos]);
    }
}
