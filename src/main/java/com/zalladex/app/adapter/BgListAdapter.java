/*
 * Drives a list of background choices. The constructor builds a fixed list of six Bg entries, and
 * getView binds each one into a recycled item_bg row whose text and button depend on the entry's
 * state and on SecretaryUtil.getCurrentBg(). Pressing a row's button passes that row's Bg to the
 * listener given to setOnItemClickListener.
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
import com.zalladex.app.model.Bg;
import com.xiaokui.koi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ProjectName: xiaokui
 * @Package: com.zalladex.app.adapter
 * @ClassName: BgListAdapter
 * @Description: 背景图片适配器
 */
public class BgListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Filled once by initData and not changed afterwards, so positions 0 to 5 always map to the
     * same entries.
     */
    private List<Bg> mData = new ArrayList<Bg>();
    /**
     * Stays null until setOnItemClickListener is called, and button presses before that do
     * nothing.
     */
    private OnItemClickListener mItemClickListener;

    public BgListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        initData();
    }

    private void initData() {
        // Each entry's state is read from SecretaryUtil.getBgState with the entry's own key
        // string, only here at construction, while the current background is read again on every
        // getView.
        Bg bg = new Bg(R.drawable.bg00, 0, "bg_00", "卧室", SecretaryUtil.getBgState("bg_00"), 0);
        mData.add(bg);

        bg = new Bg(R.drawable.bg01, 1, "bg_01", "厨房", SecretaryUtil.getBgState("bg_01"), 200);
        mData.add(bg);

        bg = new Bg(R.drawable.bg02, 2, "bg_02", "游乐场", SecretaryUtil.getBgState("bg_02"), 200);
        mData.add(bg);

        bg = new Bg(R.drawable.bg03, 3, "bg_03", "樱花林", SecretaryUtil.getBgState("bg_03"), 200);
        mData.add(bg);

        bg = new Bg(R.drawable.bg04, 4, "bg_04", "游泳馆", SecretaryUtil.getBgState("bg_04"), 200);
        mData.add(bg);

        bg = new Bg(R.drawable.bg05, 5, "bg_05", "海滩", SecretaryUtil.getBgState("bg_05"), 200);
        mData.add(bg);
    }

    /**
     * View holder stored in each row's tag, so findViewById runs only when a row is first inflated
     * and not on every rebind.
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

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(Bg bg);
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
        // A null convertView means no recycled row is on offer, so a new one is inflated and its
        // holder attached; otherwise the holder stored earlier is reused.
        if (convertView == null) {
            // 为view设置布局文件
            convertView = mInflater.inflate(R.layout.item_bg, null);
            viewTag = new ItemViewTag((RelativeLayout) convertView.findViewById(R.id.item),
                    (ImageView) convertView.findViewById(R.id.grid_icon),
                    (TextView) convertView.findViewById(R.id.lb_explain),
                    (Button) convertView.findViewById(R.id.btn_buy));
            // 为view设置标签
            convertView.setTag(viewTag);
        } else {
            // 取出标签
            viewTag = (ItemViewTag) convertView.getTag();
        }

        Bg bg = mData.get(position);
        // 设置图标图案
        viewTag.mIcon.setBackgroundResource(bg.getIcon());
        // 设置文字
        if (bg.getState() == 0) {
            viewTag.mExplain.setText(new StringBuffer().append(bg.getExplain() + "\n\n")
                    .append("购买需" + bg.getGold() + "金币"));
        } else {
            viewTag.mExplain.setText(bg.getExplain());
        }

        // The in-use check comes first, so the current background shows a disabled 'in use' button
        // even when its state would otherwise offer 'use' or 'buy'.
        if (bg.getNum() == SecretaryUtil.getCurrentBg()) {
            viewTag.mBuy.setBackgroundResource(R.drawable.btn_ok_disable);
            viewTag.mBuy.setText("使用中");
        } else {
            // State 1 offers 'use'; every other state, including 0, falls through to the orange
            // 'buy' button.
            if (bg.getState() == 1) {
                viewTag.mBuy.setBackgroundResource(R.drawable.btn_ok_selector);
                viewTag.mBuy.setText("使用");
            } else {
                viewTag.mBuy.setBackgroundResource(R.drawable.orange_btn);
                viewTag.mBuy.setText(new StringBuffer().append("购买"));
            }
        }

        // A fresh listener is set on every bind, so a recycled button reports the position it now
        // shows rather than the one it was created for.
        viewTag.mBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mData.get(position));
                }
            }
        });

        return convertView;
    }
}
