/*
 * Timer task that polls the splash activity's splashDone flag. Ticks before the flag is set do
 * nothing; once it is set, the task stops the timer, opens the next screen and finishes the
 * splash.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.content.Intent;

import com.melnodex.jigsawpuzzlegirlsrooms.config.UpdateController;
import com.melnodex.jigsawpuzzlegirlsrooms.modes.GameMode;

import java.util.TimerTask;

final class SplashTimerTask extends TimerTask {
	final SplashScreenActivity activity;

	SplashTimerTask(SplashScreenActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.splashDone) {
			// Cancelling and purging stops later ticks from launching the next screen again.
			activity.timer.cancel();
			activity.timer.purge();

			// LevelActivity is the default. The LOCKED and COMPACT themes go to GalleriesActivity
			// instead, so only NORMAL, or a null theme, reaches LevelActivity.
			Intent nextScreenIntent = new Intent(activity, LevelActivity.class);

			if (UpdateController.theme == GameMode.LOCKED) {
				nextScreenIntent = new Intent(activity,
						GalleriesActivity.class);
			} else if (UpdateController.theme == GameMode.COMPACT) {
				nextScreenIntent = new Intent(activity,
						GalleriesActivity.class);
			}

			activity.startActivity(nextScreenIntent);

			activity.finish();
		}
	}
}
