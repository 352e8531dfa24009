/*
 * Tile click handler. It reads the image index from the clicked view's tag, which buildGrid sets
 * to an Integer, stores it on the fragment, and opens StartPuzzleActivity with that index and the
 * fragment's level.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.gallery;

import android.content.Intent;
import android.view.View;

import com.melnodex.jigsawpuzzlegirlsrooms.activities.StartPuzzleActivity;

final class GalleryItemClickListener implements View.OnClickListener {
    final BaseGalleryFragment fragment;

    GalleryItemClickListener(BaseGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedImageIndex = (Integer) v.getTag();
        Intent intent = new Intent(fragment.getActivity(),
                StartPuzzleActivity.class);
        intent.putExtra(StartPuzzleActivity.EXTRA_SELECTED_IMAGE_INDEX, fragment.selectedImageIndex);
        intent.putExtra(StartPuzzleActivity.EXTRA_LEVEL, fragment.level);
        // Starting through the fragment rather than its activity keeps the fragment as the caller
        // of record.
        fragment.startActivity(intent);
    }
}
