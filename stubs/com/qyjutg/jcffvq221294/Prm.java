// Stand-in for Airpush's Prm: no network; every run method shows nothing and reports that no ad is available.
package com.qyjutg.jcffvq221294;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Prm {

    private final AdListener listener;

    public Prm(Activity activity, AdListener listener, boolean caching) {
        this.listener = listener;
    }

    /** Reports no fill a moment later on the main looper, as after a request that found no ad. */
    private void reportNoAd() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.noAdAvailableListener();
            }
        }, 100);
    }

    public void runCachedAd(Activity activity, AdListener.AdType type) {
        reportNoAd();
    }

    public void runRichMediaInterstitialAd() {
        reportNoAd();
    }

    public void runAppWall() {
        reportNoAd();
    }

    public void runOverlayAd() {
        reportNoAd();
    }

    public void runSmartWallAd() {
        reportNoAd();
    }

    public void runVideoAd() {
        reportNoAd();
    }
}
