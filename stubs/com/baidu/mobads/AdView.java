package com.baidu.mobads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Baidu ad SDK's banner view: an empty, hidden view; no ad is ever served. */
public class AdView extends View {
    private AdViewListener listener;

    public AdView(Context context, String adId) {
        super(context);
        setVisibility(GONE);
    }

    public void setListener(AdViewListener l) {
        listener = l;
        if (listener != null) {
            listener.onAdFailed("no ad");
        }
    }
}
