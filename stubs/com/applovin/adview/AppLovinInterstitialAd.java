// Stand-in for AppLovin's AppLovinInterstitialAd: showAndRender displays nothing.
package com.applovin.adview;

import android.app.Activity;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAd {

    private AppLovinInterstitialAd() {
    }

    /**
     * Ignores both arguments, unlike the real SDK.
     */
    public static AppLovinInterstitialAd create(AppLovinSdk sdk, Activity activity) {
        return new AppLovinInterstitialAd();
    }

    public void showAndRender(AppLovinAd ad) {
    }
}
