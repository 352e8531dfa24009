// Stand-in for Airpush's banner AdView: no network; shows a blank 300 x 250 dp ad and reports it loaded once a listener is set.
package com.qyjutg.jcffvq221294;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener.BannerAdListener listener;

    public AdView(Activity activity, String bannerType, String placementType, boolean canShowMR,
            boolean showCloseButton, String animation) {
        super(activity);
        setBackgroundColor(Color.rgb(230, 230, 230));
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (300 * density));
        setMinimumHeight((int) (250 * density));
    }

    public void setAdListener(AdListener.BannerAdListener listener) {
        this.listener = listener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener.BannerAdListener l = AdView.this.listener;
                if (l != null) {
                    l.onAdLoadedListener();
                }
            }
        });
    }
}
