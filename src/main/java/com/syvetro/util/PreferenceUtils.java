package com.syvetro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's shared preferences, loaded once by init and kept for the process.
 */
public final class PreferenceUtils {

	public static final String KEY_ACTIONS = "Actions";

	public static SharedPreferences preferences;

	public static void init(Context context) {
		if (preferences == null)
			preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
	}

	public static int getInt(Context context, String key, int defaultValue) {
		init(context);
		return preferences.getInt(key, defaultValue);
	}

	public static void putInt(Context context, String key, int value) {
		init(context);
		preferences.edit().putInt(key, value).commit();
	}

	public static void putString(Context context, String key, String value) {
		init(context);
		preferences.edit().putString(key, value).commit();
	}

	/**
	 * Reads an array stored with ListUtils.join. The default comes back when nothing usable is
	 * stored: no value, an empty list, a value that is not numbers, or one of another length.
	 */
	public static int[] getIntArray(Context context, String key, int[] defaultValue) {
		init(context);
		String stored = preferences.getString(key, "");
		String[] parts = stored.split(",");
		if (stored.isEmpty() || parts.length != defaultValue.length)
			return defaultValue;
		int[] values = new int[parts.length];
		try {
			for (int i = 0; i < parts.length; i++) {
				values[i] = Integer.parseInt(parts[i]);
			}
		} catch (NumberFormatException e) {
			return defaultValue;
		}
		return values;
	}

	/**
	 * True once the counter under key has reached count, e.g. "RateUs" after 7 solved puzzles;
	 * defaultValue while nothing is stored under key.
	 */
	public static boolean shouldShowAd(Context context, String key, int count, boolean defaultValue) {
		init(context);
		if (!preferences.contains(key))
			return defaultValue;
		return preferences.getInt(key, 0) >= count;
	}

	/**
	 * Counts one finished user action, such as a solved puzzle.
	 */
	public static void recordAction(Context context) {
		putInt(context, KEY_ACTIONS, getInt(context, KEY_ACTIONS, 0) + 1);
	}
}
