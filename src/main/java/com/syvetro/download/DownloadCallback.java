/*
 * Receives the URL and the body, as text, of a finished download.
 */
package com.syvetro.download;

public interface DownloadCallback {

	void onDownloadComplete(String url, String content);
}
