/*
 * Shows the user's clients as a list, each row with a name, a phone number, a call button and a
 * nested list of that client's sub-entries. OnCreateViewHolder builds a ClientViewHolder from
 * activity_client_list. setData fills the texts and gives the nested EasyRecyclerView its own
 * ClientSubListAdapter, filled from data.getData().
 */
package com.mivivia.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.ClientListInfo;
import com.mivivia.utils.MyUntils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 我的客户
 */

public class ClientListAdapter extends RecyclerArrayAdapter<ClientListInfo.DataBeanX> {

    Context context;
    /**
     * Overwritten on every bind, so it refers only to the sub-adapter of the most recently bound
     * row.
     */
    ClientSubListAdapter adapter;
    public ClientListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClientViewHolder(parent);
    }

    class ClientViewHolder extends BaseViewHolder<ClientListInfo.DataBeanX>{
        private TextView client_name = $(R.id.client_name);
        private TextView client_phone = $(R.id.client_phone);
        private ImageView client_call = $(R.id.client_call);
        private EasyRecyclerView erv_sub_list = $(R.id.erv_sub_list);
        public ClientViewHolder(ViewGroup parent) {
            super(parent, R.layout.activity_client_list);
        }

        @Override
        public void setData(final ClientListInfo.DataBeanX data) {
            client_name.setText(data.getCustomerName());
            client_phone.setText(data.getMobile());
            // The listener is set again on every bind, so the captured data is the client
            // currently shown in this row.
            client_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyUntils.CallPhone(context,data.getMobile());
                }
            });
            erv_sub_list.setLayoutManager(new LinearLayoutManager(context));
            erv_sub_list.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
            // A fresh sub-adapter per bind means a recycled row starts empty before addAll, so
            // entries from the client it showed before do not carry over.
            adapter=new ClientSubListAdapter(context);
            erv_sub_list.setAdapter(adapter);
            adapter.setOnItemClickListener(null);
            adapter.addAll(data.getData());
            adapter.notifyDataSetChanged();
        }
    }
}
