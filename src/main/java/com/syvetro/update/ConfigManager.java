/*
 * Keeps an app config and an optional shared config, each stored in the external cache as an
 * encrypted, compressed JSON file. loadConfigs fills them from the cache or the bundled asset, and
 * getConfig prefers the shared one. onDownloadComplete tells a version check from a full file by
 * which URL finished. A higher version number starts the full download, and a finished app file
 * can chain a download of the shared file it names.
 */
package com.syvetro.update;

import android.content.Context;

import com.syvetro.download.DownloadCallback;
import com.syvetro.download.FileDownloader;
import com.syvetro.update.listener.ConfigListener;
import com.syvetro.update.models.ConfigFile;
import com.syvetro.util.CipherUtils;
import com.syvetro.util.FileUtils;
import com.syvetro.util.InflateUtils;

import java.util.Timer;

public final class ConfigManager implements
		DownloadCallback {

	/**
	 * Set once by getInstance and kept for the process, so the context of the first call wins.
	 */
	public static ConfigManager instance;
	Context appContext;
	String configFileName = "configs";
	public String appFileUrl = "";
	String localConfigPath = configFileName;
	public String appFileVersionUrl = "";
	ConfigFile localConfig = null;
	String sharedConfigUrl = "";
	String sharedConfigPath = "shared_" + configFileName;
	String sharedConfigVersionUrl = "";
	ConfigFile sharedConfig = null;

	public ConfigListener listener;
	public Timer refreshTimer;

	/**
	 * getExternalCacheDir can return null when storage is unavailable; the resulting exception is
	 * caught and both paths stay as bare names.
	 */
	private ConfigManager(Context context) {
		appContext = context.getApplicationContext();
		try {
			localConfigPath = context.getExternalCacheDir().getAbsolutePath()
					+ "/" + localConfigPath;
			sharedConfigPath = context.getExternalCacheDir().getAbsolutePath()
					+ "/" + sharedConfigPath;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized ConfigManager getInstance(Context context) {
		if (instance == null)
			instance = new ConfigManager(context);
		return instance;
	}

	/**
	 * Loads the cached configs if present, otherwise the bundled asset
	 * config.
	 */
	public void loadConfigs() {
		// The shared config is read from the cache only in this branch; a missing shared file just
		// leaves it null.
		if (FileUtils.fileExists(localConfigPath)) {
			localConfig = readConfig(localConfigPath, false);
			sharedConfig = readConfig(sharedConfigPath, false);
		} else {
			localConfig = readConfig(configFileName, true);
			updateSharedConfigUrl();
		}
	}

	/**
	 * 
	 * @param autoLoad
	 *            not used
	 * @return if shared config is not null, it will return shared config,
	 *         otherwise it will return apps config
	 */
	public ConfigFile getConfig(boolean autoLoad) {

		return sharedConfig != null ? sharedConfig : localConfig;
	}

	@Override
	public void onDownloadComplete(String url, String data) {
		if (url.equals(appFileVersionUrl)) {
			// The body is a bare integer, so text such as " 3 " trims to 3 and, against a loaded
			// version 2, starts the full download; non-numeric text throws NumberFormatException
			// from this callback.
			int onlineVersion = Integer.parseInt(data.trim());
			if (localConfig == null || onlineVersion > localConfig.getCurrentVersion()) {
				(new FileDownloader(appFileUrl, localConfigPath, this))
						.execute();
			}
		} else if (url.equals(sharedConfigVersionUrl)) {
			int onlineVersion = Integer.parseInt(data.trim());
			if (sharedConfig == null || onlineVersion > sharedConfig.getCurrentVersion()) {
				(new FileDownloader(sharedConfigUrl, sharedConfigPath, this))
						.execute();
			}
		} else if (url.equals(appFileUrl)) {
			// The listener may receive null when the downloaded file fails to read.
			localConfig = readConfig(localConfigPath, false);
			if (listener != null)
				listener.onConfigLoaded(localConfig);
			if (localConfig != null
					&& localConfig.getSharedConfigFileUrl() != null
					&& !localConfig.getSharedConfigFileUrl().isEmpty()) {
				updateSharedConfigUrl();
				(new FileDownloader(sharedConfigUrl, sharedConfigPath, this))
						.execute();
			}
		} else if (url.equals(sharedConfigUrl)) {
			sharedConfig = readConfig(sharedConfigPath, false);
			if (listener != null)
				listener.onConfigLoaded(sharedConfig);
		}

	}

	private void updateSharedConfigUrl() {
		if (localConfig != null) {
			sharedConfigUrl = localConfig.getSharedConfigFileUrl();
			// For a shared URL X the version check goes to X_version; with no local config both
			// URLs keep their old values.
			sharedConfigVersionUrl = sharedConfigUrl + "_version";
		}
	}

	/**
	 * Reverses the storage steps in order: read, decrypt, inflate, then parse JSON; any failure is
	 * swallowed and yields null.
	 */
	private ConfigFile readConfig(String filePath, boolean isInAssets) {
		ConfigFile config = null;
		try {
			byte[] fileData = FileUtils.readBytes(appContext, filePath, isInAssets);
			byte[] decryptedData = CipherUtils.decrypt(fileData);
			byte[] inflatedData = InflateUtils.inflate(decryptedData);
			String json = new String(inflatedData);
			config = ConfigFile.fromString(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return config;

	}

}
