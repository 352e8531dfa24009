/*
 * Robolectric tests for AdsManager: how it picks a network, how it hands over when one fails, how
 * it stores counters, and the square-ad and other-app screens. setupAds turns a JSON list of
 * networks into ad types through ConfigFile. showNextAd asks the manager for an ad and starts the
 * screen that the host activity was asked to open. requestCounters holds one count per network and
 * is also saved to preferences as a comma-separated string. The other-app tests write a
 * configuration file into the host's external cache and reload it before setting up the ads.
 */
package com.syvetro.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melnodex.jigsawpuzzlegirlsrooms.R;
import com.melnodex.jigsawpuzzlegirlsrooms.TestSupport;
import com.melnodex.jigsawpuzzlegirlsrooms.activities.LevelActivity;
import com.sun.net.httpserver.HttpServer;
import com.syvetro.ads.activities.AdmobSquareAdActivity;
import com.syvetro.ads.activities.AirpushSquareAdActivity;
import com.syvetro.ads.activities.OtherAppAdActivity;
import com.syvetro.ads.manager.AdsManager;
import com.syvetro.update.ConfigManager;
import com.syvetro.update.models.ConfigFile;
import com.syvetro.util.FileUtils;
import com.syvetro.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Job 7: the ad manager, its networks and the square-ad screens. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The activity the manager shows ads from; the screens it starts are recorded on it.
     */
    private Activity host;
    private AdsManager ads;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        host = Robolectric.buildActivity(LevelActivity.class).setup().get();
        ads = AdsManager.getInstance();
    }

    private void setupAds(String adTypes) {
        // Wraps the entries in {adTypes:[...]} so ConfigFile can parse them.
        ads.setup(host, ConfigFile.fromString("{adTypes:[" + adTypes + "]}").getAdTypes());
    }

    /** Shows the next ad and returns the screen that it opens. */
    private Activity showNextAd() throws Exception {
        ads.showNextAd();
        // Takes the intent the host was last asked to start and launches it as a real activity.
        return TestSupport.start(TestSupport.nextStarted(host));
    }

    @Test
    public void nextNetworkIsTheOneFurthestBehindItsPercentage() {
        // Eight requests split 6 and 2, exactly 75% and 25%, when each request goes to the network
        // furthest behind its share.
        setupAds("{type:NoAd, percentage:75}, {type:NoAd, percentage:25}");
        for (int i = 0; i < 8; i++)
            ads.showNextAd();
        assertEquals(Arrays.asList(6, 2), ads.requestCounters);
        // The same counters are saved as "6,2" under the manager's key.
        assertEquals("6,2", PreferenceUtils.preferences.getString(AdsManager.KEY_COUNTERS_OF_ADS_REQUESTS, null));
    }

    @Test
    public void failingNetworkHandsOverAndAdmobScreenDeniesClosingButForItsX() throws Exception {
        // AppLovin fails here, with no SDK key in the manifest.
        setupAds("{type:Applovin, percentage:60}, {type:AdmobSquare, id:'unit', percentage:40, denyClose:true}");
        // The failed AppLovin attempt still counts, so both counters read 1 after one ad.
        Activity screen = showNextAd();
        assertEquals(AdmobSquareAdActivity.class, screen.getClass());
        assertEquals(Arrays.asList(1, 1), ads.requestCounters);

        ViewGroup root = screen.findViewById(R.id.root);
        // With denyClose the screen has three children, and back does not close it.
        assertEquals(3, root.getChildCount());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        // Child 2, the X, does close the screen.
        root.getChildAt(2).performClick();
        assertTrue(screen.isFinishing());

        // A refreshed banner reports a load again, and opens no second screen.
        ((AdView) root.getChildAt(0)).loadAd(new AdRequest.Builder().build());
        // Idling runs the load callback of the refreshed banner, and the host is asked to start
        // nothing new.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void airpushWithNoAdInAnyFormatHandsOver() throws Exception {
        setupAds("{type:Airpush, percentage:60}, {type:AdmobSquare, id:'unit', percentage:40}");
        // Airpush finds no ad in any format, so the request falls through to AdmobSquare.
        assertEquals(AdmobSquareAdActivity.class, showNextAd().getClass());
    }

    @Test
    public void airpushScreenDeniesClosingOrClosesOnATouchWithAnEvenPercentage() throws Exception {
        // 41 is odd and gives denyClose true: three children, back ignored, a touch does not
        // close. 40 gives two children, and both back and a touch close the screen.
        for (int percentage : new int[] {41, 40}) {
            boolean denyClose = percentage % 2 == 1;
            setupAds("{type:AirpushSquare, percentage:" + percentage + ", denyClose:" + denyClose + "}");
            Activity screen = showNextAd();
            assertEquals(AirpushSquareAdActivity.class, screen.getClass());
            assertEquals(denyClose ? 3 : 2, ((ViewGroup) screen.findViewById(R.id.root)).getChildCount());
            screen.onBackPressed();
            assertEquals(!denyClose, screen.isFinishing());
            screen = showNextAd();
            screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            assertEquals(percentage % 2 == 0, screen.isFinishing());
        }
    }

    @Test
    public void otherAppsAreShownByTheirPercentages() throws Exception {
        // Two other apps at 75% and 25%, both without an image, loaded as the current
        // configuration.
        FileUtils.writeBytes(new File(host.getExternalCacheDir(), "configs").getPath(),
                TestSupport.configFile("{apps:[{image:null, percentage:75}, {image:null, percentage:25}]}"));
        ConfigManager.getInstance(host).loadConfigs();
        setupAds("{type:OtherApps, percentage:100}");
        for (int i = 0; i < 4; i++)
            ads.showNextAd();
        // Four requests split 3 and 1 between the apps, saved as "3,1".
        assertEquals("3,1", PreferenceUtils.preferences.getString(OtherAppAd.KEY_COUNTERS_OF_APPS_ADS_REQUESTS, null));

        // With only store apps there is no other-app ad to show.
        FileUtils.writeBytes(new File(host.getExternalCacheDir(), "configs").getPath(),
                TestSupport.configFile("{apps:[{image:null, percentage:100, isFromMarket:true}]}"));
        // With only a store app listed there is no other-app ad, so the saved counters stay at
        // "3,1".
        ConfigManager.getInstance(host).loadConfigs();
        ads.showNextAd();
        assertEquals("3,1", PreferenceUtils.preferences.getString(OtherAppAd.KEY_COUNTERS_OF_APPS_ADS_REQUESTS, null));
    }

    @Test
    public void otherAppAdLoadsTheAppsPictureAndOpensItsUrl() throws Exception {
        Map<String, byte[]> files = new HashMap<>();
        // A local HTTP server serves a bundled thumbnail as the picture of the app that will be
        // shown.
        files.put("/app.jpg", Files.readAllBytes(new File("src/main/assets/thumbs/001.jpg").toPath()));
        HttpServer server = TestSupport.serve(files, TestSupport.hits());
        // A store app listed first must not be the one shown.
        FileUtils.writeBytes(new File(host.getExternalCacheDir(), "configs").getPath(), TestSupport.configFile(
                "{apps:[{image:'" + TestSupport.url(server, "/none.jpg") + "', url:'market://store', percentage:90, isFromMarket:true},"
                        + "{image:'" + TestSupport.url(server, "/app.jpg") + "', url:'market://details?id=other', percentage:10}]}"));
        ConfigManager.getInstance(host).loadConfigs();
        // denyClose is set, so the screen shows its extra close control and ignores back.
        setupAds("{type:OtherApps, percentage:20, denyClose:true}");

        Activity screen = showNextAd();
        assertEquals(OtherAppAdActivity.class, screen.getClass());
        ViewGroup root = screen.findViewById(R.id.root);
        // Three children with denyClose; back is ignored.
        assertEquals(3, root.getChildCount());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        // Tapping the picture opens the non-store app's URL, not the store app listed first at
        // 90%.
        root.getChildAt(0).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=other", open.getDataString());
        // Stops the server with no delay.
        server.stop(0);
    }
}
