/*
 * Lists a client's follow-up records as a vertical timeline, each row showing a follow-up time and
 * its details. getView inflates client_gj_item once per recycled row, caches its four child views
 * in a ViewHolder kept in the view's tag, then fills the text and picks the colors. The row at
 * position 0 is drawn in the index_tittle color with a green dot, and every other row is drawn in
 * gj_gray with a gray dot.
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
import com.mivivia.entity.ClientGJInfo;

import java.util.List;

/**
 * 客户跟进
 */

public class ClientGJAdapter extends BaseAdapter {
    private Context context;
    private List<ClientGJInfo.DataBean> list;

    public ClientGJAdapter(Context context, List<ClientGJInfo.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return list == null ? 0 : list.size();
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The layout is inflated with a null parent, so the layout_ attributes on its root are
            // not applied from the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.client_gj_item, null);
            viewHolder.view_point = (ImageView) convertView.findViewById(R.id.view_point);
            viewHolder.view_line = convertView.findViewById(R.id.view_line);
            viewHolder.text_time = (TextView) convertView.findViewById(R.id.text_time);
            viewHolder.text_details = (TextView) convertView.findViewById(R.id.text_details);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its ViewHolder in its tag, so the findViewById
            // lookups are skipped.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.text_time.setText(list.get(position).getFollowTime());
        viewHolder.text_details.setText(list.get(position).getDetails());
        // Both branches set every color, since a recycled row may have been position 0 and would
        // otherwise keep the green styling on a later row.
        if (position == 0) {
            viewHolder.view_line.setBackgroundResource(R.color.index_tittle);
            viewHolder.view_point.setImageResource(R.drawable.circle_green_shape);
            viewHolder.text_time.setTextColor(context.getResources().getColor(R.color.index_tittle));
            viewHolder.text_details.setTextColor(context.getResources().getColor(R.color.index_tittle));
        } else {
            viewHolder.view_line.setBackgroundResource(R.color.gj_gray);
            viewHolder.view_point.setImageResource(R.drawable.circle_gray_shape);
            viewHolder.text_time.setTextColor(context.getResources().getColor(R.color.gj_gray));
            viewHolder.text_details.setTextColor(context.getResources().getColor(R.color.gj_gray));
        }
        return convertView;
    }

    class ViewHolder {
        ImageView view_point;
        View view_line;
        TextView text_time;
        TextView text_details;
    }

}
