/*
 * Light-themed gallery that uses the level-3 frame background and tile border drawables. Each tile
 * gets a badge in its bottom-right corner: a heart at 30% of the tile width when solved, or a lock
 * at 20% when unsolved. The badges are added last, so they draw above the icon and the border.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.gallery;

import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melnodex.jigsawpuzzlegirlsrooms.R;

public final class LightGalleryFragment extends BaseGalleryFragment {
    @Override
    protected void applyBackground() {
        frame.setBackgroundResource(R.drawable.bg_frame_level_3);
    }

    @Override
    protected void applyTileStyle(ImageView imageView) {
        imageView.setBackgroundResource(R.drawable.img_bg_level_3);
    }

    @Override
    protected void addTileOverlay(FrameLayout frameLayout, ImageView imageView, boolean solved) {
        if (solved) {
            // FIT_CENTER lets solved thumbnails scale up, unlike the base class's CENTER_INSIDE.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int width = frameLayout.getLayoutParams().width;
            ImageView imgHeartOverlay = new ImageView(getActivity());

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // For example, a 340 px tile gives a 102 px heart.
            layoutParams.height = (int) (width * 0.3);
            layoutParams.width = layoutParams.height;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

            imgHeartOverlay.setLayoutParams(layoutParams);

            imgHeartOverlay.setImageResource(R.drawable.ic_heart_2);
            imgHeartOverlay.requestLayout();

            frameLayout.addView(imgHeartOverlay);
        } else {
            int width = frameLayout.getLayoutParams().width;
            ImageView imgLockOverlay = new ImageView(getActivity());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // A 340 px tile gives a 68 px lock, smaller than the solved heart.
            layoutParams.height = (int) (width * 0.2);
            layoutParams.width = layoutParams.height;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

            imgLockOverlay.setLayoutParams(layoutParams);

            imgLockOverlay.setImageResource(R.drawable.ic_lock);
            imgLockOverlay.requestLayout();

            frameLayout.addView(imgLockOverlay);
        }
    }
}
