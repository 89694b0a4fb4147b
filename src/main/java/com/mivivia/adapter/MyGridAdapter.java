/*
 * Fills a grid of menu cells, each with an icon and a name, and hands the tapped cell's item to a
 * listener registered through setItemViewClick. Each MyGrid holder's setData picks a bundled icon
 * by row id, passes it with the image URL to xUtilsImageUtils.Failurdisplay, and attaches a click
 * handler that forwards to the shared listener field.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.MyHomeGridInfo;
import com.mivivia.utils.xUtilsImageUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MyGridAdapter extends RecyclerArrayAdapter<MyHomeGridInfo.DataBean.MyOperationBean> {
    Context context;
    /**
     * Shared by every cell's click handler; it stays null until setItemViewClick is called, so it
     * must be set before any cell is tapped.
     */
    private OnItemViewClickListener onItemClickListener;
    public MyGridAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyGrid(parent);
    }

    class MyGrid extends BaseViewHolder<MyHomeGridInfo.DataBean.MyOperationBean> {
        private LinearLayout ll_my_grid = $(R.id.ll_my_grid);
        private ImageView iv_my_grid_icon = $(R.id.iv_my_grid_icon);
        private TextView tv_my_grid_text = $(R.id.tv_my_grid_text);

        public MyGrid(ViewGroup parent) {
            super(parent, R.layout.item_my_home);
        }

        @Override
        public void setData(final MyHomeGridInfo.DataBean.MyOperationBean data) {
            // Row ids 15 through 22 each map to one mipmap icon, for example row id 17 pairs the
            // image URL with myself_credits; any other id skips the icon call, so the ImageView
            // keeps whatever it already holds.
            if (data.getRowId() == 15) {//我的钱包
                xUtilsImageUtils.Failurdisplay(iv_my_grid_icon, data.getMenuImageUrl(), R.mipmap.myself_wallet);
            } else if (data.getRowId() == 16) {//信息通知
                xUtilsImageUtils.Failurdisplay(iv_my_grid_icon, data.getMenuImageUrl(), R.mipmap.myself_message);
            } else if (data.getRowId()== 17) {//我的积分
                xUtilsImageUtils.Failurdisplay(iv_my_grid_icon, data.getMenuImageUrl(), R.mipmap.myself_credits);
            } else if (data.getRowId() == 18) {
                xUtilsImageUtils.Failurdisplay(iv_my_grid_icon, data.getMenuImageUrl(), R.mipmap.myself_illegal);
            } else if (data.getRowId()== 19) {
                xUtilsImageUtils.Failurdisplay(iv_my_grid_icon, data.getMenuImageUrl(), R.mipmap.myself_static);
            } else if (data.getRowId()== 20) {
                xUtilsImageUtils.Failurdisplay(iv_my_grid_icon, data.getMenuImageUrl(), R.mipmap.myself_news);
            } else if (data.getRowId()== 21) {//我的柜台
                xUtilsImageUtils.Failurdisplay(iv_my_grid_icon, data.getMenuImageUrl(), R.mipmap.myself_counter);
            } else if (data.getRowId()== 22) {//设置中心
                xUtilsImageUtils.Failurdisplay(iv_my_grid_icon, data.getMenuImageUrl(), R.mipmap.myself_setting);
            }
            tv_my_grid_text.setText(data.getMenuName());
            // The data parameter is final so the anonymous listener can capture it and report the
            // same item that was bound to this cell.
            ll_my_grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onMyClick(data);

                }
            });

        }
    }

    /**
     * Replaces any earlier listener; cells already bound use the new one, because their handlers
     * read the field at click time.
     */
    public void setItemViewClick(OnItemViewClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemViewClickListener {
        public void onMyClick(MyHomeGridInfo.DataBean.MyOperationBean data);
    }
}
