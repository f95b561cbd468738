/*
 * Backs a list of costume choices. Eight Clothes entries are built once in the constructor,
 * getView binds each into a recycled item_clothes row, and the row's button forwards its Clothes
 * to the OnItemClickListener. What a row shows depends first on whether the costume's period
 * equals SecretaryUtil.getCurrentPeriod(), then on whether its number equals
 * SecretaryUtil.getCurrentModel(), and last on its stored state.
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
import com.zalladex.app.model.Clothes;
import com.xiaokui.koi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ProjectName: xiaokui
 * @Package: com.zalladex.app.adapter
 * @ClassName: ClothesListAdapter
 * @Description: 衣服图片适配器
 */
public class ClothesListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Built once by initData, and its order fixes each row's position and the id returned by
     * getItemId.
     */
    private List<Clothes> mData = new ArrayList<Clothes>();
    /**
     * Null until setOnItemClickListener is called; until then button presses are ignored.
     */
    private OnItemClickListener mItemClickListener;

    public ClothesListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        initData();
    }

    private void initData() {
        // Costume states come from SecretaryUtil.getCostumeState keyed by the model string and are
        // read only here, whereas the current period and model are read again on each getView.
        Clothes clothes = new Clothes(R.drawable.clothes00, "幼年阶段可使用", "model_00", 0, SecretaryUtil.getCostumeState("model_00"), 0, 0);
        mData.add(clothes);

        clothes = new Clothes(R.drawable.clothes01, "少女阶段可使用", "model_01", 1, SecretaryUtil.getCostumeState("model_01"), 0, 1);
        mData.add(clothes);

        clothes = new Clothes(R.drawable.clothes02, "少女阶段可使用", "model_02", 2, SecretaryUtil.getCostumeState("model_02"), 300, 1);
        mData.add(clothes);

        clothes = new Clothes(R.drawable.clothes03, "成年阶段可使用", "model_03", 3, SecretaryUtil.getCostumeState("model_03"), 0, 2);
        mData.add(clothes);

        clothes = new Clothes(R.drawable.clothes04, "成年阶段可使用", "model_04", 4, SecretaryUtil.getCostumeState("model_04"), 3000, 2);
        mData.add(clothes);

        clothes = new Clothes(R.drawable.clothes05, "成年阶段可使用", "model_05", 5, SecretaryUtil.getCostumeState("model_05"), 2000, 2);
        mData.add(clothes);

        clothes = new Clothes(R.drawable.clothes06, "成年阶段可使用", "model_06", 6, SecretaryUtil.getCostumeState("model_06"), 1000, 2);
        mData.add(clothes);

        clothes = new Clothes(R.drawable.clothes07, "成年阶段可使用", "model_07", 7, SecretaryUtil.getCostumeState("model_07"), 4000, 2);
        mData.add(clothes);
    }

    /**
     * View holder kept in the row's tag so the four child views are looked up once per inflated
     * row.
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
        public void onItemClick(Clothes clothes);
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
        // Inflates and tags a new row only when no recycled view is supplied; a recycled row
        // already carries its holder.
        if (convertView == null) {
            // 为view设置布局文件
            convertView = mInflater.inflate(R.layout.item_clothes, null);
            viewTag = new ItemViewTag((RelativeLayout) convertView.findViewById(R.id.item),
                    (ImageView) convertView.findViewById(R.id.grid_icon),
                    (TextView) convertView.findViewById(R.id.lb_clothes_explain),
                    (Button) convertView.findViewById(R.id.btn_buy));
            // 为view设置标签
            convertView.setTag(viewTag);
        } else {
            // 取出标签
            viewTag = (ItemViewTag) convertView.getTag();
        }

        Clothes clothes = mData.get(position);
        // 设置图标图案
        viewTag.mIcon.setBackgroundResource(clothes.getIcon());

        // Rows whose period differs from the current one skip every state check and take the
        // 'unavailable' branch at the end. Only the button's look and text change there, and the
        // click listener is still set below, so presses on those rows also reach the listener.
        if(clothes.getPeriod() == SecretaryUtil.getCurrentPeriod()) {
            // Within the current period the worn model wins over state and shows 'in use' whatever
            // its state is.
            if(clothes.getNum() == SecretaryUtil.getCurrentModel()) {
                viewTag.mBuy.setBackgroundResource(R.drawable.btn_ok_disable);
                viewTag.mBuy.setText("使用中");
            }else {
                // State 1 offers 'use'; any other state shows the orange 'buy' button.
                if (clothes.getState() == 1) {
                    viewTag.mBuy.setBackgroundResource(R.drawable.btn_ok_selector);
                    viewTag.mBuy.setText("使用");
                } else {
                    viewTag.mBuy.setBackgroundResource(R.drawable.orange_btn);
                    viewTag.mBuy.setText(new StringBuffer().append("购买"));
                }
            }
            // 设置文字
            if (clothes.getState() == 0) {
                viewTag.mExplain.setText(new StringBuffer().append(clothes.getExplain() + "\n\n")
                        .append("购买需" + clothes.getGold() + "金币"));
            } else {
                viewTag.mExplain.setText(clothes.getExplain());
            }
        }else {
            viewTag.mBuy.setBackgroundResource(R.drawable.btn_default_normal_disable);
            viewTag.mBuy.setText("不可用");
            viewTag.mExplain.setText(clothes.getExplain());
        }

        // Replaced on every bind so a recycled row's button reports the position it currently
        // displays.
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
