/*
 * Shows skills through a SkillListAdapter made by createAdapter, which runs inside the base
 * constructor before this constructor's body; listeners go to the current adapter.
 */
package com.zalladex.app.widget;

import android.content.Context;

import com.zalladex.app.adapter.SkillListAdapter;

/**
 * The skill shop dialog.
 */
public class SkillChooseDialog extends ChooseDialog<SkillListAdapter> {

    public SkillChooseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected SkillListAdapter createAdapter() {
        return new SkillListAdapter(getContext());
    }

    public void setOnItemClickListener(SkillListAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
