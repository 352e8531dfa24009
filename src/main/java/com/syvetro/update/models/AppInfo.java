package com.syvetro.update.models;

/**
 * Another app advertised by the config: its picture's URL, the URL it opens, its share of the
 * requests in percent, and whether it is listed from the store rather than shown as an ad.
 */
public class AppInfo {

	String image = "";
	String url = "";
	int percentage = 0;
	boolean isFromMarket = false;

	public String getImage() {
		return image;
	}

	public String getUrl() {
		return url;
	}

	public int getPercentage() {
		return percentage;
	}
}
