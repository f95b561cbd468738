/*
 * Lists daily gifts with a PresentListAdapter from the inherited refresh; the click listener is
 * forwarded to whichever adapter refresh most recently installed on the list.
 */
package com.zalladex.app.widget;

import android.content.Context;

import com.zalladex.app.adapter.PresentListAdapter;

/**
 * The daily gift dialog.
 */
public class PresentChooseDialog extends ChooseDialog<PresentListAdapter> {

    public PresentChooseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected PresentListAdapter createAdapter() {
        return new PresentListAdapter(getContext());
    }

    public void setOnItemClickListener(PresentListAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
