/*
 * Renders one group's ParamQueryBean options as grid cells, each showing the option's name. A cell
 * is styled white on blue when its select flag is true and black on gray otherwise. Cells are
 * recycled through a holder kept in the view tag.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.SchemeInfo;

import java.util.List;

public class SchemeGridAdapter extends BaseAdapter {
    private Context context;
    private List<SchemeInfo.DataBean.ParamQueryBean> list;

    public SchemeGridAdapter(Context context, List<SchemeInfo.DataBean.ParamQueryBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Expects a non-null list, with one cell per option.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        GridViewHolder viewHolder;
        // Only new views are inflated and searched; recycled ones return their holder from the
        // tag.
        if (view == null) {
            viewHolder = new GridViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.search_grid_item, null);
            viewHolder.text_serach_grid = (TextView) view.findViewById(R.id.text_serach_grid);
            view.setTag(viewHolder);
        } else {
            viewHolder = (GridViewHolder) view.getTag();
        }
        viewHolder.text_serach_grid.setText(list.get(position).getParamName());
        // Both branches set the color and the background, so a recycled cell never keeps the look
        // of the option it showed before.
        if (list.get(position).isSelect() == true) {
            viewHolder.text_serach_grid.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.text_serach_grid.setBackgroundResource(R.drawable.search_grid_blue);
        } else {
            viewHolder.text_serach_grid.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.text_serach_grid.setBackgroundResource(R.drawable.search_grid_gray);
        }

        return view;
    }

    class GridViewHolder {
        TextView text_serach_grid;
    }
}
