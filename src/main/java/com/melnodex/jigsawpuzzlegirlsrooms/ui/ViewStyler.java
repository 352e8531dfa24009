/*
 * Styles one TextView button so its font size, width, height and margins scale with screen width.
 * In landscape the values are scaled down by the height-to-width ratio. The background is chosen
 * from UpdateController.theme and, for other themes, from the view id. Text is set to white in the
 * bundled bangers font. The view's layout params are cast to LinearLayout.LayoutParams, so the
 * view must sit inside a LinearLayout.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnodex.jigsawpuzzlegirlsrooms.R;
import com.melnodex.jigsawpuzzlegirlsrooms.config.UpdateController;
import com.melnodex.jigsawpuzzlegirlsrooms.modes.GameMode;

/**
 * Handles UI TextViews styling
 */
public final class ViewStyler {


    public static void styleTextView(Activity activity, int id) {
        TextView view = (TextView) activity.findViewById(id);
        float widthFactor = 1;

        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            widthFactor = 1;
        } else {
            // On a 1920 by 1080 landscape screen the factor is 1080 / 1920 = 0.5625. Sizes then
            // follow the shorter side, as they do in portrait.
            widthFactor = (float) activity.getResources().getDisplayMetrics().heightPixels / (float) activity.getResources().getDisplayMetrics().widthPixels;
        }

        // setTextSize takes sp units. A 1080 px portrait width at density 3 gives 1080 * 0.075 / 3
        // = 27. The landscape case above gives 1920 * 0.075 / 3 * 0.5625 = 27 as well.
        float viewFontSize = (float) ((activity.getResources().getDisplayMetrics().widthPixels * 0.075) / activity.getResources().getDisplayMetrics().density) * widthFactor;
        view.setTextSize(viewFontSize);
        view.setGravity(Gravity.CENTER);

        // With theme fixed at COMPACT, every view gets the red rounded background. The green and
        // yellow choices by id apply only under other modes.
        if(UpdateController.theme == GameMode.LOCKED)
            view.setBackgroundResource(R.drawable.empty_cloud);
        else if(UpdateController.theme == GameMode.COMPACT)
            view.setBackgroundResource(R.drawable.rounded_rect_red_large);
        else
        if (id == R.id.bt_remove_ads || id == R.id.bt_update || id == R.id.bt_more_apps)
            view.setBackgroundResource(R.drawable.green_btn);
        else
            view.setBackgroundResource(R.drawable.yellow_btn);

        view.setTextColor(Color.WHITE);
        // The font is loaded from assets again on each call.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "bangers.ttf");
        view.setTypeface(tf);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        // For a 1080 px portrait width the button is 432 px wide and 172 px high, with margins of
        // 17 px.
        params.width = (int) (widthFactor * (activity.getResources().getDisplayMetrics().widthPixels * 0.4));
        params.height = (int) (params.width * 0.4);
        params.gravity = Gravity.CENTER;
        int margins = (int) (params.height * 0.1);
        params.setMargins(margins, margins, margins, margins);
        view.setLayoutParams(params);
        view.requestLayout();
    }
}
