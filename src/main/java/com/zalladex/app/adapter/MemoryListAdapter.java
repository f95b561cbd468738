/*
 * Shows learned question-and-answer entries. setKnowledgeList replaces the whole list and tells
 * the view to redraw. getView renders each entry as three lines: question, answer, and an
 * expression name looked up through SecretaryUtil.getExpressionName. Tapping a row hands its entry
 * to the OnItemClickListener. The list starts empty, so nothing appears until setKnowledgeList is
 * called.
 */
package com.zalladex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalladex.app.apputils.SecretaryUtil;
import com.zalladex.app.model.Knowledge;
import com.xiaokui.koi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ProjectName: xiaokui
 * @Package: com.zalladex.app.adapter
 * @ClassName: MemoryListAdapter
 * @Description: 记忆适配器
 */
public class MemoryListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the adapter's own list: setKnowledgeList copies the elements in, so later changes to
     * the caller's list are not seen until it is passed again.
     */
    private List<Knowledge.knowledgeList> mData = new ArrayList<Knowledge.knowledgeList>();
    private OnItemClickListener mItemClickListener;

    public MemoryListAdapter(Context context){
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    class ItemViewTag{
        private TextView lbtitle;

        public ItemViewTag(TextView title){
            this.lbtitle = title;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(Knowledge.knowledgeList knowledgeList);
    }

    public void setKnowledgeList(List<Knowledge.knowledgeList> list){
        // A null argument is treated as an empty list, which clears all rows instead of failing in
        // addAll.
        if (list == null) {
            list = new ArrayList<Knowledge.knowledgeList>();
        }
        mData.clear();
        mData.addAll(list);
        // Without this the view would keep the old count and stale rows.
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewTag viewTag;
        if(convertView == null){
            // 为view设置布局文件
            convertView = mInflater.inflate(R.layout.item_memory, null);
            viewTag = new ItemViewTag((TextView)convertView.findViewById(R.id.lb_title));
            // 为view设置标签
            convertView.setTag(viewTag);
        } else{
            // 取出标签
            viewTag = (ItemViewTag)convertView.getTag();
        }

        // Declared final so the click listener created below captures this row's entry directly
        // instead of looking it up by position later.
        final Knowledge.knowledgeList knowledge = mData.get(position);
        String question = knowledge.getQuestion();
        String answer = knowledge.getAnswer();
        String expressionName = SecretaryUtil.getExpressionName(knowledge.getExpression());
        // Text longer than 15 characters is cut to its first 15 plus '...'. For example, a
        // 20-character question shows 15 characters and the ellipsis, while one of exactly 15
        // characters is left whole.
        if (question.length() > 15) {
            question = question.substring(0, 15) + "..." ;
        }
        if (answer.length() > 15) {
            answer = answer.substring(0, 15) + "..." ;
        }

        viewTag.lbtitle.setText(new StringBuffer().append("问句：" + question + "\n")
                .append("答句：" + answer + "\n")
                .append("表情：" + expressionName));

        // The listener goes on the whole row rather than a button and is replaced on each bind, so
        // a recycled row reports the entry it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(knowledge);
                }
            }
        });
        return convertView;
    }
}
