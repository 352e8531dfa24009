// Stand-in for Airpush's AdListener: callbacks for the Prm ad formats, plus the banner listener.
package com.qyjutg.jcffvq221294;

public interface AdListener {

    void noAdAvailableListener();

    void onAdCached(AdType type);

    void onAdError(String message);

    void onSDKIntegrationError(String message);

    void onSmartWallAdClosed();

    void onSmartWallAdShowing();

    enum AdType { interstitial, appwall, overlay, smartwall, video }

    interface BannerAdListener {
        void onAdExpandedListner();

        void onAdLoadedListener();

        void onCloseListener();

        void noAdAvailableListener();

        void onErrorListener(String message);

        void onAdLoadingListener();

        void onAdClickListener();
    }
}
