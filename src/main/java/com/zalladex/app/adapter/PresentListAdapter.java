/*
 * Supplies a list view with eight fixed daily gift rows. Each row is built once in the
 * constructor, and its claim state is read from SecretaryUtil at that moment. getView reuses row
 * views through a tag holder. From each Present's number and state it works out the gold line and
 * the button look. Button taps go to the one registered OnItemClickListener, and taps made while
 * no listener is set are dropped.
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
import com.zalladex.app.model.Present;
import com.xiaokui.koi.R;

import java.util.ArrayList;
import java.util.List;

public class PresentListAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Filled only by initData. The order of entries sets each row's position and the value
     * getItemId returns for it.
     */
    private List<Present> mData = new ArrayList<Present>();

    /**
     * Null until setOnItemClickListener is called. Each tap checks it at the time of the tap, so a
     * listener set after the rows are bound still receives taps.
     */
    private OnItemClickListener mItemClickListener;

    /**
     * Receives the Present behind a tapped claim button. This adapter wires only the button to it,
     * not the row body.
     */
    public interface OnItemClickListener {
        void onItemClick(Present model);
    }

    public PresentListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        initData();
    }

    /**
     * Each state is fetched here once, and the adapter never asks SecretaryUtil again. A later
     * change in what getPresentState returns only shows if the Present objects are updated or a
     * new adapter is built.
     */
    private void initData() {
        // The second argument is the number that getView uses to choose the gold amount and the
        // button. The login row gets 0.
        Present present = new Present(R.drawable.daily, 0, "login_task", "每日登录礼包", SecretaryUtil.getPresentState("login_task"));
        mData.add(present);

        Present present1 = new Present(R.drawable.present, 1, "food_task", "每日喂食礼包", SecretaryUtil.getPresentState("food_task"));
        mData.add(present1);
        Present present2 = new Present(R.drawable.present, 2, "teach_task", "每日教学礼包", SecretaryUtil.getPresentState("teach_task"));
        mData.add(present2);
        Present present3 = new Present(R.drawable.present, 3, "chat_task", "每日聊天礼包", SecretaryUtil.getPresentState("chat_task"));
        mData.add(present3);
        Present present4 = new Present(R.drawable.present, 4, "chothes_task", "每日换装礼包", SecretaryUtil.getPresentState("chothes_task"));
        mData.add(present4);
        Present present5 = new Present(R.drawable.present, 5, "bg_task", "每日换场景礼包", SecretaryUtil.getPresentState("bg_task"));
        mData.add(present5);
        Present present6 = new Present(R.drawable.present, 6, "touch_task", "每日触碰礼包", SecretaryUtil.getPresentState("touch_task"));
        mData.add(present6);
        Present present7 = new Present(R.drawable.present, 7, "skill_task", "每日才艺礼包", SecretaryUtil.getPresentState("skill_task"));
        mData.add(present7);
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

        // A null convertView means there is no recycled row, so the layout is inflated and its
        // child views are looked up once and stored in the tag. A recycled row takes them back
        // from getTag and skips findViewById.
        if (convertView == null) {
            // 获取组件布局
            convertView = mInflater.inflate(R.layout.item_present, null);
            // 组件item类
            viewTag = new ItemViewTag((RelativeLayout) convertView.findViewById(R.id.item),
                    (ImageView) convertView.findViewById(R.id.grid_icon),
                    (TextView) convertView.findViewById(R.id.lb_explain),
                    (Button) convertView.findViewById(R.id.btn_draw));
            // 关联
            convertView.setTag(viewTag);
        } else {
            viewTag = (ItemViewTag) convertView.getTag();
        }

        Present present = mData.get(position);
        // Number 0 gives 200 gold, numbers 1 to 7 give 50, and any other number leaves 0. For
        // example, the chat row (number 3) shows 内含50金币 below its text.
        int gold = 0;
        if (present.getNum() == 0) {
            gold = 200;
        } else if (present.getNum() == 1) {
            gold = 50;
        } else if (present.getNum() == 2) {
            gold = 50;
        } else if (present.getNum() == 3) {
            gold = 50;
        } else if (present.getNum() == 4) {
            gold = 50;
        } else if (present.getNum() == 5) {
            gold = 50;
        } else if (present.getNum() == 6) {
            gold = 50;
        } else if (present.getNum() == 7) {
            gold = 50;
        }

        // Numbers 8 and 9 replace the gold line: 8 appends a fixed reward line and 9 shows the
        // explanation alone. Every other number appends the gold from above after a blank line.
        if (present.getNum() == 8) {
            viewTag.mExplain.setText(new StringBuffer().append(present.getExplain() + "\n\n").append("15秒奖100金币"));
        } else if (present.getNum() == 9) {
            viewTag.mExplain.setText(new StringBuffer().append(present.getExplain()));
        } else {
            viewTag.mExplain.setText(new StringBuffer().append(present.getExplain() + "\n\n").append("内含" + gold).append("金币"));
        }


        viewTag.mIcon.setBackgroundResource(present.getIcon());

        // Number checks run before state checks, so rows 8 and 9 keep their own button whatever
        // their state. For other rows, state 0 shows the claimable button, 1 the disabled claimed
        // look, and any other value the orange unfinished look.
        if (present.getNum() == 8) {
            viewTag.mDraw.setBackgroundResource(R.drawable.btn_ok_selector);
            viewTag.mDraw.setText("观看");
        } else if (present.getNum() == 9) {
            viewTag.mDraw.setBackgroundResource(R.drawable.btn_ok_selector);
            viewTag.mDraw.setText("进入");
        } else if (present.getState() == 0) {
            viewTag.mDraw.setBackgroundResource(R.drawable.btn_ok_selector);
            viewTag.mDraw.setText("领取");
        } else if (present.getState() == 1) {
            viewTag.mDraw.setBackgroundResource(R.drawable.btn_ok_disable);
            viewTag.mDraw.setText("已领取");
        } else {
            viewTag.mDraw.setBackgroundResource(R.drawable.orange_btn);
            viewTag.mDraw.setText("未完成");
        }

        // A new listener is set on every bind and replaces the one a recycled row carried, so a
        // tap reports the position the row shows now. The Present is fetched from mData at tap
        // time.
        viewTag.mDraw.setOnClickListener(new View.OnClickListener() {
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
     * Holds a row's child views so that rebinding a recycled row needs no lookups.
     */
    class ItemViewTag {

        private RelativeLayout mItem;

        private ImageView mIcon;
        private TextView mExplain;

        private Button mDraw;

        public ItemViewTag(RelativeLayout item, ImageView icon, TextView explain, Button draw) {
            this.mItem = item;
            this.mIcon = icon;
            this.mExplain = explain;
            this.mDraw = draw;
        }
    }

}
