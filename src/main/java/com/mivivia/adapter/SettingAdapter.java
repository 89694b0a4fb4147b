/*
 * Binds the settings menu rows from SubOperation items, choosing a divider for each row and a
 * fallback icon for each menu value. setData compares the row's region with the next item's region
 * through getAllData() to pick one of two divider views. It loads the menu image URL with a local
 * drawable to show on failure. Only menu value 11 shows a version label, built from the app's
 * version name.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.SubOperation;
import com.mivivia.utils.xUtilsImageUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.utils.JUtils;

/**
 * 设置页面的adapter 用于显示各个功能栏
 */
public class SettingAdapter extends RecyclerArrayAdapter<SubOperation> {

    public SettingAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder, so viewType is ignored.
        return new MyGrid(parent);
    }

    /**
     * setData reads the neighbouring item from the adapter's list, so the dividers depend on the
     * list order as well as on the bound item.
     */
    class MyGrid extends BaseViewHolder<SubOperation> {
        private LinearLayout ll_setting;
        private ImageView iv_setting_icon;
        private TextView tv_setting_text;
        private TextView tv_update;
        private View view_line ;
        private View view_line_plus ;
        public MyGrid(ViewGroup itemView) {
            super(itemView, R.layout.item_setting);
            this.ll_setting = $(R.id.ll_setting);
            this.iv_setting_icon = $(R.id.iv_setting_icon);
            this.tv_setting_text = $(R.id.tv_setting_text);
            this.tv_update = $(R.id.tv_update);
            this.view_line = $(R.id.view_line);
            this.view_line_plus = $(R.id.view_line_plus);
        }

        @Override
        public void setData(SubOperation data) {
            // The last row has no next item, so this check skips it and its dividers keep the
            // visibility they already had.
            if(getAdapterPosition()<getCount()-1)
            {
                // A region equal to the next item's shows view_line, and a change shows
                // view_line_plus. Example: regions A, A, B give view_line on row 0, view_line_plus
                // on row 1 and no change on row 2. The region must be non-null, since equals is
                // called on it.
                if(getAllData().get(getAdapterPosition()).getRegion().equals(getAllData().get(getAdapterPosition() + 1).getRegion()))
                {
                    view_line.setVisibility(View.VISIBLE);
                    view_line_plus.setVisibility(View.GONE);
                }
                else
                {
                    view_line.setVisibility(View.GONE);
                    view_line_plus.setVisibility(View.VISIBLE);
                }
            }
            // Each value from 1 to 11 picks its own fallback drawable, and every value except 11
            // hides tv_update. Any other value loads no icon and leaves tv_update as it was.
            if (data.getMenuValue() == 1) {
                tv_update.setVisibility(View.GONE);
                xUtilsImageUtils.Failurdisplay(iv_setting_icon,data.getMenuImageUrl(), R.mipmap.setting_login_code);
            } else if (data.getMenuValue() == 2) {
                tv_update.setVisibility(View.GONE);
                xUtilsImageUtils.Failurdisplay(iv_setting_icon,data.getMenuImageUrl(), R.mipmap.setting_pay_code);
            } else if (data.getMenuValue() == 3) {
                tv_update.setVisibility(View.GONE);
                xUtilsImageUtils.Failurdisplay(iv_setting_icon,data.getMenuImageUrl(), R.mipmap.setting_clear);
            } else if (data.getMenuValue() == 4) {
                tv_update.setVisibility(View.GONE);
                xUtilsImageUtils.Failurdisplay(iv_setting_icon,data.getMenuImageUrl(), R.mipmap.setting_about);
            } else if (data.getMenuValue() == 5) {
                tv_update.setVisibility(View.GONE);
                xUtilsImageUtils.Failurdisplay(iv_setting_icon,data.getMenuImageUrl(), R.mipmap.setting_suggestion);
            } else if (data.getMenuValue() == 6) {
                tv_update.setVisibility(View.GONE);
                xUtilsImageUtils.Failurdisplay(iv_setting_icon,data.getMenuImageUrl(), R.mipmap.setting_manager);
            } else if (data.getMenuValue() == 7) {
                tv_update.setVisibility(View.GONE);
                xUtilsImageUtils.Failurdisplay(iv_setting_icon,data.getMenuImageUrl(), R.mipmap.setting_house);
            } else if (data.getMenuValue() == 8) {
                tv_update.setVisibility(View.GONE);
                xUtilsImageUtils.Failurdisplay(iv_setting_icon,data.getMenuImageUrl(), R.mipmap.refresh_image);
            } else if (data.getMenuValue() == 9) {
                tv_update.setVisibility(View.GONE);
                xUtilsImageUtils.Failurdisplay(iv_setting_icon,data.getMenuImageUrl(), R.mipmap.setting_notice);
            } else if (data.getMenuValue() == 10) {
                tv_update.setVisibility(View.GONE);
                xUtilsImageUtils.Failurdisplay(iv_setting_icon,data.getMenuImageUrl(), R.mipmap.setting_share);
            } else if (data.getMenuValue() == 11) {
                tv_update.setVisibility(View.VISIBLE);
                // The label is the letter V followed by the version name JUtils returns.
                tv_update.setText("V"+ JUtils.getAppVersionName());
                xUtilsImageUtils.Failurdisplay(iv_setting_icon,data.getMenuImageUrl(), R.mipmap.setting_update);
            }
            // trim removes leading and trailing spaces from the name, which must be non-null.
            tv_setting_text.setText(data.getMenuName().trim());
        }
    }
}
