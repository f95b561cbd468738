/*
 * Backs a list of six skills whose states are read from SecretaryUtil once, when the adapter is
 * built. getView reuses rows through a tag holder. State 0 shows a price line, state 1 shows a use
 * button, and every other state shows a buy button. Button taps pass the row's Skill to the
 * registered OnItemClickListener, and do nothing when none is set.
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
import com.zalladex.app.model.Skill;
import com.xiaokui.koi.R;

import java.util.ArrayList;
import java.util.List;

public class SkillListAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater mInflater;

    private List<Skill> mData = new ArrayList<Skill>();

    /**
     * Null until setOnItemClickListener runs. It is checked on each tap, not when the row is
     * bound.
     */
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(Skill model);
    }

    public SkillListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        initData();
    }

    /**
     * States are fetched once per adapter. Each key, such as skill_03, is both the lookup key for
     * getSkillState and the Skill's second argument.
     */
    private void initData() {

        Skill skill = new Skill(R.drawable.skill, "skill_00", "自我介绍", 0, SecretaryUtil.getSkillState("skill_00"), 0, 0);
        mData.add(skill);
        Skill skill1 = new Skill(R.drawable.skill, "skill_01", "萌萌哒", 1, SecretaryUtil.getSkillState("skill_01"), 0, 500);
        mData.add(skill1);
        Skill skill2 = new Skill(R.drawable.skill, "skill_02", "心灵鸡汤", 2, SecretaryUtil.getSkillState("skill_02"), 0, 1000);
        mData.add(skill2);
        Skill skill3 = new Skill(R.drawable.skill, "skill_03", "打劫", 3, SecretaryUtil.getSkillState("skill_03"), 0, 1500);
        mData.add(skill3);
        Skill skill4 = new Skill(R.drawable.skill, "skill_04", "门前大桥下", 4, SecretaryUtil.getSkillState("skill_04"), 0, 1500);
        mData.add(skill4);
        Skill skill5 = new Skill(R.drawable.skill, "skill_05", "暖心", 5, SecretaryUtil.getSkillState("skill_05"), 0, 1000);
        mData.add(skill5);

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

        // With no recycled row, the layout is inflated and its views are cached in the tag. A
        // reused row reads them back from getTag.
        if (convertView == null) {
            // 获取组件布局
            convertView = mInflater.inflate(R.layout.item_skill, null);
            // 组件item类
            viewTag = new ItemViewTag((RelativeLayout) convertView.findViewById(R.id.item),
                    (ImageView) convertView.findViewById(R.id.grid_icon),
                    (TextView) convertView.findViewById(R.id.lb_skill),
                    (Button) convertView.findViewById(R.id.btn_buy));
            // 关联
            convertView.setTag(viewTag);
        } else {
            viewTag = (ItemViewTag) convertView.getTag();
        }

        Skill skill = mData.get(position);
        // Only state 0 gets the price line. For a gold value of 1000 the row shows the
        // explanation, a blank line, then 购买需1000金币.
        if (skill.getState() == 0) {
            viewTag.mExplain.setText(new StringBuffer().append(skill.getExplain() + "\n\n").append("购买需" + skill.getGold()).append("金币"));
        } else {
            viewTag.mExplain.setText(skill.getExplain());
        }

        viewTag.mIcon.setBackgroundResource(skill.getIcon());

        // This test is not the same as the text test above. State 1 shows the use button, while 0
        // and every other value show the orange buy button, so a state other than 0 or 1 shows buy
        // with no price.
        if (skill.getState() == 1) {
            viewTag.mBuy.setBackgroundResource(R.drawable.btn_ok_selector);
            viewTag.mBuy.setText("使用");
        } else {
            viewTag.mBuy.setBackgroundResource(R.drawable.orange_btn);
            viewTag.mBuy.setText(new StringBuffer().append("购买"));
        }

        // The listener is replaced on every bind so that a recycled row reports its current
        // position. The Skill is read from mData when the tap happens.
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
     * Caches a row's child views across rebinds of a recycled row.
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
