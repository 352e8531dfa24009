/*
 * Dark-themed gallery that uses the level-1 frame background and tile border drawables. Solved
 * tiles get a key badge in the bottom-left corner, while unsolved tiles are dimmed by a grey
 * DARKEN filter on the icon's background.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.gallery;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melnodex.jigsawpuzzlegirlsrooms.R;

public final class DarkGalleryFragment extends BaseGalleryFragment {
    @Override
    protected void applyBackground() {
        frame.setBackgroundResource(R.drawable.bg_frame_level_1);
    }

    @Override
    protected void applyTileStyle(ImageView imageView) {
        imageView.setBackgroundResource(R.drawable.img_bg_level_1);
    }

    @Override
    protected void addTileOverlay(FrameLayout frameLayout, ImageView imageView, boolean solved) {
        if (solved) {
            // FIT_CENTER lets solved thumbnails scale up to fill the icon area, unlike the base
            // class's CENTER_INSIDE.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int width = frameLayout.getLayoutParams().width;
            ImageView imgKeyOverlay = new ImageView(getActivity());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The square badge is 30% of the tile width; a 340 px tile gives 102 px.
            layoutParams.height = (int) (width * 0.3);
            layoutParams.width = layoutParams.height;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;

            imgKeyOverlay.setLayoutParams(layoutParams);

            imgKeyOverlay.setImageResource(R.drawable.ic_key);
            imgKeyOverlay.requestLayout();

            frameLayout.addView(imgKeyOverlay);
        } else {
            // The icon's background is the translucent colour the base class set, so
            // getBackground() returns that drawable here.
            imageView.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.DARKEN);
        }
    }
}
