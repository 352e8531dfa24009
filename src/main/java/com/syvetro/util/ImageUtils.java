package com.syvetro.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {

	/**
	 * Decodes a picture from the app's assets when isInAssets is true, else from the file system;
	 * null when it cannot be read.
	 */
	public static Bitmap loadBitmap(Context context, String path, boolean isInAssets) {
		try {
			InputStream in = isInAssets ? context.getAssets().open(path) : new FileInputStream(path);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	public static BitmapDrawable loadDrawable(Context context, String path, boolean isInAssets) {
		Bitmap bitmap = loadBitmap(context, path, isInAssets);
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * Saves the picture as a JPEG in the app's external pictures folder, where a viewer can read
	 * it, and returns that file's path; null when it cannot be written.
	 */
	public static String saveBitmap(Context context, Bitmap bitmap) {
		File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "puzzle_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return null;
		}
		return file.getAbsolutePath();
	}

	/**
	 * A clickable view that looks pressed while a finger is on it; its clicks run as before.
	 */
	public static void enableTouchFeedback(View view, boolean enabled) {
		view.setOnTouchListener(enabled ? new TouchFeedbackListener(false, null) : null);
	}
}
