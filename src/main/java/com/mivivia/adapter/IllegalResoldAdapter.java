/*
 * Lists records, each with a code, a building name, an action label, and a nested three-column
 * grid of images. Each bind builds a new IllegalImageAdapter for the row and fills it with that
 * record's images. Both the label tap and the image taps go to one OnItemViewClickListener, which
 * receives the record plus the relevant positions.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.IllegalInfo;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class IllegalResoldAdapter extends RecyclerArrayAdapter<IllegalInfo.DataBean> {
    Context context;
    /**
     * All rows share this field, and each bind overwrites it, so it holds only the grid adapter of
     * the most recently bound row.
     */
    IllegalImageAdapter imageAdapter;
    public IllegalResoldAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new IllegalInfoHolder(parent);
    }

    class IllegalInfoHolder extends BaseViewHolder<IllegalInfo.DataBean> {
        private TextView tv_house_code=$(R.id.tv_house_code);
        private TextView tv_right=$(R.id.tv_right);
        private TextView tv_house_name=$(R.id.tv_house_name);
        private EasyRecyclerView erv_image_grid=$(R.id.erv_image_grid);
        public IllegalInfoHolder(ViewGroup parent) {
            super(parent, R.layout.item_illegal);
        }

        @Override
        public void setData(final IllegalInfo.DataBean data) {
            // Concatenating with an empty string turns the house code into text, whatever its
            // type.
            tv_house_code.setText(data.getHouseCode()+"");
            tv_house_name.setText(data.getBuildingName());
            // The label shows one text while the record's delete flag is set and another
            // otherwise. What a tap does is left to the listener.
            if (data.isDelete()){
                tv_right.setText("完成");
            }else {
                tv_right.setText("删除");
            }
            // A new adapter and layout manager on every bind keep a recycled row from showing the
            // previous record's images.
            imageAdapter = new IllegalImageAdapter(context);
            erv_image_grid.setLayoutManager(new GridLayoutManager(context, 3));
            erv_image_grid.setAdapter(imageAdapter);
            imageAdapter.addAll(data.getIllegal());

            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is used without a null check, so setItemViewClick must be
                    // called before the label can be tapped.
                    OnItemViewClickListener.OnRight(data,getPosition());
                }
            });
            imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                // imagePosition is the tile index inside this row's grid, and adapterPosition is
                // the row index in the outer list.
                OnItemViewClickListener.OnImages(data,position,getAdapterPosition());
                }
            });
        }
    }
    OnItemViewClickListener OnItemViewClickListener;
    public void setItemViewClick(OnItemViewClickListener  listener) {
        this.OnItemViewClickListener = listener;
    }
    public interface OnItemViewClickListener {
        void OnRight(IllegalInfo.DataBean data, int position);
        void OnImages(IllegalInfo.DataBean data,int  imagePosition, int adapterPosition);
    }
}
