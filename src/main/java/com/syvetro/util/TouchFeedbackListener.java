package com.syvetro.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Darkens a view while a finger is on it. When passTaps is set, the view takes the touch itself
 * and hands a tap that ends on it to listener or, when that is null, to the topmost clickable
 * sibling beneath it.
 */
final class TouchFeedbackListener implements View.OnTouchListener {

	private final boolean passTaps;
	private final View.OnClickListener listener;

	TouchFeedbackListener(boolean passTaps, View.OnClickListener listener) {
		this.passTaps = passTaps;
		this.listener = listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			v.setForeground(new ColorDrawable(Color.argb(90, 0, 0, 0)));
			break;
		case MotionEvent.ACTION_UP:
			v.setForeground(null);
			if (passTaps && event.getX() >= 0 && event.getY() >= 0 && event.getX() < v.getWidth() && event.getY() < v.getHeight())
				tap(v);
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setForeground(null);
			break;
		}
		return passTaps;
	}

	private void tap(View v) {
		if (listener != null) {
			listener.onClick(v);
			return;
		}
		ViewGroup parent = (ViewGroup) v.getParent();
		for (int i = parent.indexOfChild(v) - 1; i >= 0; i--) {
			if (parent.getChildAt(i).isClickable()) {
				parent.getChildAt(i).performClick();
				return;
			}
		}
	}
}
