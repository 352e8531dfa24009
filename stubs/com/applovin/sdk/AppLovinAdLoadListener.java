// Stand-in for AppLovin's AppLovinAdLoadListener: load result callbacks.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {

    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
