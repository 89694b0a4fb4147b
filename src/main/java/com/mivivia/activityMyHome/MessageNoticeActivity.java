/*
 * Shows the SMS reminder settings as a list and lets the user switch each reminder on or off. On
 * creation the list is set up first, and then the reminder settings are requested from the server;
 * the response is kept in notice and its entries fill the adapter. A tap on an item arrives
 * through OnSetting, which sends the opposite state for that row with the shared SMSID. A
 * successful reply updates the stored entry and refills the adapter so the row redraws.
 */
package com.mivivia.activityMyHome;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.NoticeSettingAdapter;
import com.mivivia.entity.NoticeMessage;
import com.mivivia.entity.SuccessModifyBrandInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import it.gmariotti.recyclerview.adapter.ScaleInAnimatorAdapter;

import java.util.List;

/**
 * 消息提醒设置
 */

public class MessageNoticeActivity extends BaseActivity implements NoticeSettingAdapter.OnItemViewClickListener{

    private TextView tv_top;
    private EasyRecyclerView erv_notice_setting;
    private NoticeSettingAdapter adapter;
    /**
     * Last parsed list response. OnSetting and the toggle callback read entries from it by row
     * position, so it is null until the first list reply has been parsed.
     */
    private NoticeMessage notice;
    /**
     * Taken from the list response and sent unchanged with every toggle request.
     */
    private int SMSID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notice);
        initView();
        initReCyclerView();
        // Runs after the adapter exists, because the success callback adds the returned entries
        // straight into it.
        httpSMSRemindList();
    }

    private void initView(){
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("短信提醒");

    }

    /**
     * 初始化adapter
     */
    public void initReCyclerView() {
        erv_notice_setting = (EasyRecyclerView) findViewById(R.id.erv_notice_setting);
        erv_notice_setting.setLayoutManager(new LinearLayoutManager(this));
        // The divider is transparent and 2dp thick, so it only adds spacing between rows.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R
                .color.transparent), JUtils.dip2px(2),
                0, 0);//分割线
        itemDecoration.setDrawLastItem(false);//最后一项不绘制分割线
        erv_notice_setting.addItemDecoration(itemDecoration);
        adapter = new NoticeSettingAdapter(this);
        ScaleInAnimatorAdapter animatorAdapter = new ScaleInAnimatorAdapter<>(adapter,
                erv_notice_setting.getRecyclerView());
        erv_notice_setting.setAdapterWithProgress(animatorAdapter);
        adapter.setNoMore(R.layout.view_nomore);//没有更多数据的时候提示
        // 可以设置3种颜色
        erv_notice_setting.setRefreshingColorResources(R.color.index_tittle,
                R.color.textRed,
                R.color.black);
        erv_notice_setting.setAdapter(adapter);
        adapter.setItemViewClick(this);

    }

    public void httpSMSRemindList(){
        HttpBase.HttpSMSRemindList(new MyCallBack() {
            @Override
            public void onOkSuccess(String string) {
                notice = GsonUtils.toBean(string, NoticeMessage.class);
                // The same data object supplies both the shared id and the rows, so the adapter
                // order matches the order of getSMSConfig() that OnSetting later indexes by
                // position.
                SMSID = notice.getData().getSMSID();
                adapter.addAll(notice.getData().getSMSConfig());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String error) {

            }
        });

    }

    /**
     * The SMSID parameter shadows the field of the same name; position must index the same row in
     * notice's config list and in the adapter.
     */
    public void httpSetSMSRemind(int isOpen,int productType,int SMSID,final int position){
        HttpBase.HttpSetSMSRemind(new MyCallBack() {
            @Override
            public void onOkSuccess(String string) {
                SuccessModifyBrandInfo msg = GsonUtils.toBean(string, SuccessModifyBrandInfo.class);
                if (msg.isSuccess()) {
                    JUtils.Toast(msg.getMsg());
                    // The current rows are captured, the adapter is emptied, the tapped entry in
                    // notice gets the value just sent, and the captured rows are added back so the
                    // list redraws with the new switch state.
                    List<NoticeMessage.DataBean.SMSConfigBean> list = adapter.getAllData();
                    adapter.clear();
                    notice.getData().getSMSConfig().get(position).setIsOpen(isOpen);
                    adapter.addAll(list);
                } else {
                    JUtils.Toast(msg.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {

            }
        },isOpen,productType,SMSID);

    }

    /**
     * 切换对应条目的短信提醒开关
     * @param sMSConfigBean
     * @param position
     */
    @Override
    public void OnSetting(NoticeMessage.DataBean.SMSConfigBean sMSConfigBean, final int position) {
        // The sent value is the opposite of the current one: 0 sends 1, and any other value sends
        // 0. The product type comes from notice at the same position rather than from the tapped
        // bean.
        if (sMSConfigBean.getIsOpen()==0) {
            httpSetSMSRemind(1, notice.getData().getSMSConfig().get(position).getProductType(),SMSID,position);

        }else {
            httpSetSMSRemind(0, notice.getData().getSMSConfig().get(position).getProductType(),SMSID,position);

        }


    }
}
