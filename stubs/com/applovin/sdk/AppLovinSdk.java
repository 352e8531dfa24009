// Stand-in for AppLovin's SDK entry point: no network; hands out one ad service per application.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {

    private static AppLovinSdk instance;

    private final AppLovinAdService adService;

    private AppLovinSdk(Context context) {
        adService = new AppLovinAdService(context.getApplicationContext());
    }

    public static void initializeSdk(Context context) {
        getInstance(context);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(context);
        }
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
