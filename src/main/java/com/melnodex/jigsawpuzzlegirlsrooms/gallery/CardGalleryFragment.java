/*
 * Card-style gallery that uses the level-2 frame background and gives tile borders touch feedback.
 * It places a translucent overlay behind each tile, dark grey for solved and light grey for
 * unsolved, and adds a heart badge in the bottom-left corner of solved tiles.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.gallery;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvetro.util.ViewUtils;
import com.melnodex.jigsawpuzzlegirlsrooms.R;

public final class CardGalleryFragment extends BaseGalleryFragment {
    @Override
    protected void applyBackground() {
        frame.setBackgroundResource(R.drawable.bg_frame_level_2);
    }

    @Override
    protected void applyTileStyle(ImageView imageView) {
        ViewUtils.setTouchFeedback(imageView, null);
    }

    @Override
    protected void addTileOverlay(FrameLayout frameLayout, ImageView imageView, boolean solved) {
        if (solved) {
            // FIT_CENTER scales the icon up as well as down, whereas the CENTER_INSIDE set by the
            // base class only shrinks.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int width = frameLayout.getLayoutParams().width;

            // Index 0 makes the overlay draw behind the icon and the border.
            frameLayout.addView(createOverlay(solved), 0);

            ImageView imgHeartOverlay = new ImageView(getActivity());

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The square badge is a quarter of the tile width; a 340 px tile gives 85 px.
            layoutParams.height = (int) (width * 0.25);
            layoutParams.width = layoutParams.height;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;

            imgHeartOverlay.setLayoutParams(layoutParams);

            imgHeartOverlay.setImageResource(R.drawable.ic_heart);
            imgHeartOverlay.requestLayout();

            frameLayout.addView(imgHeartOverlay);
        } else {
            frameLayout.addView(createOverlay(solved), 0);
        }
    }

    /**
     * Both tints use alpha 210, and the solved one is darker. The 8 px side margins are raw pixels
     * and are not scaled by density.
     */
    private ImageView createOverlay(boolean solved) {
        ImageView imgOverlay = new ImageView(getActivity());
        FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        overlayParams.height = LayoutParams.MATCH_PARENT;
        overlayParams.width = LayoutParams.MATCH_PARENT;
        overlayParams.leftMargin = 8;
        overlayParams.rightMargin = 8;
        overlayParams.gravity = Gravity.CENTER;

        imgOverlay.setLayoutParams(overlayParams);
        if (solved) {
            imgOverlay.setBackgroundColor(Color.argb(210, 70, 70, 70));
        } else {
            imgOverlay.setBackgroundColor(Color.argb(210, 170, 170, 170));
        }
        imgOverlay.requestLayout();
        return imgOverlay;
    }
}
