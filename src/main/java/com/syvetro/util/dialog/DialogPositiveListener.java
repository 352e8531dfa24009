package com.syvetro.util.dialog;

import android.content.DialogInterface;

/**
 * The dialog's positive button: hands its click on to the listener it wraps.
 */
public final class DialogPositiveListener implements DialogInterface.OnClickListener {

	private final DialogInterface.OnClickListener listener;

	public DialogPositiveListener(DialogInterface.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.onClick(dialog, which);
	}
}
