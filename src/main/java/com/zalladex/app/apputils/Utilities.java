package com.zalladex.app.apputils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalladex.framework.Sign;

import net.tsz.afinal.http.AjaxParams;

import java.util.Map;

/**
 * Network helpers.
 */
public class Utilities {

    /**
     * True when the active network is connected.
     */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The fields of an answer-service call with the user's id added, and the sign over them all.
     */
    public static AjaxParams signedParams(Map<String, Object> map) {
        PhoneUtil.checkUser();
        map.put("user_id", SecretaryUtil.getUserId());
        AjaxParams params = new AjaxParams();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        params.put("sign", Sign.buildParams(map, "YOUR_SIGN_KEY"));
        return params;
    }
}
