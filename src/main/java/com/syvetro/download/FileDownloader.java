/*
 * Fetches a URL with a GET on a background thread, then on the UI thread saves the bytes to
 * savePath when one is given and passes the body as text to the listener. Each failing step
 * records its exception in error and returns null, which skips both the save and the listener.
 */
package com.syvetro.download;

import android.os.AsyncTask;

import com.syvetro.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class FileDownloader extends AsyncTask<Void, Void, byte[]> {
	
	private static final String	TAG	= FileDownloader.class.getSimpleName();

	Exception error;
	String url = "";
	String savePath = "";
	DownloadCallback listener;
	
	public FileDownloader(String url, String savePath, DownloadCallback listener){
		this.url = url;
		this.savePath = savePath;
		this.listener = listener;
	}
	
	@Override
	protected byte[] doInBackground(Void... params) {
		return download();
	}

	private byte[] download() {
		URL u = null;
		try {
			u = new URL(url);
		} catch (MalformedURLException e) {
			error = e;
			return null;
		}

		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) u.openConnection();
			conn.setInstanceFollowRedirects(true);
		} catch (IOException e) {
			error = e;
			return null;
		}

		try {
			conn.setRequestMethod("GET");
		} catch (ProtocolException e) {
			error = e;
			return null;
		}
		conn.setDoOutput(false);

		try {
			conn.connect();
		} catch (IOException e) {
			error = e;
			return null;
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		InputStream is = null;
		try {
			is = conn.getInputStream();
		} catch (IOException e) {
			error = e;
			return null;
		}

		byte[] dataBuffer = new byte[1024];
		int readLen = 0;
		try {
			// Reads in 1024-byte chunks until read returns -1 at the end of the stream.
			while ((readLen = is.read(dataBuffer)) > 0) {
				baos.write(dataBuffer, 0, readLen);
			}
		} catch (IOException e) {
			error = e;
			return null;
		}
		
		try {
			baos.close();
		} catch (IOException e) {
			error = e;
			return null;
		}
		return baos.toByteArray();
	}

	@Override
	protected void onPostExecute(byte[] result) {
		super.onPostExecute(result);
		
		if (!savePath.isEmpty() && result != null){
			File file = new File(savePath);
			// mkdirs creates the whole path, the file name included, as directories, and delete
			// then removes the empty last one, leaving the parent folders for writeBytes; for
			// a/b/c.txt that leaves a/b.
			file.mkdirs();
			file.delete();
			FileUtils.writeBytes(savePath, result);
		}
		
		// the listener is only told about successful downloads
		if (listener != null){
			// An empty body is not reported, and new String decodes with the platform default
			// charset.
			if (error == null && result != null && result.length != 0)
				listener.onDownloadComplete(url, new String(result));
		}
	}
	
}
