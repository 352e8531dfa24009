/*
 * Posted by SplashLoadTask to the UI thread; it forwards to SplashScreenActivity.onSplashReady for
 * the task's activity.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

final class SplashUiRunnable implements Runnable {
	final SplashLoadTask task;

	SplashUiRunnable(SplashLoadTask task) {
		this.task = task;
	}

    @Override
    public void run(){
        SplashScreenActivity.onSplashReady(task.activity);
    }
}
