/*
 * Runs a strip of text tabs that seems endless: getItemCount reports Integer.MAX_VALUE, and every
 * adapter position is mapped back into the string list by modulo. Each tab is a CustomTextView
 * built in code with a fixed width, and the tab whose wrapped index equals the selected position
 * is marked selected. setSelectedPosition changes that index and rebinds all rows, and taps are
 * reported through OnItemClickListener.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.view.CustomTextView;

import java.util.List;

public class CustomRecyclerAdapter extends RecyclerView.Adapter<CustomRecyclerAdapter.ViewHolder> implements CustomTextView.OnClickListener{

    /**
     * The selected index into mDatas, compared against the wrapped position i % itemCount, not
     * against a raw adapter position.
     */
    private int position;
    private List<String> mDatas;
    private int itemWidth;
    private int itemCount;
    private Context mContext;
    private LayoutInflater mInflater;

    public CustomRecyclerAdapter(Context context, List<String> datas) {
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = datas;
        this.mContext = context;
        // datas must not be null, because its size is read here. Tabs take a third of the screen
        // width when there are three or more strings and half otherwise: on a 1080 px screen, 5
        // strings give 360 px tabs and 2 strings give 540 px tabs.
        if (datas.size() >= 3) {
            itemWidth = context.getResources().getDisplayMetrics().widthPixels / 3; //屏幕宽度分成三份作为每项的宽度
        } else if (datas.size() == 2) {
            //当只有两个节目的时候进入这里
            itemWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
        } else {
            itemWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
        }

        // Cached when the adapter is built, so a later change to the list's size is not seen. An
        // empty list gives an item count of zero, so no modulo by zero is reached.
        itemCount = mDatas.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The tag holds the raw adapter position set in onBindViewHolder, which can be far
            // larger than the list, so a listener must take it modulo the list size to find the
            // string.
            int pos = (Integer) v.getTag();
            onItemClickListener.onItemClick(v, pos);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Here i is the view type, not a position; this class does not override getItemViewType,
        // so it is 0, and the selected state set below is replaced on every bind.
        int j = i % itemCount;
        CustomTextView tv = new CustomTextView(mContext);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        tv.setBackgroundResource(R.drawable.nh_image_type_selector);
        tv.setTextColor(Color.parseColor("#ffffff"));
        tv.setLayoutParams(lp);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(this);
        CustomRecyclerAdapter.ViewHolder viewHolder = new CustomRecyclerAdapter.ViewHolder(tv);
        if (j == position) {
            viewHolder.tv.setSelected(true);
        } else {
            viewHolder.tv.setSelected(false);
        }
        return viewHolder;
    }

    public int getPosition() {
        return position;
    }

    public void setSelectedPosition(int i) {
        this.position = i;
        this.notifyDataSetChanged();  //只要显示的list变化了，这个函数必须要调用的。否则没用。
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        int j = i % itemCount;
        // For example, with 4 strings, position 10 shows mDatas.get(2) and is selected only when
        // position is 2.
        viewHolder.tv.setText(mDatas.get(i % itemCount));
        viewHolder.tv.setTag(i);
        Log.e("adapter", "i : " + j + " position ： " + position);
        if (j == position) {
            viewHolder.tv.setSelected(true);
        } else {
            viewHolder.tv.setSelected(false);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // 返回极大值，配合取模实现循环展示
        return itemCount == 0 ? 0 : Integer.MAX_VALUE;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
