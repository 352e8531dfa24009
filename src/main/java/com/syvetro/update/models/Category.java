package com.syvetro.update.models;

import com.syvetro.util.CipherUtils;

import java.util.ArrayList;

/**
 * A category of a data file. Its URLs are encrypted in the serialized form.
 */
public class Category {

	ArrayList<String> urls = new ArrayList<String>();

	public void encryptUrls() {
		for (int i = 0; i < urls.size(); i++) {
			urls.set(i, CipherUtils.encrypt(urls.get(i)));
		}
	}

	public void decryptUrls() {
		for (int i = 0; i < urls.size(); i++) {
			urls.set(i, CipherUtils.decrypt(urls.get(i)));
		}
	}
}
