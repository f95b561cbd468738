package com.baidu.mobads;

/** Stand-in for the Baidu ad SDK's interstitial ad listener. */
public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdFailed(String reason);

    void onAdDismissed();

    void onAdClick(InterstitialAd ad);
}
