/*
 * Singleton that connects the remote config to the ad setup and measures the puzzle image shape.
 * On first use it gives ConfigManager the config and version URLs, loads the stored configs,
 * registers itself as listener and starts a repeating refresh. It then sets up ads from any
 * available config, and stores the height-to-width ratio of one bundled image through ImageHelper.
 * When a new config arrives, onConfigLoaded reconfigures ads, zeroes the per-network request
 * counters and saves them to preferences. The static constants and fields are app-wide settings;
 * ViewStyler, for example, reads theme.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.config;

import android.app.Activity;
import android.graphics.Bitmap;

import com.syvetro.ads.OtherAppAd;
import com.syvetro.ads.manager.AdsManager;
import com.syvetro.update.ConfigManager;
import com.syvetro.update.ConfigRefreshTask;
import com.syvetro.update.listener.ConfigListener;
import com.syvetro.update.models.ConfigFile;
import com.syvetro.util.ImageUtils;
import com.syvetro.util.ListUtils;
import com.syvetro.util.PreferenceUtils;
import com.melnodex.jigsawpuzzlegirlsrooms.modes.GameMode;

import java.util.ArrayList;
import java.util.Timer;

/**
 * This class handles the app config update to control app ads and others
 */

public final class UpdateController implements ConfigListener {
    static final String baseUrl = "https://www.publisher.example/apps/data/";
    static final String serverFileName = "ha_jigsawpuzzlegirlsrooms";

    /**
     * The version URL is the config URL with "_version" appended.
     */
    static final String appFileUrl = baseUrl + serverFileName;
    static final String appFileVersionUrl = appFileUrl + "_version";

    public static final String PUBLISHER_NAME = "EXAMPLE STUDIO";
    public static final int COUNT_IMAGES = 72;
    public static final int COUNT_SOLVED_IMAGES = 7;
    /**
     * Stays 1 if the measured image fails to load, and that value is still stored.
     */
    private static float heightToWidthRatio = 1;
    public static final GameMode theme = GameMode.COMPACT;
    public static int gridSize = 4;
    /**
     * The instance keeps the Activity from the first getInstance call for its lifetime.
     */
    static UpdateController instance;


    ConfigManager updater;
    Activity activity;
    AdsManager adManager;


    private UpdateController(Activity activity) {
        this.activity = activity;
        updater = ConfigManager.getInstance(activity);
        adManager = AdsManager.getInstance();
        updater.appFileUrl = appFileUrl;
        updater.appFileVersionUrl = appFileVersionUrl;
        // The URLs have to be assigned before loadConfigs runs.
        updater.loadConfigs();

        updater.listener = this;
        // refresh the config every 8 hours
        updater.refreshTimer = new Timer();
        // The delay of 0 starts a refresh immediately. 28800000 ms is 8 hours.
        updater.refreshTimer.schedule(new ConfigRefreshTask(updater), 0L, 28800000L);

        // If no config is available yet, ads are set up only later, in onConfigLoaded.
        ConfigFile file = updater.getConfig(true);
        if (file != null) {
            adManager.setup(activity, file.getAdTypes());
        }

        // Index 1 resolves to "images/002.jpg". An 1200 by 800 pixel image gives 1200 / 800 = 1.5.
        String imagePath = ImageHelper.getImagePath(1);
        Bitmap bitmap = ImageUtils.loadBitmap(this.activity, imagePath, true);
        if (bitmap != null) {
            heightToWidthRatio = (float) bitmap.getHeight() / bitmap.getWidth();
        }
        ImageHelper.setHeightToWidth(this.activity, heightToWidthRatio);
        if (bitmap != null) {
            // The bitmap is needed only for its dimensions, so it is recycled right after
            // measuring.
            bitmap.recycle();
        }
    }


    public static UpdateController getInstance(Activity activity) {
        // This check is not synchronized. On later calls the activity argument is ignored.
        if (instance == null) {
            instance = new UpdateController(activity);
        }
        return instance;
    }


    @Override
    public void onConfigLoaded(ConfigFile configFile) {
        if (configFile != null) {
            updater.loadConfigs();
            adManager.setup(this.activity, configFile.getAdTypes());
            // reset the stored ad request counters
            // requestCounters needs at least one entry per ad network, or set throws.
            for (int i = 0; i < adManager.adNetworks.size(); i++) {
                adManager.requestCounters.set(i, 0);
            }
            // Saving the zeroed list keeps the persisted counters in step with the in-memory ones.
            PreferenceUtils.putString(adManager.activity, AdsManager.KEY_COUNTERS_OF_ADS_REQUESTS, ListUtils.join(adManager.requestCounters));
            // The other-app ad counters are replaced by an empty list.
            PreferenceUtils.putString(adManager.activity, OtherAppAd.KEY_COUNTERS_OF_APPS_ADS_REQUESTS, ListUtils.join(new ArrayList<Integer>()));
        }
    }


}
