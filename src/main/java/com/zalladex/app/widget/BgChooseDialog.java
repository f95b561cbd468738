/*
 * Lists backgrounds through a BgListAdapter that the base constructor creates via createAdapter;
 * setOnItemClickListener reaches only the adapter that the latest refresh built.
 */
package com.zalladex.app.widget;

import android.content.Context;

import com.zalladex.app.adapter.BgListAdapter;

/**
 * The background shop dialog.
 */
public class BgChooseDialog extends ChooseDialog<BgListAdapter> {

    public BgChooseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected BgListAdapter createAdapter() {
        return new BgListAdapter(getContext());
    }

    public void setOnItemClickListener(BgListAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
