package com.syvetro.update.models;

import com.syvetro.update.ads.AdType;

/**
 * One ad network of the config: its kind, the provider's ad unit id, its share of the requests in
 * percent, whether a loaded ad may be shown again, and whether closing the ad is denied.
 */
public class AdTypeInfo {

	AdType type = AdType.NoAd;
	String id = "";
	int percentage = 0;
	boolean repeat = false;
	boolean denyClose = false;

	public AdType getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	public int getPercentage() {
		return percentage;
	}

	public boolean isRepeat() {
		return repeat;
	}

	public boolean isDenyClose() {
		return denyClose;
	}
}
