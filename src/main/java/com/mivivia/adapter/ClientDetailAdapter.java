/*
 * Shows the buildings a customer was reported to, one EasyRecyclerView row each. Tapping follow
 * sends the record id and the stored mobile to HttpBase, then fills the row's nested ListView
 * through ClientGJAdapter and reveals it. Tapping delete asks for confirmation, then calls
 * HttpBase to delete the record, removes the row from this adapter and calls the DelClickListener.
 * Failures of either request are ignored, and the row stays as it was.
 */
package com.mivivia.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.ClientDetailsInfo;
import com.mivivia.entity.ClientGJInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 网络客详情: one row per building the customer was reported to, with its follow-up timeline
 * (loaded on demand) and a delete button.
 */
public class ClientDetailAdapter extends RecyclerArrayAdapter<ClientDetailsInfo.DataBean> {

    /**
     * The customer's mobile, which the follow-up request needs beside the record id.
     */
    private String mobile;
    /**
     * Optional; it is called after each successful delete, once the row has already left the
     * adapter.
     */
    private DelClickListener delClickListener;

    public ClientDetailAdapter(Context context, String mobile) {
        super(context);
        // mobile is fixed for the adapter's lifetime, so one adapter serves one customer.
        this.mobile = mobile;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClientDetailViewHolder(parent);
    }

    class ClientDetailViewHolder extends BaseViewHolder<ClientDetailsInfo.DataBean> {
        private TextView tv_building_name = $(R.id.tv_building_name);
        private TextView tv_commission = $(R.id.tv_commission);
        private TextView tv_add_time = $(R.id.tv_add_time);
        private TextView tv_follow = $(R.id.tv_follow);
        private TextView tv_delete = $(R.id.tv_delete);
        private ListView lv_follow = $(R.id.lv_follow);

        public ClientDetailViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_client_detail);
        }

        @Override
        public void setData(final ClientDetailsInfo.DataBean data) {
            tv_building_name.setText(data.getBuildingName());
            // Amount and unit are joined with no space between them, so 500 and 元 show as 500元.
            tv_commission.setText(data.getCommission() + data.getCommission_Unit());
            tv_add_time.setText(data.getAddTime());
            // A recycled row must not keep another record's timeline.
            lv_follow.setAdapter(null);
            lv_follow.setVisibility(View.GONE);
            // The timeline is fetched again on every tap, and each reply replaces the shown
            // adapter with a new one.
            tv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpBase.HttpCustomerFollowInfo(new MyCallBack() {
                        @Override
                        public void onOkSuccess(String result) {
                            ClientGJInfo info = GsonUtils.toBean(result, ClientGJInfo.class);
                            lv_follow.setAdapter(new ClientGJAdapter(getContext(), info.getData()));
                            lv_follow.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailure(String error) {
                        }
                    }, data.getCustomerID(), mobile);
                }
            });
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete request is sent only from the dialog's click callback.
                    MyUntils.showAlertDialog(getContext(), "删除记录", "确定删除该楼盘的报备记录吗？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HttpBase.HttpDelCustomer(new MyCallBack() {
                                @Override
                                public void onOkSuccess(String result) {
                                    // The row is found by its record object instead of the
                                    // holder's position, because the list may have shifted while
                                    // the request was in flight.
                                    remove(ClientDetailAdapter.this.getPosition(data));
                                    notifyDataSetChanged();
                                    // The screen closes itself once the last record is gone.
                                    if (delClickListener != null) {
                                        delClickListener.DelClick();
                                    }
                                }

                                @Override
                                public void onFailure(String error) {
                                }
                            }, data.getCustomerID());
                        }
                    });
                }
            });
        }
    }

    public void setOnDelClick(DelClickListener listener) {
        this.delClickListener = listener;
    }

    public interface DelClickListener {
        void DelClick();
    }
}
