package com.syvetro.util.dialog;

import android.content.DialogInterface;

/**
 * The dialog's negative button: hands its click on to the listener it wraps.
 */
public final class DialogNegativeListener implements DialogInterface.OnClickListener {

	private final DialogInterface.OnClickListener listener;

	public DialogNegativeListener(DialogInterface.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.onClick(dialog, which);
	}
}
