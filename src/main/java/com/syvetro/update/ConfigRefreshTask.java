/*
 * Periodic check that requests each non-empty version URL and hands the results to the manager's
 * onDownloadComplete, which decides whether to fetch the full file.
 */
package com.syvetro.update;

import com.syvetro.download.FileDownloader;

import java.util.TimerTask;

public final class ConfigRefreshTask extends TimerTask {

	final ConfigManager manager;

	public ConfigRefreshTask(ConfigManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void run() {
		if (!manager.appFileVersionUrl.isEmpty())
			(new FileDownloader(manager.appFileVersionUrl, "", manager))
					.execute();
		if (!manager.sharedConfigVersionUrl.isEmpty())
			(new FileDownloader(manager.sharedConfigVersionUrl, "", manager))
					.execute();
	}

}
