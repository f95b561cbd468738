/*
 * Lists costumes through a ClothesListAdapter created while the base constructor runs, so
 * createAdapter must not depend on subclass fields; the listener goes to the current adapter.
 */
package com.zalladex.app.widget;

import android.content.Context;

import com.zalladex.app.adapter.ClothesListAdapter;

/**
 * The costume shop dialog.
 */
public class ClothesChooseDialog extends ChooseDialog<ClothesListAdapter> {

    public ClothesChooseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected ClothesListAdapter createAdapter() {
        return new ClothesListAdapter(getContext());
    }

    public void setOnItemClickListener(ClothesListAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
