/*
 * Binds floor-plan entries into a RecyclerView, showing an image and three text fields for each
 * one. Once there are more than three entries, the item count becomes effectively endless. Every
 * adapter position is folded back into the list as position modulo list size, so scrolling keeps
 * cycling through the same entries. The click callback receives that folded index, not the raw
 * adapter position.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.NewHouseDetail;
import com.mivivia.utils.xUtilsImageUtils;

import java.util.List;

public class HuxingAdapter  extends RecyclerView.Adapter<HuxingAdapter.ViewHolder> {
    /**
     * The adapter keeps this list as given, and every row lookup reads it, so changes to it show
     * up on the next bind.
     */
    private List<NewHouseDetail.DataBean.HListBean>  mDatas;

    private LayoutInflater mInflater;

    public HuxingAdapter(Context context, List<NewHouseDetail.DataBean.HListBean> datas)
    {
        mInflater = LayoutInflater.from(context);
        mDatas =  datas;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView  ivHuxing;
        TextView  tvHuxing;
        TextView  tvHuxingname;
        TextView  tvAcreage;
        public ViewHolder(View arg0)
        {
            super(arg0);
        }
    }
    @Override
    public int getItemCount() {
        // With three or fewer entries the real size is returned, so an empty list yields zero rows
        // and onBindViewHolder never divides by zero. With four or more, Integer.MAX_VALUE rows
        // make the list wrap around.
        if (mDatas.size()<=3){
            return mDatas.size();
        }else {
            return Integer.MAX_VALUE;
        }

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = mInflater.inflate(R.layout.item_huxing, viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The views are looked up once here and kept in the holder, so each rebind only sets
        // content.
        viewHolder.ivHuxing =  view.findViewById(R.id.iv_huxingImageUrl1);
        viewHolder.tvHuxing = view.findViewById(R.id.tv_huxing1);
        viewHolder.tvHuxingname = view.findViewById(R.id.tv_huxingname1);
        viewHolder.tvAcreage = view.findViewById(R.id.tv_acreage1);
        return viewHolder;
    }

    /**
     * Every lookup uses i % mDatas.size(). For example, with 5 entries, position 7 shows entry 2
     * and position 10 shows entry 0.
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        //设置图片
        xUtilsImageUtils.display(viewHolder.ivHuxing,mDatas.get(i%mDatas.size()).getHuXingImageUrl());




        viewHolder.tvHuxing.setText(mDatas.get(i%mDatas.size()).getHuXing());
        viewHolder.tvHuxingname.setText(mDatas.get(i%mDatas.size()).getHuXingName());
        viewHolder.tvAcreage.setText(mDatas.get(i%mDatas.size()).getAcreage());
        // A click handler is attached only if a listener is already set at bind time. Rows bound
        // before setOnItemClickListener stay unclickable until they are bound again.
        if (listener!=null){
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.OnItemClick(viewHolder.itemView, i%mDatas.size());
                    //点击回调interface
                }
            });}
    }

    /**
     * @param listener 用在item的点击回调接口
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    private OnItemClickListener  listener;//声明一个点击事件接口实例

    /**
     * item的点击事件回调接口
     */
    public interface OnItemClickListener {

        public void OnItemClick(View v, int position);

    }
}
