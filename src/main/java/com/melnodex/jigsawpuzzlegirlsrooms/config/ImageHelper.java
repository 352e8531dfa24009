/*
 * Stores puzzle completion marks and the image height-to-width ratio in shared preferences, and
 * builds asset paths for thumbnails and full images from a zero-based image index. The completion
 * setter and getter build the same key from grid size and image index. The ratio methods call
 * PreferenceUtils.init before using PreferenceUtils.preferences.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetro.util.PreferenceUtils;

/**
 * This class helps to handle working with images data
 */

public final class ImageHelper {


    public static String heightToWidthKey = "ImageHeightToWidth";
    public static final int DEFAULT_IMAGE_RESULT = -1;
    public static final String KEY_RATE_US = "RateUs";





    public static void setImageResult(Context context, int sqgridSize, int imageIndex) {
        // For a grid size of 4 and image index 7 the key is "IMAGE_4_7". The getter below must
        // build the same key to find the stored mark.
        String key = "IMAGE_" + sqgridSize + "_" + imageIndex;
        // This method only ever writes 100. A read returns either that value or the
        // DEFAULT_IMAGE_RESULT fallback.
        PreferenceUtils.putInt(context, key, 100);
    }

    public static int getImageResult(Context context, int sqgridSize, int imageIndex) {
        String key = "IMAGE_" + sqgridSize + "_" + imageIndex;
        return PreferenceUtils.getInt(context, key, DEFAULT_IMAGE_RESULT);
    }

    public static String getThumbPath(int selectedImage) {
        // The zero-based index is shifted to one-based and padded to three digits. Index 0 gives
        // "001", index 9 gives "010", and index 99 gives "100" with no padding.
        int s = selectedImage + 1;
        String strIndex = s + "";
        if (strIndex.length() < 2)
            strIndex = "00" + strIndex;
        else if (strIndex.length() < 3)
            strIndex = "0" + strIndex;

        return "thumbs/" + strIndex + ".jpg";
    }


    public static String getImagePath(int selectedImage) {
        // Padding matches getThumbPath, so index 11 gives "images/012.jpg".
        int s = selectedImage + 1;
        String strIndex = s + "";
        if (strIndex.length() < 2)
            strIndex = "00" + strIndex;
        else if (strIndex.length() < 3)
            strIndex = "0" + strIndex;

        return "images/" + strIndex + ".jpg";
    }

    public static void setHeightToWidth(Context context, float value) {
        // init must run first because the editor comes from the shared preferences field. commit
        // writes the value synchronously.
        PreferenceUtils.init(context);
        SharedPreferences.Editor editor = PreferenceUtils.preferences.edit();
        editor.putFloat(heightToWidthKey, value);
        editor.commit();
    }

    public static float getHeightToWidth(Context context, float defaultValue) {
        PreferenceUtils.init(context);
        // Returns defaultValue when no ratio has been stored.
        return PreferenceUtils.preferences.getFloat(heightToWidthKey, defaultValue);
    }
}
