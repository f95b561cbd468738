/*
 * Lists six fixed Food items. getView binds each into a recycled item_food row with its name, its
 * description and its cost in gold. The button's look comes from SecretaryUtil.getFoodFinished for
 * the item's key, queried afresh on every bind. The row text does not depend on any state field,
 * and a button press reaches the OnItemClickListener whether or not the item is marked finished.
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
import com.zalladex.app.model.Food;
import com.xiaokui.koi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ProjectName: xiaokui
 * @Package: com.zalladex.app.adapter
 * @ClassName: FoodListAdapter
 * @Description: 食物图片适配器
 */
public class FoodListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Filled once by initData in a fixed order; the class offers no way to replace it.
     */
    private List<Food> mData = new ArrayList<Food>();
    /**
     * Null until setOnItemClickListener is called, so presses are ignored before then.
     */
    private OnItemClickListener mItemClickListener;

    public FoodListAdapter(Context context){
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        initData();
    }

    private void initData() {
        // No per-item state is looked up here. Whether an item is used up is asked of
        // SecretaryUtil at bind time using its key, so calling notifyDataSetChanged is enough to
        // refresh the buttons.
        Food food = new Food(R.drawable.food00, "蛋糕", "05:00 ~ 09:00", "food_00", 0, 3, 3, 5, 8);
        mData.add(food);

        food = new Food(R.drawable.food01, "果汁", "09:00 ~ 11:00", "food_01", 0, 2, 2, 9, 10);
        mData.add(food);

        food = new Food(R.drawable.food02, "牛排", "11:00 ~ 13:00", "food_02", 0, 4, 4, 11, 12);
        mData.add(food);

        food = new Food(R.drawable.food03, "咖啡", "13:00 ~ 16:00", "food_03", 0, 1, 1, 13, 15);
        mData.add(food);

        food = new Food(R.drawable.food04, "薯片", "16:00 ~ 21:00", "food_04", 0, 2, 2, 16, 20);
        mData.add(food);

        food = new Food(R.drawable.food05, "牛奶", "21:00 ~ 23:00", "food_05", 0, 4, 4, 21, 22);
        mData.add(food);

    }

    /**
     * Holder for the five child views, stored in the row's tag so they are found only once per
     * inflated row.
     */
    class ItemViewTag{
        private RelativeLayout mItem;
        private ImageView mIcon;
        private TextView mName;
        private TextView mExplain;
        private Button mUse;

        public ItemViewTag(RelativeLayout item, ImageView icon, TextView name, TextView explain, Button use){
            this.mItem = item;
            this.mIcon = icon;
            this.mName = name;
            this.mExplain = explain;
            this.mUse = use;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(Food food);
    }

    @Override
    public int getCount(){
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
        // Inflates a new row only when the list supplies no recycled view; otherwise the tagged
        // holder is reused.
        if(convertView == null){
            // 为view设置布局文件
            convertView = mInflater.inflate(R.layout.item_food, null);
            viewTag = new ItemViewTag((RelativeLayout)convertView.findViewById(R.id.item),
                    (ImageView)convertView.findViewById(R.id.grid_icon),
                    (TextView)convertView.findViewById(R.id.lb_food_name),
                    (TextView)convertView.findViewById(R.id.lb_food_explain),
                    (Button)convertView.findViewById(R.id.btn_use));
            // 为view设置标签
            convertView.setTag(viewTag);
        }else{
            // 取出标签
            viewTag = (ItemViewTag)convertView.getTag();
        }

        Food food = mData.get(position);
        viewTag.mName.setText(food.getName());
        // The description and the 'use costs N gold' line are joined by a single newline and
        // always shown, finished or not.
        viewTag.mExplain.setText(new StringBuffer().append(food.getExplain() + "\n")
                .append("使用消耗" + food.getGold() + "金币"));

        // 设置图标图案
        viewTag.mIcon.setBackgroundResource(food.getIcon());

        // Finished items get the disabled look and 'used up' text, but only the background and
        // text change; the listener below is still attached and fires for them too.
        if(SecretaryUtil.getFoodFinished(food.getKey())){
            viewTag.mUse.setBackgroundResource(R.drawable.btn_ok_disable);
            viewTag.mUse.setText("已用完");
        }else {
            viewTag.mUse.setBackgroundResource(R.drawable.btn_ok_selector);
            viewTag.mUse.setText("使用");
        }

        // Set afresh on each bind so a recycled button reports its current position.
        viewTag.mUse.setOnClickListener(new View.OnClickListener() {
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
