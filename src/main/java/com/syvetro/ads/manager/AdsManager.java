package com.syvetro.ads.manager;

import android.app.Activity;

import com.syvetro.ads.AdProvider;
import com.syvetro.ads.AdmobInterstitialAd;
import com.syvetro.ads.AdmobSquareAd;
import com.syvetro.ads.AirpushAd;
import com.syvetro.ads.AirpushSquareAd;
import com.syvetro.ads.AppLovinInterstitialAdProvider;
import com.syvetro.ads.EmptyAd;
import com.syvetro.ads.OtherAppAd;
import com.syvetro.update.ads.AdType;
import com.syvetro.update.models.AdTypeInfo;
import com.syvetro.util.DataCodec;
import com.syvetro.util.ListUtils;
import com.syvetro.util.PreferenceUtils;

import java.util.ArrayList;

/**
 * Holds one provider per ad network of the config and shows the next ad from the network whose
 * share of the requests lags furthest behind its percentage.
 */
public final class AdsManager {

	public static final String KEY_COUNTERS_OF_ADS_REQUESTS = "CountersOfAdsRequests";

	static AdsManager instance;

	public ArrayList<AdProvider> adNetworks = new ArrayList<AdProvider>();
	/**
	 * One request count per entry of adNetworks, kept in the preferences.
	 */
	public ArrayList<Integer> requestCounters = new ArrayList<Integer>();
	public Activity activity;
	private ArrayList<AdTypeInfo> adTypes = new ArrayList<AdTypeInfo>();

	public static synchronized AdsManager getInstance() {
		if (instance == null)
			instance = new AdsManager();
		return instance;
	}

	public void setup(Activity activity, ArrayList<AdTypeInfo> adTypes) {
		this.activity = activity;
		this.adTypes = adTypes;
		ArrayList<AdProvider> providers = new ArrayList<AdProvider>();
		for (int i = 0; i < adTypes.size(); i++) {
			AdProvider provider = newProvider(adTypes.get(i).getType());
			provider.init(activity, adTypes.get(i));
			providers.add(provider);
		}
		adNetworks = providers;
		int[] counters = PreferenceUtils.getIntArray(activity, KEY_COUNTERS_OF_ADS_REQUESTS, new int[adTypes.size()]);
		requestCounters = DataCodec.toIntList(counters);
	}

	/**
	 * Ads show over the given activity from now on; the gallery and puzzle screens call it as they
	 * come to the front.
	 */
	public void updateActivity(Activity activity) {
		this.activity = activity;
		for (int i = 0; i < adNetworks.size(); i++) {
			adNetworks.get(i).activity = activity;
		}
	}

	public void showNextAd() {
		showNextAd(new ArrayList<Integer>());
	}

	/**
	 * Counts the request and asks the chosen network; when it reports a failure, the next pick
	 * leaves out the networks already tried.
	 */
	void showNextAd(ArrayList<Integer> tried) {
		int index = pickNetworkIndex(tried);
		if (index < 0)
			return;
		tried.add(index);
		requestCounters.set(index, requestCounters.get(index) + 1);
		PreferenceUtils.putString(activity, KEY_COUNTERS_OF_ADS_REQUESTS, ListUtils.join(requestCounters));
		adNetworks.get(index).show(new NextAdCallback(this, tried), false);
	}

	// picks the network whose share of requests lags furthest behind its percentage, -1 if none
	// is left
	private int pickNetworkIndex(ArrayList<Integer> tried) {
		int totalRequests = 0;
		for (int i = 0; i < requestCounters.size(); i++) {
			totalRequests += requestCounters.get(i);
		}
		totalRequests = (totalRequests == 0) ? 1 : totalRequests;
		int ret = -1;
		float lowestRatio = Float.MAX_VALUE;
		for (int i = 0; i < adNetworks.size(); i++) {
			if (tried.contains(i))
				continue;
			float nowRatio = requestCounters.get(i) * 100f / totalRequests - adTypes.get(i).getPercentage();
			if (nowRatio < lowestRatio) {
				lowestRatio = nowRatio;
				ret = i;
			}
		}
		return ret;
	}

	private static AdProvider newProvider(AdType type) {
		switch (type) {
		case Admob:
			return new AdmobInterstitialAd();
		case AdmobSquare:
			return new AdmobSquareAd();
		case Airpush:
			return new AirpushAd();
		case AirpushSquare:
			return new AirpushSquareAd();
		case Applovin:
			return new AppLovinInterstitialAdProvider();
		case OtherApps:
			return new OtherAppAd();
		default:
			return new EmptyAd();
		}
	}
}
