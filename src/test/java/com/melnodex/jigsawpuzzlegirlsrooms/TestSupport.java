package com.melnodex.jigsawpuzzlegirlsrooms;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.syvetro.update.ConfigManager;
import com.syvetro.util.PreferenceUtils;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers the tests share: the app's singletons reset, and waiting as a user waits. */
public final class TestSupport {

    /** The singletons outlive a test under Robolectric; each test starts the app afresh. */
    public static void reset() throws Exception {
        if (ConfigManager.instance != null && ConfigManager.instance.refreshTimer != null)
            ConfigManager.instance.refreshTimer.cancel();
        ConfigManager.instance = null;
        PreferenceUtils.preferences = null;
        for (String name : new String[] {"com.melnodex.jigsawpuzzlegirlsrooms.config.UpdateController",
                "com.syvetro.ads.manager.AdsManager", "com.syvetro.imageloader.TaskQueue"}) {
            java.lang.reflect.Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Runs the main looper and lets background threads work until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The next screen the activity asked for, once it asks. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the screen an intent names, as the system would. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
