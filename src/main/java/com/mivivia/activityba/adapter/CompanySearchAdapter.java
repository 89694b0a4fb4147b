/*
 * Shows one row per search group, each with a label and a nested grid of key-value options from
 * SearchGridAdapter. The list is given once in the constructor. getView reuses rows through the
 * holder stored in the view tag and builds a new grid adapter on each bind. A grid click is passed
 * to the listener, if one is set, as the row index and the cell index.
 */
package com.mivivia.activityba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activityba.entity.CompanySearchInfo;
import com.mivivia.adapter.SearchGridAdapter;
import com.mivivia.view.MyGridView;
import com.tencent.bugly.Bugly;

import java.util.List;

/**
 * 公司查询适配器
 */

public class CompanySearchAdapter extends BaseAdapter {


    private List<CompanySearchInfo.DataBean> list;

    public CompanySearchAdapter(List<CompanySearchInfo.DataBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        if (list == null)
            return 0;
        return list.size();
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
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        SearchViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new SearchViewHolder();
            // Inflation uses the application context held by Bugly instead of the parent's
            // context.
            view = LayoutInflater.from(Bugly.applicationContext).inflate(R.layout.resold_search_item, null);
            holder.text_resold_item = (TextView) view.findViewById(R.id.text_resold_item);
            holder.grid_resold_item = (MyGridView) view.findViewById(R.id.grid_resold_item);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (SearchViewHolder) view.getTag();
        }

        // 赋值
        holder.text_resold_item.setText(list.get(i).getLabelName());

        // Replacing the grid adapter on every bind keeps a recycled row from showing the previous
        // group's options; the adapter field only holds the latest one.
        adapter = new SearchGridAdapter(Bugly.applicationContext, list.get(i).getKvList());
        holder.grid_resold_item.setAdapter(adapter);
        holder.grid_resold_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i1, long l) {
                // Clicks are dropped while no listener is set; i is the outer row captured as
                // final, and i1 is the grid cell.
                if (listener != null)
                    listener.OnGridItemClick(i, i1);
            }
        });
        return view;
    }

    /**
     * 适配器嵌套的九宫格点击器
     */

    private GridOnitemClickListener listener;
    private SearchGridAdapter adapter;

    public void setGridOnitemClickListener(GridOnitemClickListener listener) {
        this.listener = listener;
    }

    public interface GridOnitemClickListener {
        void OnGridItemClick(int position, int item);
    }

    class SearchViewHolder {
        TextView text_resold_item;
        MyGridView grid_resold_item;
    }
}
