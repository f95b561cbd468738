/*
 * Lists ten fixed speech voice choices and marks the one that matches the voice stored in
 * SecretaryUtil. Unlike the gift and skill lists, the stored selection is read again on every
 * getView. Calling notifyDataSetChanged after the stored voice changes is therefore enough to move
 * the in-use mark. Rows are reused through a tag holder, and button taps pass the row's Voice to
 * the registered OnItemClickListener when one is set.
 */
package com.zalladex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalladex.app.apputils.SecretaryUtil;
import com.zalladex.app.model.Voice;
import com.xiaokui.koi.R;

import java.util.ArrayList;
import java.util.List;

public class VoiceListAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater mInflater;

    private List<Voice> mData = new ArrayList<Voice>();

    /**
     * Null until setOnItemClickListener runs. Taps check it each time and are dropped while it is
     * null.
     */
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(Voice model);
    }

    public VoiceListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        initData();
    }

    /**
     * The third argument is the name compared with SecretaryUtil.getVoice() in getView. Entry 0 is
     * the choice with no voice for chat replies.
     */
    private void initData() {

        Voice voice = new Voice(R.drawable.voice, 0, "none", "聊天无语音回复", 1, 0);
        mData.add(voice);
        Voice voice1 = new Voice(R.drawable.voice, 1, "vinn", "童声", 1, 0);
        mData.add(voice1);
        Voice voice2 = new Voice(R.drawable.voice, 2, "xiaoyan", "普通话1", 1, 0);
        mData.add(voice2);
        Voice voice3 = new Voice(R.drawable.voice, 3, "vixy", "普通话2", 1, 0);
        mData.add(voice3);
        Voice voice4 = new Voice(R.drawable.voice, 4, "vixq", "普通话3", 1, 0);
        mData.add(voice4);
        Voice voice5 = new Voice(R.drawable.voice, 5, "vixm", "粤语", 1, 0);
        mData.add(voice5);
        Voice voice6 = new Voice(R.drawable.voice, 6, "vixl", "台湾话", 1, 0);
        mData.add(voice6);
        Voice voice7 = new Voice(R.drawable.voice, 7, "vixr", "四川话", 1, 0);
        mData.add(voice7);
        Voice voice8 = new Voice(R.drawable.voice, 8, "vixyun", "东北话", 1, 0);
        mData.add(voice8);
        Voice voice9 = new Voice(R.drawable.voice, 9, "vixying", "陕西话", 1, 0);
        mData.add(voice9);

    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ItemViewTag viewTag;

        // Inflate and cache the child views only when there is no recycled row. Otherwise take the
        // cached holder back from the tag.
        if (convertView == null) {
            // 获取组件布局
            convertView = mInflater.inflate(R.layout.item_voice, null);
            // 组件item类
            viewTag = new ItemViewTag((RelativeLayout) convertView.findViewById(R.id.item),
                    (ImageView) convertView.findViewById(R.id.grid_icon),
                    (TextView) convertView.findViewById(R.id.lb_explain),
                    (Button) convertView.findViewById(R.id.btn_buy));
            // 关联
            convertView.setTag(viewTag);
        } else {
            viewTag = (ItemViewTag) convertView.getTag();
        }

        Voice voice = mData.get(position);
        viewTag.mIcon.setBackgroundResource(voice.getIcon());
        viewTag.mExplain.setText(voice.getExplain());
        // The comparison runs on each bind. If the stored voice matches no name, every row shows
        // the active use button. If two entries shared a name, both would show in use.
        if (voice.getName().equals(SecretaryUtil.getVoice())) {
            viewTag.mBuy.setBackgroundResource(R.drawable.btn_ok_disable);
            viewTag.mBuy.setText("使用中");
        } else {
            viewTag.mBuy.setBackgroundResource(R.drawable.btn_ok_selector);
            viewTag.mBuy.setText("使用");
        }

        // Rebinding replaces the listener a recycled row carried, so the tap reports the position
        // the row shows now, read from mData at tap time.
        viewTag.mBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mItemClickListener) {
                    mItemClickListener.onItemClick(mData.get(position));
                }
            }
        });
        return convertView;
    }

    /**
     * Keeps a row's child views so that a recycled row can be rebound without lookups.
     */
    class ItemViewTag {

        private RelativeLayout mItem;

        private ImageView mIcon;
        private TextView mExplain;

        private Button mBuy;

        public ItemViewTag(RelativeLayout item, ImageView icon, TextView explain, Button buy) {
            this.mItem = item;
            this.mIcon = icon;
            this.mExplain = explain;
            this.mBuy = buy;
        }
    }

}
