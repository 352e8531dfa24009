/*
 * Advertises apps from the config, choosing among them so that each app's share of ad requests
 * tracks its percentage. Request counts per app persist in preferences under one key. Each show
 * reads them, picks an app, adds one to its count, writes the counts back and hands the app to
 * OtherAppAdActivity.
 */
package com.syvetro.ads;

import android.app.Activity;

import com.syvetro.ads.callback.AdFailureCallback;
import com.syvetro.ads.activities.OtherAppAdActivity;
import com.syvetro.update.ConfigManager;
import com.syvetro.update.models.AdTypeInfo;
import com.syvetro.update.models.AppInfo;
import com.syvetro.update.models.ConfigFile;
import com.syvetro.util.DataCodec;
import com.syvetro.util.ListUtils;
import com.syvetro.util.PreferenceUtils;

import java.util.ArrayList;

public final class OtherAppAd extends AdProvider {

	public static final String KEY_COUNTERS_OF_APPS_ADS_REQUESTS = "CountersOfAppsAdsRequests";
	private ArrayList<Integer> requestCounters = new ArrayList<Integer>();
	private int lastIndex = 0;

	@Override
	public final void init(Activity activity, AdTypeInfo adInfo) {
		super.init(activity, adInfo);
	}
	
	@Override
	public final void show(AdFailureCallback callback, boolean useLoadedAd) {
		ConfigFile config = ConfigManager.getInstance(activity).getConfig(true);
		// With no app to show there is no ad, as with no config.
		if (config != null && !config.getApps(false).isEmpty()) {
			
			// One zero per app serves as the default when no counts are stored yet.
			ArrayList<Integer> defValue = new ArrayList<Integer>();
			for (int x = 0; x < config.getApps(false).size(); x++) {
				defValue.add(0);
			}
			int[] counters = DataCodec.toIntArray(defValue);
			counters = PreferenceUtils.getIntArray(activity, KEY_COUNTERS_OF_APPS_ADS_REQUESTS, counters);
			requestCounters = DataCodec.toIntList(counters);

			int index = pickAppIndex(useLoadedAd, config.getApps(false));			
			AppInfo app = config.getApps(false).get(index);
			// The request is counted, so the next pick follows the percentages.
			lastIndex = index;
			requestCounters.set(index, requestCounters.get(index) + 1);
			PreferenceUtils.putString(activity, KEY_COUNTERS_OF_APPS_ADS_REQUESTS, ListUtils.join(requestCounters));
			
			OtherAppAdActivity.loadAd(activity, adInfo, app, useLoadedAd, callback);
		}
	}

	// picks the app whose share of requests lags furthest behind its target percentage
	private int pickAppIndex(boolean useLoadedAd, ArrayList<AppInfo> apps) {
		int ret = 0;
		// A reuse request for a repeatable ad keeps the last app, which is index 0 before any
		// pick.
		if ((useLoadedAd && adInfo.isRepeat()) || apps == null || apps.size() == 0) {
			ret = lastIndex;
		} else {
			float lowestRatio = Float.MAX_VALUE;
			for (int i = 0; i < apps.size(); i++) {
				float counter = requestCounters.get(i);
				
				int totalRequests = 0;
				for (int ii = 0; ii < requestCounters.size(); ii++) {
					totalRequests += requestCounters.get(ii);
				}		
				totalRequests = (totalRequests == 0)? 1 : totalRequests;
				
				counter = counter / (float) totalRequests;
				counter *= 100;
				
				// nowRatio is share minus target: with counts [3,1] and targets 50 and 50, app 0
				// gets 75-50=25 and app 1 gets 25-50=-25, so app 1 is picked.
				float nowRatio = counter - (float)apps.get(i).getPercentage();
				// The strict comparison keeps the lower index on ties; with no requests yet every
				// share is 0, so the app with the highest percentage wins.
				if (nowRatio < lowestRatio) {
					lowestRatio = nowRatio;
					ret = i;
				}
			}
		}
		return ret;
	}
}
