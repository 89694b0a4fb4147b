/*
 * Shows one grid cell per label type with its mark name, styled by the entity's selected flag. It
 * uses the same cell layout and holder reuse as TagProductsNumAdapter and differs only in the item
 * type and the text shown.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.TagProductsInfo;

import java.util.List;

/**
 * 标签 产品 类型的适配器
 *
 */
public class TagProductsTypeAdapter extends BaseAdapter {
    private List<TagProductsInfo.DataBean> list;
   Context context;
    public TagProductsTypeAdapter(List<TagProductsInfo.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list given at construction must be non-null, since its size is read without a check.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder ;
        if (convertView == null) {
            holder = new ViewHolder();
            // The inflater takes its context from the parent, while the colours are read through
            // the stored context.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_grid_item, null);
            holder.text_serach_grid = (TextView) convertView.findViewById(R.id.text_serach_grid);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.text_serach_grid.setText(list.get(position).getMarkName());
        // Every bind sets both the text colour and the background from the selected flag, so
        // toggling the flag and notifying the adapter restyles the cell.
        if(list.get(position).isSelecte()){
            holder.text_serach_grid.setTextColor(context.getResources().getColor(R.color.white));
            holder.text_serach_grid.setBackgroundResource(R.drawable.search_grid_blue);
        }else {
            holder.text_serach_grid.setTextColor(context.getResources().getColor(R.color.black));
            holder.text_serach_grid.setBackgroundResource(R.drawable.search_grid_gray);
        }
        return convertView;
    }
    class ViewHolder {
        TextView text_serach_grid;
    }



}
