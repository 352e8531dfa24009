/*
 * Builds a grid of thumbnail tiles, one per image, for a single difficulty level. Theme-specific
 * visuals are left to subclasses through three hooks: applyBackground for the outer frame,
 * applyTileStyle for each tile's border image, and addTileOverlay for solved or unsolved markers.
 * The grid is built in onCreateView and rebuilt on every onResume, so each tile's solved state is
 * read again from ImageHelper. Thumbnail loads go through the shared TaskQueue, and tapping a tile
 * passes its index to GalleryItemClickListener.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.gallery;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvetro.imageloader.TaskQueue;
import com.syvetro.imageloader.task.DrawableLoadTask;
import com.syvetro.ads.manager.AdsManager;
import com.melnodex.jigsawpuzzlegirlsrooms.R;
import com.melnodex.jigsawpuzzlegirlsrooms.config.ImageHelper;
import com.melnodex.jigsawpuzzlegirlsrooms.config.UpdateController;
import com.melnodex.jigsawpuzzlegirlsrooms.modes.GameMode;

public abstract class BaseGalleryFragment extends Fragment {
    protected View rootView;
    protected LinearLayout gridContainer;
    protected FrameLayout frame;
    /**
     * Used when the arguments bundle lacks ARG_LEVEL.
     */
    protected int level = 3;
    /**
     * Set by GalleryItemClickListener on each tap.
     */
    protected int selectedImageIndex = 0;
    public static final String ARG_LEVEL = "Level";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
        frame = (FrameLayout) rootView.findViewById(R.id.frame);
        AdsManager.getInstance().updateActivity(getActivity());

        // getArguments() is read without a null check, so the fragment has to be created with an
        // arguments bundle.
        if (getArguments().containsKey(ARG_LEVEL)) {
            level = getArguments().getInt(ARG_LEVEL);
        }

        buildGrid();
        // Subclasses paint frame here, so frame must already be assigned.
        applyBackground();

        return rootView;
    }

    @Override
    public void onResume() {
        // Clearing the old rows keeps the rebuilt grid from being appended to the previous one.
        // gridContainer is set by the buildGrid call in onCreateView.
        gridContainer.removeAllViews();
        buildGrid();
        super.onResume();
    }

    private void buildGrid() {
        gridContainer = (LinearLayout) rootView.findViewById(R.id.galleryLinear);

        // This writes the shared static UpdateController.gridSize: 3 columns in portrait and 4
        // otherwise.
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {
            UpdateController.gridSize = 3;
        } else {
            UpdateController.gridSize = 4;
        }

        int index = 0;

        // The row count is the ceiling of COUNT_IMAGES / gridSize. For example, 10 images in
        // portrait give ceil(10/3) = 4 rows, with one tile in the last row.
        for (int i = 0; i < (int) Math.ceil((double) UpdateController.COUNT_IMAGES / UpdateController.gridSize); i++) {

            LinearLayout layout = new LinearLayout(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            layout.setLayoutParams(layoutParams);
            layout.requestLayout();
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);

            // 10 dp of vertical padding, converted to pixels using the screen density.
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            layout.setPadding(0, padding, 0, padding);

            for (int j = 0; j < UpdateController.gridSize; j++) {

                // This ends the last row once every image has a tile; index always equals
                // gridSize*i + j at this point.
                if ((UpdateController.gridSize * i) + j >= UpdateController.COUNT_IMAGES) {
                    break;
                }

                String imagePath = ImageHelper.getThumbPath(index);

                FrameLayout frameLayout = new FrameLayout(getActivity());
                LinearLayout.LayoutParams frameLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                float margin = getResources().getDimension(R.dimen.margin_largest)*2;
                // The screen width minus twice margin_largest is split evenly across the columns.
                // For example, 1080 px with a 30 px margin gives (1080-60)/3 = 340 px; the height
                // follows ImageHelper's height-to-width ratio.
                frameLayoutParams.width = (int) ((getResources().getDisplayMetrics().widthPixels - margin) / UpdateController.gridSize);
                frameLayoutParams.height = (int) (frameLayoutParams.width * ImageHelper.getHeightToWidth(getActivity(), 1));
                frameLayoutParams.gravity = Gravity.CENTER;
                frameLayout.setLayoutParams(frameLayoutParams);
                frameLayout.requestLayout();

                ImageView imageIcon = new ImageView(getActivity());
                imageIcon.setTag(index);
                imageIcon.setBackgroundColor(Color.argb(90, 0, 0, 0));

                int imageResult = ImageHelper.getImageResult(getActivity(), level, index);

                // The final flag is false only under the LOCKED theme for an image whose result
                // still equals DEFAULT_IMAGE_RESULT.
                DrawableLoadTask drawableLoader = new DrawableLoadTask(getActivity(), imagePath, imageIcon, UpdateController.theme != GameMode.LOCKED || imageResult == ImageHelper.DEFAULT_IMAGE_RESULT);
                // Run at most 10 loads at once, queue the rest
                TaskQueue taskQueue = TaskQueue.getInstance();
                if (taskQueue.runningTasks.size() < 10) {
                    // Only tasks started here are given setQueue; tasks put in pendingTasks are
                    // added without it.
                    drawableLoader.setQueue(taskQueue);
                    taskQueue.runningTasks.add(drawableLoader);
                    drawableLoader.execute();
                } else {
                    taskQueue.pendingTasks.add(drawableLoader);
                }

                imageIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageIcon.setOnClickListener(new GalleryItemClickListener(this));
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                int iconSize = frameLayout.getLayoutParams().width;
                // The icon takes 84% of the tile width in COMPACT mode and 87% otherwise, so a 340
                // px tile gives 285 or 295 px.
                if (UpdateController.theme == GameMode.COMPACT) {
                    imageParams.width = (int) (iconSize * 0.84);
                } else {
                    imageParams.width = (int) (iconSize * 0.87);
                }
                imageParams.height = (int) (imageParams.width * ImageHelper.getHeightToWidth(getActivity(), 1));
                imageParams.gravity = Gravity.CENTER;

                imageIcon.setLayoutParams(imageParams);
                imageIcon.requestLayout();

                frameLayout.addView(imageIcon);

                // This is read after setLayoutParams, so it is the scaled icon width.
                int imgSize = imageIcon.getLayoutParams().width;
                ImageView imgFrame = new ImageView(getActivity());
                imgFrame.setScaleType(ImageView.ScaleType.FIT_XY);

                applyTileStyle(imgFrame);

                FrameLayout.LayoutParams imgFrameLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // The border is imgSize/0.8*0.88, or 1.1 times the icon, so it reaches slightly
                // past the icon; for example, 295 becomes 324. Because it is added after the icon,
                // it draws on top.
                imgFrameLayoutParams.width = (int) ((imgSize / 0.8) * 0.88);
                imgFrameLayoutParams.height = (int) (imgFrameLayoutParams.width * ImageHelper.getHeightToWidth(getActivity(), 1));

                imgFrameLayoutParams.gravity = Gravity.CENTER;

                imgFrame.setLayoutParams(imgFrameLayoutParams);
                imgFrame.requestLayout();
                frameLayout.addView(imgFrame);

                // Any result other than DEFAULT_IMAGE_RESULT counts as solved at this level.
                boolean solved = imageResult != ImageHelper.DEFAULT_IMAGE_RESULT;

                // The overlay hook runs after the icon and the border are in place, so a subclass
                // can insert beneath them at index 0 or add on top.
                addTileOverlay(frameLayout, imageIcon, solved);

                layout.addView(frameLayout);
                index++;
            }
            gridContainer.addView(layout);
        }
    }

    /**
     * Called once per tile; frameLayout already holds the icon and the border, and imageView is
     * the icon itself.
     */
    protected abstract void addTileOverlay(FrameLayout frameLayout, ImageView imageView, boolean solved);

    /**
     * Receives the border ImageView before it is sized and added to the tile.
     */
    protected abstract void applyTileStyle(ImageView imageView);

    /**
     * Called once from onCreateView after the first grid build, and not on resume.
     */
    protected abstract void applyBackground();
}
