package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the Baidu ad SDK's interstitial ad: loading always fails, nothing is shown. */
public class InterstitialAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String adId) {
    }

    public void setListener(InterstitialAdListener l) {
        listener = l;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdFailed("no ad");
        }
    }

    public boolean isAdReady() {
        return false;
    }

    public void showAd(Activity a) {
        // No ad is ever ready, so there is nothing to show.
    }
}
