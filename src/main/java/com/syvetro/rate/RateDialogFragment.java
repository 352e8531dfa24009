/*
 * Builds a three-button AlertDialog from the texts handed to init, with this fragment as the
 * listener of every button; a click may open the store through AppActions and may set the stop
 * flag in the controller's preferences.
 */
package com.syvetro.rate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.syvetro.util.AppActions;

/**
 * The rate prompt. Rate it opens the app's store page, Not now only closes, and both Rate it and
 * Never stop further prompts.
 */
public class RateDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

	String title;
	String message;
	String positiveText;
	String neutralText;
	String negativeText;
	RateController controller;

	/**
	 * Must run before the dialog is shown, since onCreateDialog reads these fields.
	 */
	public void init(Context context, String title, String message, String positiveText, String neutralText,
			String negativeText, RateController controller) {
		this.title = title;
		this.message = message;
		this.positiveText = positiveText;
		this.neutralText = neutralText;
		this.negativeText = negativeText;
		this.controller = controller;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
				.setPositiveButton(positiveText, this).setNeutralButton(neutralText, this)
				.setNegativeButton(negativeText, this).create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The two checks are independent, so a positive click both opens the store page and falls
		// through to set the flag; commit writes it at once.
		if (which == DialogInterface.BUTTON_POSITIVE)
			AppActions.rateApp(getActivity());
		if (which != DialogInterface.BUTTON_NEUTRAL)
			controller.prefs.edit().putBoolean("PREF_DONT_SHOW_AGAIN", true).commit();
	}
}
