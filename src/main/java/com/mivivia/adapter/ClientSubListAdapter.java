/*
 * Builds the second-level rows under a client in the client list, each showing a building name, a
 * state name and a state time for one entry. ClientListAdapter creates one instance per bound
 * client row and fills it with that client's entries. This adapter only maps each entry's three
 * fields into item_client_sub.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.ClientListInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 *
 *客户列表二级列表适配器
 */

public class ClientSubListAdapter extends RecyclerArrayAdapter<ClientListInfo.DataBeanX.DataBean> {
    Context context;

    public ClientSubListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClientSubViewHolder(parent);
    }

    class ClientSubViewHolder extends BaseViewHolder<ClientListInfo.DataBeanX.DataBean> {
        private TextView tv_building_name = $(R.id.tv_building_name);
        private TextView tv_state_name = $(R.id.tv_state_name);
        private TextView tv_state_time = $(R.id.tv_state_time);

        public ClientSubViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_client_sub);
        }

        /**
         * Only sets text, so the row has no per-state styling and no click behaviour of its own.
         */
        @Override
        public void setData(final ClientListInfo.DataBeanX.DataBean data) {
            tv_building_name.setText(data.getBuildingName());
            tv_state_name.setText(data.getStateName());
            tv_state_time.setText(data.getStateTime());
        }
    }

}
