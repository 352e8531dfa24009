/*
 * Receives each config that ConfigManager rereads after a download, possibly null.
 */
package com.syvetro.update.listener;

import com.syvetro.update.models.ConfigFile;

public interface ConfigListener {
	public void onConfigLoaded(ConfigFile config);
}
