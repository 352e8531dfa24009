/*
 * Drives the app under Robolectric in three tests: a start from the launcher, a config refresh
 * against a local HTTP server, and a load of a garbled cache. setUp clears the singletons first,
 * because under Robolectric they would carry state from one test into the next.
 */
package com.melnodex.jigsawpuzzlegirlsrooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.melnodex.jigsawpuzzlegirlsrooms.activities.GalleriesActivity;
import com.melnodex.jigsawpuzzlegirlsrooms.activities.LevelActivity;
import com.melnodex.jigsawpuzzlegirlsrooms.config.ImageHelper;
import com.melnodex.jigsawpuzzlegirlsrooms.config.UpdateController;
import com.sun.net.httpserver.HttpServer;
import com.syvetro.ads.manager.AdsManager;
import com.syvetro.update.ConfigManager;
import com.syvetro.update.ConfigRefreshTask;
import com.syvetro.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Jobs 1 and 11: the start, and the config refresh. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void launcherShowsSplashLoadsAndOpensGalleries() throws Exception {
        Activity splash = TestSupport.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Waiting for the next started intent lets the splash finish its loading; the test expects
        // it to ask for the galleries screen.
        Intent next = TestSupport.nextStarted(splash);

        assertEquals(GalleriesActivity.class.getName(), next.getComponent().getClassName());
        TestSupport.waitFor(splash::isFinishing);
        ImageView image = splash.findViewById(R.id.splash_image);
        assertEquals(R.drawable.splash_compact, shadowOf(image.getDrawable()).getCreatedFromResId());
        // The bundled config is expected at version 1 with seven ad networks, and picture 1 at a
        // height-to-width ratio of 4/3.
        assertEquals(1, ConfigManager.instance.getConfig(true).getCurrentVersion());
        assertEquals(7, AdsManager.getInstance().adNetworks.size());
        assertEquals(400 / 300f, ImageHelper.getHeightToWidth(context, 1), 0.001);
    }

    @Test
    public void refreshDownloadsOnlyAHigherVersionAndResetsAdCounters() throws Exception {
        Map<String, byte[]> files = new HashMap<>();
        Map<String, Integer> hits = TestSupport.hits();
        HttpServer server = TestSupport.serve(files, hits);
        files.put("/app_version", "2".getBytes());
        files.put("/shared_version", "7".getBytes());
        // The app file declares version 2 with two networks but points to a shared file at version
        // 7 with one; the test expects the config to end at version 7 with one network.
        files.put("/app", TestSupport.configFile("{currentVersion:2, sharedConfigFileUrl:'" + TestSupport.url(server, "/shared")
                + "', adTypes:[{type:NoAd, percentage:60}, {type:NoAd, percentage:40}]}"));
        files.put("/shared", TestSupport.configFile("{currentVersion:7, adTypes:[{type:NoAd, percentage:100}]}"));
        // Two stored counters against a one-network result; the test expects the list and the
        // stored string to start over at a single zero. getIntArray alone would also drop "4,6"
        // for a one-slot default, as 2 parts differ from 1.
        PreferenceUtils.putString(context, AdsManager.KEY_COUNTERS_OF_ADS_REQUESTS, "4,6");
        UpdateController.getInstance(Robolectric.buildActivity(LevelActivity.class).setup().get());
        ConfigManager manager = ConfigManager.instance;
        // The periodic refresh is cancelled so that only the explicit runs below reach the server
        // and the hit counts stay exact.
        manager.refreshTimer.cancel();
        manager.appFileUrl = TestSupport.url(server, "/app");
        manager.appFileVersionUrl = TestSupport.url(server, "/app_version");

        new ConfigRefreshTask(manager).run();
        TestSupport.waitFor(() -> manager.getConfig(true).getCurrentVersion() == 7);

        AdsManager ads = AdsManager.getInstance();
        assertEquals(Arrays.asList(0), ads.requestCounters);
        assertEquals("0", PreferenceUtils.preferences.getString(AdsManager.KEY_COUNTERS_OF_ADS_REQUESTS, null));
        assertEquals(1, ads.adNetworks.size());
        assertTrue(new File(context.getExternalCacheDir(), "configs").isFile());

        // Versions that are not higher download nothing more.
        new ConfigRefreshTask(manager).run();
        // The second run must read the version files again (app_version now hit twice) yet fetch
        // neither config file, since neither version is higher.
        TestSupport.waitFor(() -> hits.get("/shared_version") != null && hits.get("/app_version") == 2);
        // Gives any download that would start time to reach the server before the counts are
        // checked.
        TestSupport.pause(1000);
        assertEquals(1, (int) hits.get("/app"));
        assertEquals(1, (int) hits.get("/shared"));

        // A version that ends in a newline still counts, and a failed download keeps the cache.
        files.put("/app_version", "3\n".getBytes());
        // Version "3\n" must read as 3, above 2, so /app is requested a second time; with /app
        // removed that request gets a 404, and the cached file must survive.
        files.remove("/app");
        new ConfigRefreshTask(manager).run();
        TestSupport.waitFor(() -> hits.get("/app") == 2);
        TestSupport.pause(1000);
        assertTrue(new File(context.getExternalCacheDir(), "configs").isFile());
        // Stopping with no delay frees the port at once.
        server.stop(0);
    }

    @Test
    public void unreadableCachedConfigGivesNoConfig() throws Exception {
        // Three bytes cannot be a file made as configFile makes one, since AES output comes in
        // 16-byte blocks; the test expects no config rather than an exception.
        try (FileOutputStream out = new FileOutputStream(new File(context.getExternalCacheDir(), "configs"))) {
            out.write(new byte[] {1, 2, 3});
        }
        ConfigManager manager = ConfigManager.getInstance(context);
        manager.loadConfigs();
        assertNull(manager.getConfig(true));
    }
}
