package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.syvetro.util.PreferenceUtils;
import com.melnodex.jigsawpuzzlegirlsrooms.R;
import com.melnodex.jigsawpuzzlegirlsrooms.config.UpdateController;
import com.melnodex.jigsawpuzzlegirlsrooms.modes.GameMode;

import java.util.Timer;

/**
 * The splash screen starts SplashLoadTask on create. The static helpers take the activity as an
 * argument so other classes in this package can drive it.
 */
public class SplashScreenActivity extends Activity {

    ImageView splashImage;

    Timer timer;
    boolean splashDone;

    public SplashScreenActivity() {

        timer = new Timer();
        splashDone = false;

    }

    static void setSplashDone(SplashScreenActivity activity, boolean done) {
        activity.splashDone = done;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);

        splashImage = (ImageView) findViewById(R.id.splash_image);
        new SplashLoadTask(this).execute();
    }

    /**
     * Runs on the UI thread: shows the theme's splash image and starts the timer that leaves the
     * splash once splashDone is set.
     */
    static void onSplashReady(SplashScreenActivity activity) {
        updateSplashImage(activity);
        startSplashTimer(activity);
    }

    /**
     * Runs on the load task's thread: reads the app's preferences from disk once, so the screens
     * after the splash find them loaded.
     */
    static void loadAssets(SplashScreenActivity activity) {
        PreferenceUtils.init(activity);
    }

    /**
     * Only LOCKED and COMPACT set an image. Any other theme gets just a black background.
     */
    static void updateSplashImage(SplashScreenActivity activity) {
        if (UpdateController.theme == GameMode.LOCKED) {
            activity.splashImage.setImageResource(R.drawable.splash_locked);
        } else if (UpdateController.theme == GameMode.COMPACT) {
            activity.splashImage.setImageResource(R.drawable.splash_compact);
        } else {
            activity.splashImage.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * SplashTimerTask repeats every 100 ms. The first run is after 900 ms for LOCKED and COMPACT
     * and at once for any other theme. It runs on the Timer's own thread, not the UI thread.
     */
    static void startSplashTimer(SplashScreenActivity activity) {
        // Delay before the first tick depends on the theme
        int delay = UpdateController.theme == GameMode.LOCKED ? 900
                : UpdateController.theme == GameMode.COMPACT ? 900 : 0;
        activity.timer.schedule(new SplashTimerTask(activity), delay, 100L);
    }

}
