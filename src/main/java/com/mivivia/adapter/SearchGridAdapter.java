/*
 * Renders MyReSoldSearchInfo.ParamData options as grid cells showing each name. Selected options
 * appear as white text on blue, and the rest as black text on gray. Holders are kept in view tags
 * so recycled cells skip the view lookup.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.MyReSoldSearchInfo;

import java.util.List;

/**
 * 二手房的搜索类型的分类
 */
public class SearchGridAdapter extends BaseAdapter{
    private Context context;
    private List<MyReSoldSearchInfo.ParamData> list;

    public SearchGridAdapter(Context context, List<MyReSoldSearchInfo.ParamData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        if (list == null){
            return 0;
        }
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
        if (view == null){
            viewHolder = new GridViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.search_grid_item,null);
            viewHolder.text_serach_grid = (TextView) view.findViewById(R.id.text_serach_grid);
            view.setTag(viewHolder);
        } else {
            viewHolder = (GridViewHolder) view.getTag();
        }
        viewHolder.text_serach_grid.setText(list.get(position).getParamName());
        // Selection is read from isSelecte on every bind, so a cell's look follows that flag in
        // the list the next time the grid redraws.
        if (list.get(position).isSelecte() == true){
            viewHolder.text_serach_grid.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.text_serach_grid.setBackgroundResource(R.drawable.search_grid_blue);
        } else {
            // Reset explicitly so a recycled cell that was selected does not keep its highlight.
            viewHolder.text_serach_grid.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.text_serach_grid.setBackgroundResource(R.drawable.search_grid_gray);
        }

        return view;
    }

    class GridViewHolder{
        TextView text_serach_grid;
    }
}
