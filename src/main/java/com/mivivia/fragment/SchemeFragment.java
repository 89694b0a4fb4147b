/*
 * Turns the inherited order-refresh screen into an editor for a named scheme of time points,
 * either creating a template or updating one. The activity's pos extra picks the mode: -1 means
 * create, and an index means edit, prefilled from that entry of OrderActivity.orderRefresh's
 * template list. A com.mivivia.finsh broadcast, listened for from onCreateView until onDestroy,
 * starts validation and the save request. On success the fragment broadcasts
 * com.mivivia.finshscheme and closes the activity.
 */
package com.mivivia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mivivia.R;
import com.mivivia.activityresold.OrderActivity;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.jude.utils.JUtils;

public class SchemeFragment extends OrderRefreshFragment {

    private LinearLayout layout_scheme_name;
    private EditText tv_scheme_name;
    private View view_selecte;
    private int pos;
    private MyBroadcastReceiver receiver;
    /**
     * Comma-joined time points, rebuilt just before each save request.
     */
    private String Times ="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before the parent builds the view; the matching unregister is in onDestroy.
        receiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivivia.finsh");
        getActivity().registerReceiver(receiver, filter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setVisbleView(View view) {
        // Defaults to -1 when the extra is absent, which selects create mode.
        pos = getActivity().getIntent().getIntExtra("pos", -1);
        view_selecte = view.findViewById(R.id.view_selecte);
        layout_scheme_name = (LinearLayout) view.findViewById(R.id.layout_scheme_name);
        tv_scheme_name = (EditText) view.findViewById(R.id.tv_scheme_name);
        // Shows the scheme-name field and hides the parent's selection, order-day and
        // selection-marker views.
        layout_scheme_name.setVisibility(View.VISIBLE);
        view_selecte.setVisibility(View.GONE);
        layout_selelct.setVisibility(View.GONE);
        layout_order_day.setVisibility(View.GONE);
        // Edit mode: fills the name and the inherited time state from the template at pos.
        if (pos >=0){
            tv_scheme_name.setText(OrderActivity.orderRefresh.getData().getOrderTemplate().get(pos).getPlanName());
            setValue(pos);
            IsCheck(iv_order_time, hourTime+":"+minuteTime);
        }
    }


    public void HttpSetOrderTemplate(){
        HttpBase.HttpSetOrderTemplate(new TemplateCallBack(),tv_scheme_name.getText().toString(),Times);
    }

    public void HttpUpdateTemplate(){
        // Reads the template ID at pos, so the receiver calls it only when pos >= 0.
        HttpBase.HttpUpdateTemplate(new TemplateCallBack(),tv_scheme_name.getText().toString(),Times,OrderActivity.orderRefresh.getData().getOrderTemplate().get(pos).getTemplateID());
    }

    class TemplateCallBack extends MyCallBack{
        @Override
        public void onOkSuccess(String result) {
            SuccessInfo info = GsonUtils.toBean(result,SuccessInfo.class);
            JUtils.Toast(info.getMsg());
            Intent intent = new Intent();
            intent.setAction("com.mivivia.finshscheme");
            getActivity().sendBroadcast(intent);
            getActivity().finish();
        }

        @Override
        public void onFailure(String result) {
            // refresh is inherited; each validation failure in the receiver also calls
            // OrderonFailure.
            refresh.OrderonFailure();
        }
    }

    @Override
    public void ModificationOrder() {

    }


    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.mivivia.finsh".equals(intent.getAction())) {
                // A blank or whitespace-only name stops the save before any request.
                if (tv_scheme_name.getText().toString().trim().length()<=0){
                    JUtils.Toast("请输入方案名");
                    refresh.OrderonFailure();
                }else {
                    if (timeSet.size()>0) {
                        // Reset so a repeated save does not append to the previous join. Example:
                        // entries printing as 08:00 and 12:30 build 08:00,12:30, and the trailing
                        // comma is cut off.
                        Times = "";
                        for (Object time : timeSet) {
                            Times += time.toString()+",";
                        }
                        if (Times.length()>0){
                            Times =Times.substring(0,Times.length()-1);
                        }
                        JUtils.Log("时间=========="+Times);
                        // pos decides between updating the existing template and creating a new
                        // one.
                        if (pos >=0){
                            HttpUpdateTemplate();
                        }else {
                            HttpSetOrderTemplate();
                        }
                    }else {
                        refresh.OrderonFailure();
                        JUtils.Toast("请至少选中一个时间点");
                    }
                }

            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView so the receiver is not left registered on
        // the activity.
        getActivity().unregisterReceiver(receiver);
    }
}
