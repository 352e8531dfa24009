/*
 * Click handler that closes the start-puzzle screen by finishing its activity.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.view.View;

final class StartPuzzleCloseListener implements View.OnClickListener {
	final StartPuzzleActivity activity;

	StartPuzzleCloseListener(StartPuzzleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
