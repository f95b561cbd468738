package com.baidu.mobads;

import org.json.JSONObject;

/** Stand-in for the Baidu ad SDK's banner listener. */
public interface AdViewListener {
    void onAdReady(AdView adView);

    void onAdShow(JSONObject info);

    void onAdSwitch();

    void onAdFailed(String reason);

    void onAdClick(JSONObject info);
}
