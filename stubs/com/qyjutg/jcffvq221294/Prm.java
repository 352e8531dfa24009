// Stand-in for Airpush's Prm: no network; every run method shows nothing and reports nothing.
package com.qyjutg.jcffvq221294;

import android.app.Activity;

public final class Prm {

    public Prm(Activity activity, AdListener listener, boolean caching) {
    }

    public void runCachedAd(Activity activity, AdListener.AdType type) {
    }

    public void runRichMediaInterstitialAd() {
    }

    public void runAppWall() {
    }

    public void runOverlayAd() {
    }

    public void runSmartWallAd() {
    }

    public void runVideoAd() {
    }
}
