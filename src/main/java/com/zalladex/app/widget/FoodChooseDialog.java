/*
 * Shows food items via a FoodListAdapter built by the base class's refresh; a listener set here is
 * lost once refresh replaces that adapter.
 */
package com.zalladex.app.widget;

import android.content.Context;

import com.zalladex.app.adapter.FoodListAdapter;

/**
 * The food dialog.
 */
public class FoodChooseDialog extends ChooseDialog<FoodListAdapter> {

    public FoodChooseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected FoodListAdapter createAdapter() {
        return new FoodListAdapter(getContext());
    }

    public void setOnItemClickListener(FoodListAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
