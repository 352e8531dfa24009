package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.content.DialogInterface;

import com.syvetro.util.callback.ImageOpenCallback;

/**
 * Answers the save question asked when a puzzle is solved: Yes saves a copy of the picture and
 * opens it in a viewer; No leaves the solved board as it is.
 */
final class SaveImageDialogListener implements DialogInterface.OnClickListener {
	final ImageOpenCallback opener;

	SaveImageDialogListener(PuzzleActivity activity) {
		this.opener = new PuzzleImageOpener(activity);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE)
			opener.onOpen();
	}
}
