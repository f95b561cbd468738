/*
 * Lists reply voices using a VoiceListAdapter that each refresh rebuilds from getContext;
 * setOnItemClickListener forwards to that adapter, so call it again after any refresh.
 */
package com.zalladex.app.widget;

import android.content.Context;

import com.zalladex.app.adapter.VoiceListAdapter;

/**
 * The reply voice dialog.
 */
public class VoiceChooseDialog extends ChooseDialog<VoiceListAdapter> {

    public VoiceChooseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected VoiceListAdapter createAdapter() {
        return new VoiceListAdapter(getContext());
    }

    public void setOnItemClickListener(VoiceListAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
