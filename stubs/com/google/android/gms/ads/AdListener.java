// Stand-in for Google Mobile Ads' AdListener: empty load callbacks for subclasses to override.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
