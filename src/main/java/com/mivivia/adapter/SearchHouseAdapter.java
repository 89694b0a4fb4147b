/*
 * Lists SearchHouseData results in a RecyclerArrayAdapter, each row showing building name, area
 * name and address from search_house_item.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.SearchHouseData;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SearchHouseAdapter extends RecyclerArrayAdapter<SearchHouseData>{

    public SearchHouseAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHouseViewHolder(parent);
    }


    /**
     * Looks up the three text views once per holder, so setData only copies strings into them.
     */
    class SearchHouseViewHolder extends BaseViewHolder<SearchHouseData>{

        private TextView tv_house_name;//名字
        private TextView tv_area; //区域
        private TextView tv_address; //地址

        public SearchHouseViewHolder(ViewGroup parent) {
            super(parent, R.layout.search_house_item);

            tv_house_name = (TextView) $(R.id.tv_house_name);
            tv_area = (TextView) $(R.id.tv_area);
            tv_address = (TextView) $(R.id.tv_address);

        }

        @Override
        public void setData(SearchHouseData searchHouseData) {
            // Passes the item to the base holder first, then fills the row's three text fields.
            super.setData(searchHouseData);
            tv_house_name.setText(searchHouseData.getBuildingName());
            tv_area.setText(searchHouseData.getAreaName());
            tv_address.setText(searchHouseData.getBuildingAddress());

        }
    }
}
