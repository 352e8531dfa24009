/*
 * Gson-mapped versioned list of URL categories whose URLs are kept encrypted in JSON. fromString
 * decrypts them after parsing, and toString encrypts a copy before writing, so the in-memory
 * object stays in the decrypted form.
 */
package com.syvetro.update.models;

import com.google.gson.Gson;

import java.util.ArrayList;

public class DataFile {

	int currentVersion = 1;
	ArrayList<Category> categories = new ArrayList<Category>();

	public DataFile() {

	}

	/**
	 * Copies the version and each category's URLs, so encrypting the copy leaves the original as it
	 * is.
	 */
	public DataFile(DataFile dataFile) {
		currentVersion = dataFile.getCurrentVersion();
		for (int i = 0; i < dataFile.getCategories().size(); i++) {
			Category category = new Category();
			// Each copy gets its own Category and list, filled with the same URL elements.
			category.urls.addAll(dataFile.getCategories().get(i).urls);
			getCategories().add(category);
		}
	}

	public int getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(int currentVersion) {
		this.currentVersion = currentVersion;
	}

	public ArrayList<Category> getCategories() {
		return categories;
	}

	public void setCategories(ArrayList<Category> categories) {
		this.categories = categories;
	}

	public void encryptUrls() {
		for (int i = 0; i < getCategories().size(); i++) {
			getCategories().get(i).encryptUrls();
		}
	}

	public void decryptUrls() {
		for (int i = 0; i < getCategories().size(); i++) {
			getCategories().get(i).decryptUrls();
		}
	}

	public static DataFile fromString(String data) {
		Gson gson = new Gson();
		DataFile dataFile = gson.fromJson(data, DataFile.class);
		// Parse first, then decrypt each category in place, so callers get the decrypted form.
		dataFile.decryptUrls();
		return dataFile;
	}

	public static String toString(DataFile appListFile) {
		Gson gson = new Gson();
		DataFile dataFile = new DataFile(appListFile);
		dataFile.encryptUrls();
		return gson.toJson(dataFile, DataFile.class);
	}
}
