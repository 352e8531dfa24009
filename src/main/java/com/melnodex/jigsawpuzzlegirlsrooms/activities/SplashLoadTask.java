/*
 * Runs the splash screen's loading off the main thread. It posts SplashUiRunnable to the UI
 * thread, loads assets, initialises UpdateController, and finally sets the flag that
 * SplashTimerTask polls.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.os.AsyncTask;

import com.melnodex.jigsawpuzzlegirlsrooms.config.UpdateController;

final class SplashLoadTask extends AsyncTask {
	final SplashScreenActivity activity;

	SplashLoadTask(SplashScreenActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
        // runOnUiThread only posts the runnable here, so loading does not wait for it.
        activity.runOnUiThread(new SplashUiRunnable(this));
		SplashScreenActivity.loadAssets(activity);
		UpdateController.getInstance(activity);
        // This must stay last, because the timer leaves the splash as soon as the flag is true.
        SplashScreenActivity.setSplashDone(activity, true);
		return null;
	}
}
