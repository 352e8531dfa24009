/*
 * Gson-mapped config model holding the version that online checks compare against, the shared
 * config URL, an ads level, ad type entries and listed apps; fromString and toString convert it to
 * and from JSON.
 */
package com.syvetro.update.models;

import com.google.gson.Gson;

import java.util.ArrayList;

public class ConfigFile {

	/**
	 * Gson builds through the no-arg constructor, so these defaults remain when the JSON omits a
	 * key.
	 */
	int currentVersion = 1;
	String sharedConfigFileUrl = "";
	int adsLevel = 2;
	ArrayList<AdTypeInfo> adTypes = new ArrayList<AdTypeInfo>();
	ArrayList<AppInfo> apps = new ArrayList<AppInfo>();

	public int getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(int currentVersion) {
		this.currentVersion = currentVersion;
	}

	public String getSharedConfigFileUrl() {
		return sharedConfigFileUrl;
	}

	public void setSharedConfigFileUrl(String sharedConfigFileUrl) {
		this.sharedConfigFileUrl = sharedConfigFileUrl;
	}

	public int getAdsLevel() {
		return adsLevel;
	}

	public void setAdsLevel(int adsLevel) {
		this.adsLevel = adsLevel;
	}

	public ArrayList<AdTypeInfo> getAdTypes() {
		return adTypes;
	}

	public void setAdTypes(ArrayList<AdTypeInfo> adTypes) {
		this.adTypes = adTypes;
	}

	public ArrayList<AppInfo> getApps() {
		return apps;
	}

	/**
	 * Returns a new list of the apps whose isFromMarket matches, keeping their order, and leaves
	 * the stored list unchanged.
	 */
	public ArrayList<AppInfo> getApps(boolean isFromMarket) {
		ArrayList<AppInfo> res = new ArrayList<AppInfo>();
		for (int i = 0; i < apps.size(); i++) {
			if (apps.get(i).isFromMarket == isFromMarket) {
				res.add(apps.get(i));
			}
		}
		return res;
	}

	public void setApps(ArrayList<AppInfo> apps) {
		this.apps = apps;
	}

	public static ConfigFile fromString(String json) {
		Gson gson = new Gson();

		return gson.fromJson(json, ConfigFile.class);
	}

	public static String toString(ConfigFile configs) {
		Gson gson = new Gson();
		return gson.toJson(configs, ConfigFile.class);
	}
}
