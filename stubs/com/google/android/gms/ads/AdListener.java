// Stand-in for Google Mobile Ads' AdListener: empty load callbacks for subclasses to override.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** Tells a listener set by then how a request ended, as the SDK does on the main looper. */
    static void report(AdListener listener, boolean loaded) {
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(1);
        }
    }
}
