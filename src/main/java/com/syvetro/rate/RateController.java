package com.syvetro.rate;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import com.syvetro.util.AppActions;

/**
 * The rate prompt's texts, thresholds and stored counts; the screen that owns it decides from
 * them when RateDialogFragment shows.
 */
public class RateController {

	public static final String PREFS_NAME = "RateController";

	public String rateTitle;
	public String rateMessage;
	public String ratePositiveText;
	public String rateNeutralText;
	public String rateNegativeText;
	/**
	 * Launches and days before the first prompt, then launches and days between prompts.
	 */
	public int launchThreshold;
	public int daysThreshold;
	public int eventCount;
	public int promptCount;
	public SharedPreferences prefs;
	public boolean forcePrompt = false;
	public FragmentActivity mActivity;
	public Context context;

	public RateController(FragmentActivity activity) {
		this.mActivity = activity;
		this.context = activity;
		this.prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Whether a store app here can take the rate intent.
	 */
	public boolean canPrompt() {
		return !context.getPackageManager().queryIntentActivities(AppActions.rateIntent(context), 0).isEmpty();
	}

	public String getAppName() {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}
}
