// Stand-in for AppLovin's ad service: no network; with an "applovin.sdk.key" manifest meta-data value it reports a blank ad, without one a failure (-1).
package com.applovin.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinAdService {

    private final Context context;

    AppLovinAdService(Context context) {
        this.context = context;
    }

    public void loadNextAd(AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        Bundle metaData = context.getApplicationInfo().metaData;
        String key = metaData == null ? null : metaData.getString("applovin.sdk.key");
        final boolean ok = key != null && !key.isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    listener.adReceived(new AppLovinAd());
                } else {
                    listener.failedToReceiveAd(-1);
                }
            }
        });
    }
}
