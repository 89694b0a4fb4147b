/*
 * Shows a list of titled sections, each with its own grid of parameters, and reports a tap as the
 * pair of section position and grid cell position. Each getView binds a new SearchGridAdapter over
 * the section's getDatalist and reattaches the grid click handler. Because of this, a recycled row
 * always reports the section it currently shows.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.MyReSoldSearchInfo;
import com.mivivia.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ReSoldSearchAdapter extends BaseAdapter {
    private Context context;
    private List<MyReSoldSearchInfo.MyData> list;
    /**
     * adapter and listpara are overwritten on every getView, so they refer only to the grid of the
     * most recently bound row.
     */
    SearchGridAdapter adapter;
    List<MyReSoldSearchInfo.ParamData> listpara;
    GridOnitemClickListener listener;
    public ReSoldSearchAdapter(Context context, List<MyReSoldSearchInfo.MyData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        if (list == null) return 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        listpara = new ArrayList<>();
        SearchViewHolder holder;
        if (convertView == null) {
            holder = new SearchViewHolder();
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied. The holder is stored as the tag so recycled views skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.resold_search_item, null);
            holder.text_resold_item = (TextView) convertView.findViewById(R.id.text_resold_item);
            holder.grid_resold_item = (MyGridView) convertView.findViewById(R.id.grid_resold_item);
            convertView.setTag(holder);
        } else {
            holder = (SearchViewHolder) convertView.getTag();
        }
        listpara = list.get(position).getDatalist();
        holder.text_resold_item.setText(list.get(position).getTitlle());
        adapter = new SearchGridAdapter(context, listpara);
        holder.grid_resold_item.setAdapter(adapter);
        holder.grid_resold_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                // position is the outer row captured from this getView call and postion is the
                // grid cell. The listener must be set before a tap, because it is called without a
                // null check.
                listener.OnGridItemClick(position, postion);
            }
        });
        return convertView;
    }

    class SearchViewHolder {
        TextView text_resold_item;
        MyGridView grid_resold_item;
    }

    public void setGridOnitemClickListener(GridOnitemClickListener listener) {
        this.listener = listener;
    }

    public interface GridOnitemClickListener {
        void OnGridItemClick(int listposition, int gridpostion);
    }
}
