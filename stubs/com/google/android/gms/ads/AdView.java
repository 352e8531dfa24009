// Stand-in for Google Mobile Ads' AdView: no network; a request with an ad unit id reports a loaded blank ad, an empty id a failure.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored, and a missing size or ad unit id throws nothing, unlike the real
     * AdView, which throws IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean loaded = adUnitId != null && !adUnitId.isEmpty();
            if (loaded) {
                showBlankAd();
            }
            AdListener.report(listener, loaded);
        });
    }

    private void showBlankAd() {
        setBackgroundColor(Color.rgb(230, 230, 230));
        if (adSize != null) {
            float density = getResources().getDisplayMetrics().density;
            setMinimumWidth((int) (adSize.width * density));
            setMinimumHeight((int) (adSize.height * density));
        }
    }
}
