package com.syvetro.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The store actions of the app's buttons.
 */
public final class AppActions {

	public static final String STORE_DETAILS = "market://details?id=";
	public static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

	/**
	 * The store's page of this app, as the rate buttons and the rate prompt open it.
	 */
	public static Intent rateIntent(Context context) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_DETAILS + context.getPackageName()));
	}

	public static void openDeveloperPage(Activity activity, String publisher) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + Uri.encode(publisher))));
	}

	public static void rateApp(Activity activity) {
		activity.startActivity(rateIntent(activity));
	}

	public static void shareApp(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, STORE_LINK + activity.getPackageName());
		activity.startActivity(Intent.createChooser(intent, null));
	}
}
