/*
 * Loads the full-size image for the activity's selected index, saves a copy of it through
 * ImageUtils, and asks the system to show that saved file in an app that handles image viewing;
 * the whole sequence runs each time this callback's onOpen fires.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.syvetro.util.ImageUtils;
import com.syvetro.util.callback.ImageOpenCallback;
import com.melnodex.jigsawpuzzlegirlsrooms.config.ImageHelper;

import java.io.File;

final class PuzzleImageOpener implements ImageOpenCallback {
	final PuzzleActivity activity;

	PuzzleImageOpener(PuzzleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOpen() {
		String imagePath = ImageHelper
				.getImagePath(activity.selectedImageIndex);
		Bitmap bitmap = ImageUtils.loadBitmap(activity, imagePath, true);
		// The viewer is given the path of the saved copy, not the original image path.
		String newImagePath = ImageUtils.saveBitmap(activity, bitmap);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// A file Uri with the wildcard image type lets any activity that views images match the
		// intent.
		intent.setDataAndType(Uri.fromFile(new File(newImagePath)), "image/*");
		activity.startActivity(intent);
	}
}
