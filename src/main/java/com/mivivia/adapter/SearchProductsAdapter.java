/*
 * Lists SearchProductsInfo.DataBean results in a RecyclerArrayAdapter, showing only each item's
 * building name.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.SearchProductsInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SearchProductsAdapter extends RecyclerArrayAdapter<SearchProductsInfo.DataBean>{

    public SearchProductsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchProductsViewHolder(parent);
    }


    class SearchProductsViewHolder extends BaseViewHolder<SearchProductsInfo.DataBean>{

        private TextView tv_house_name;//名字

        public SearchProductsViewHolder(ViewGroup parent) {
            // Reuses the search_house_item layout but fills only tv_house_name; any other views in
            // that layout keep their defaults.
            super(parent, R.layout.search_house_item);

            tv_house_name = (TextView) $(R.id.tv_house_name);

        }

        @Override
        public void setData(SearchProductsInfo.DataBean searchHouseData) {
            // The base setData runs before the name is written.
            super.setData(searchHouseData);
            tv_house_name.setText(searchHouseData.getBuildingName());

        }
    }
}
