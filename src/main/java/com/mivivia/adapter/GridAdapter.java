/*
 * Drives the house-photo upload grid. getCount and getView together decide whether a trailing add
 * cell appears, and each photo cell shows the image that xUtilsImageUtils loads from its original
 * path. The list is kept by reference, so the caller edits it and then notifies the adapter to
 * redraw.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.ImageBean;
import com.mivivia.utils.xUtilsImageUtils;

import java.util.List;

/**
 * 类描述: 房源图片的adapter; below the limit, the cell after the last image is the add-picture slot.
 */
public class GridAdapter extends BaseAdapter {

    private Context context;

    private List<ImageBean> list;

    /**
     * Most images the grid takes; once reached, the add slot is not shown.
     */
    private int total;

    public GridAdapter(Context context, List<ImageBean> list, int total) {
        this.context = context;
        this.list = list;
        this.total = total;
    }

    @Override
    public int getCount() {
        // With total 9, three photos give 4 cells, the fourth being the add slot, while nine
        // photos give 9 cells and no add slot.
        return list.size() < total ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_uploading_image, viewGroup, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.item_gridview_image);
            holder.item_tv_btt = (TextView) convertView.findViewById(R.id.item_tv_btt);
            // The delete badge is hidden once, when the cell is created. No later bind shows it
            // again, so recycled cells stay without it.
            convertView.findViewById(R.id.image_del).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the position right after the last photo is the add slot; it matches the extra cell
        // that getCount adds.
        if (i == list.size()) {
            holder.image.setImageResource(R.mipmap.icon_addpic_unfocused);
            holder.item_tv_btt.setVisibility(View.GONE);
        } else {
            xUtilsImageUtils.display(holder.image, list.get(i).getOriginalPath());
            // The title image carries the 标题图 label.
            holder.item_tv_btt.setVisibility(list.get(i).isTitleImg() ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView item_tv_btt;
    }
}
