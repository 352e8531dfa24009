package com.syvetro.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {

	public static boolean fileExists(String path) {
		return new File(path).isFile();
	}

	/**
	 * Reads a whole file, from the app's assets when isInAssets is true, else from the file system.
	 */
	public static byte[] readBytes(Context context, String path, boolean isInAssets) throws IOException {
		InputStream in = isInAssets ? context.getAssets().open(path) : new FileInputStream(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int readLen;
			while ((readLen = in.read(buffer)) > 0) {
				out.write(buffer, 0, readLen);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/**
	 * A null data, as a failed download hands over, writes nothing.
	 */
	public static void writeBytes(String path, byte[] data) {
		if (data == null)
			return;
		try {
			FileOutputStream out = new FileOutputStream(path);
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
