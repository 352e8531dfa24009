/*
 * Click handler that launches PuzzleActivity with the start screen's level and selected image
 * index as extras. It then finishes the start screen so that Back does not return to it.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.content.Intent;
import android.view.View;

final class StartPuzzleClickListener implements View.OnClickListener {
	final StartPuzzleActivity activity;

	StartPuzzleClickListener(StartPuzzleActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PuzzleActivity.class);
		intent.putExtra(PuzzleActivity.EXTRA_LEVEL, activity.level);
		intent.putExtra(PuzzleActivity.EXTRA_SELECTED_IMAGE_INDEX, activity.selectedImageIndex);
		activity.startActivity(intent);
		activity.finish();
	}
}
