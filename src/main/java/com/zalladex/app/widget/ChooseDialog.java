package com.zalladex.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.xiaokui.koi.R;

/**
 * A shop dialog listing one adapter's items. refresh() builds the adapter anew, so the states it
 * reads at construction are current; the item listener has to be set again after it.
 */
public abstract class ChooseDialog<A extends BaseAdapter> extends Dialog {

    protected A adapter;
    private ListView listView;

    public ChooseDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_list);
        listView = (ListView) findViewById(R.id.list_items);
        refresh();
    }

    protected abstract A createAdapter();

    public void refresh() {
        adapter = createAdapter();
        listView.setAdapter(adapter);
    }
}
