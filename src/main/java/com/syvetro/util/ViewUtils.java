package com.syvetro.util;

import android.view.View;

public final class ViewUtils {

	/**
	 * The same pressed look as ImageUtils.enableTouchFeedback, for a view laid over another: a tap
	 * on it goes to listener or, when that is null, to the clickable view beneath it.
	 */
	public static void setTouchFeedback(View view, View.OnClickListener listener) {
		view.setOnTouchListener(new TouchFeedbackListener(true, listener));
	}
}
