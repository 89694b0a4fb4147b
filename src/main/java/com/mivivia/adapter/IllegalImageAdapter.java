/*
 * Shows one image tile per entry in a grid. A selected tile gets a check icon and a blue-bordered
 * background, and an unselected tile gets a gray background with the icon hidden.
 * IllegalResoldAdapter builds one of these per row and fills it with addAll. Tile taps come
 * through the base RecyclerArrayAdapter's item click listener.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivivia.R;
import com.mivivia.entity.IllegalInfo;
import com.mivivia.utils.xUtilsImageUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class IllegalImageAdapter extends RecyclerArrayAdapter<IllegalInfo.DataBean.IllegalBean> {
    Context context;
    DisplayMetrics dm;
    public IllegalImageAdapter(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new IllegalImageViewHolder(parent);
    }
    /**
     * Converts dp to pixels using the display density and adds 0.5 before truncating, which rounds
     * to the nearest pixel. For example, at density 1.5, 15dp gives 22.5 + 0.5 = 23.
     */
    int  dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    class IllegalImageViewHolder extends BaseViewHolder<IllegalInfo.DataBean.IllegalBean> {
        /**
         * These initializers run after the BaseViewHolder constructor has inflated
         * item_image_illegal_grid, so the $ lookups find that layout's views.
         */
        private ImageView  iv_image_illegal=$(R.id.iv_image_illegal);
        private ImageView  iv_selected=$(R.id.iv_selected);
        private  LinearLayout  ll_image_layout=$(R.id.ll_image_layout);
        public IllegalImageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_image_illegal_grid);
        }
        @Override
        public void setData(IllegalInfo.DataBean.IllegalBean data) {
            xUtilsImageUtils.display(iv_image_illegal, data.getImageURL());
            // Both branches set visibility and background, so a recycled tile never keeps the
            // previous entry's selection look.
            if (data.isSelected()){
                iv_selected.setVisibility(View.VISIBLE);
                iv_selected.setImageResource(R.mipmap.add_selected);
                ll_image_layout.setBackgroundResource(R.drawable.bule_straight_bg);
            }else {
                iv_selected.setVisibility(View.GONE);
                ll_image_layout.setBackgroundResource(R.drawable.gray_product_bg);
            }
        }
    }
}
