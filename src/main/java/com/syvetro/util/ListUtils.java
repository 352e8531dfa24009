package com.syvetro.util;

import android.text.TextUtils;

import java.util.List;

public final class ListUtils {

	/**
	 * Joins the values with commas, e.g. [3, 0, 1] gives "3,0,1"; PreferenceUtils.getIntArray reads
	 * it back.
	 */
	public static String join(List<Integer> values) {
		return TextUtils.join(",", values);
	}
}
