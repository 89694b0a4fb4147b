/*
 * Shows the order schemes passed in the "OrderTemplate" extra, lets the user check at most one of
 * them, and lets them create, edit or delete schemes. Each selection change and each deletion is
 * written back into the static OrderActivity.orderRefresh, so that object holds the same list as
 * this screen. A receiver registered in onCreate and unregistered in onDestroy reloads the list
 * from the server when "com.mivivia.finshscheme" arrives. Tapping done requires a checked scheme,
 * then broadcasts "com.mivivia.scheme" and finishes.
 */
package com.mivivia.activityresold;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.ChooseSchemeAdapter;
import com.mivivia.entity.OrderRefresh;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.view.CustomDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import java.util.List;

public class ChooseSchemeActivity extends BaseActivity implements View.OnClickListener ,ChooseSchemeAdapter.OnViewClickListener{
    private TextView tv_top,tv_right;
    private EasyRecyclerView erv_choose_scheme;
    private ChooseSchemeAdapter chooseSchemeAdapter;
    private LinearLayout layout_creat_scheme;
    /**
     * Initial schemes from the intent; they fill the adapter once in initView, and server reloads
     * replace them later.
     */
    private List<OrderRefresh.DataBean.OrderTemplateBean> list;
    private MyBroadcastReceiver receiver;
    /**
     * Set only in the done handler, from the first checked item it finds; it decides whether the
     * screen may finish.
     */
    private boolean ischeck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_scheme);
        // Unchecked cast: the caller must put a serializable List of OrderTemplateBean under
        // "OrderTemplate".
        list= (List<OrderRefresh.DataBean.OrderTemplateBean>) getIntent().getSerializableExtra("OrderTemplate");
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.mivivia.finshscheme");
        receiver=new MyBroadcastReceiver();
        // Registered before the list is built; the matching unregisterReceiver in onDestroy must
        // stay, or the receiver leaks after the activity ends.
        registerReceiver(receiver,filter);
        initView();
    }

    private void initView() {
        layout_creat_scheme= (LinearLayout) findViewById(R.id.layout_creat_scheme);
        layout_creat_scheme.setOnClickListener(this);
        tv_top= (TextView) findViewById(R.id.tv_top);
        tv_top.setText("选择方案");
        tv_right= (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("完成");
        tv_right.setOnClickListener(this);
        erv_choose_scheme= (EasyRecyclerView) findViewById(R.id.erv_choose_scheme);
        erv_choose_scheme.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration divider_grey = new DividerDecoration(getResources().getColor(R.color.grayBg), JUtils.dip2px(1), 0, 0);
        divider_grey.setDrawLastItem(false);
        erv_choose_scheme.addItemDecoration(divider_grey);
        erv_choose_scheme.setRefreshingColorResources(R.color.index_tittle,R.color.textRed,R.color.black);
        chooseSchemeAdapter=new ChooseSchemeAdapter(this);
        chooseSchemeAdapter.setNoMore(R.layout.view_nomore);
        erv_choose_scheme.setAdapterWithProgress(chooseSchemeAdapter);
        chooseSchemeAdapter.addAll(list);
        chooseSchemeAdapter.notifyDataSetChanged();
        chooseSchemeAdapter.setOnViewClick(this);
        chooseSchemeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rebuilds every item as a fresh bean with the same four fields, so at most one
                // stays checked. The tapped item's flag is flipped and all others are cleared.
                // Example: with A checked and B unchecked, tapping B gives A false and B true;
                // tapping B again leaves none checked.
                for(int i=0;i<chooseSchemeAdapter.getAllData().size();i++){
                    OrderRefresh.DataBean.OrderTemplateBean orderTemplateBean=new OrderRefresh.DataBean.OrderTemplateBean();
                    orderTemplateBean.setCreatDate(chooseSchemeAdapter.getItem(i).getCreatDate());
                    orderTemplateBean.setHour(chooseSchemeAdapter.getItem(i).getHour());
                    orderTemplateBean.setPlanName(chooseSchemeAdapter.getItem(i).getPlanName());
                    orderTemplateBean.setTemplateID(chooseSchemeAdapter.getItem(i).getTemplateID());
                    if(position==i){
                        orderTemplateBean.setCheck(!chooseSchemeAdapter.getItem(i).isCheck());
                    }else{
                        orderTemplateBean.setCheck(false);
                    }
                    // Removing and then inserting at the same index replaces the item in place, so
                    // the size and the indices used by the loop never change.
                    chooseSchemeAdapter.remove(i);
                    chooseSchemeAdapter.insert(orderTemplateBean,i);
                }
                // Keeps the shared order data in step with the new selection.
                OrderActivity.orderRefresh.getData().setOrderTemplate(chooseSchemeAdapter.getAllData());
                chooseSchemeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shared by both reload endpoints: it replaces the static orderRefresh with the parsed
     * response and refills the adapter from it. Failures leave the list unchanged.
     */
    MyCallBack callBack=new MyCallBack() {
        @Override
        public void onOkSuccess(String result) {
            OrderActivity.orderRefresh=GsonUtils.toBean(result,OrderRefresh.class);
            chooseSchemeAdapter.clear();
            chooseSchemeAdapter.addAll(OrderActivity.orderRefresh.getData().getOrderTemplate());
            chooseSchemeAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(String Result) {

        }
    };
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_right :
                // Stops at the first checked item; when none is checked, ischeck keeps whatever
                // value it already had.
                for(int i=0;i<chooseSchemeAdapter.getAllData().size();i++){
                    if(chooseSchemeAdapter.getItem(i).isCheck()){
                        ischeck=chooseSchemeAdapter.getItem(i).isCheck();
                        break;
                    }
                }
                // An empty list gets its own hint (create a scheme or go back) instead of the
                // "please choose a scheme" toast.
                if(chooseSchemeAdapter.getAllData().size()>0){
                    if(ischeck){
                        Intent intent=new Intent();
                        intent.setAction("com.mivivia.scheme");
                        sendBroadcast(intent);
                        finish();
                    }else {
                        JUtils.Toast("请选择方案");
                    }
                }else{
                    JUtils.Toast("您可以新建方案或者返回上级");
                }
                break;
            case R.id.layout_creat_scheme :
                // Creation is capped at 10 schemes; with 10 or more the create screen is not
                // opened.
                if(chooseSchemeAdapter.getAllData().size()<10){
                    Intent intent=new Intent(ChooseSchemeActivity.this,CreatSchemeActivity.class);
                    startActivity(intent);
                }else{
                    JUtils.Toast("最多可设置10套方案");
                }
                break;

        }
    }

    @Override
    public void OnEditeClick(int position) {
        Intent intent=new Intent(ChooseSchemeActivity.this, CreatSchemeActivity.class);
        // "pos" is the adapter position of the scheme being edited.
        intent.putExtra("pos",position);
        startActivity(intent);
    }

    @Override
    public void OnDeteleClick(int position) {
        getDialog(position,"是否删除该方案？");
    }

    /**
     * The template ID is read from the item at pos when the request is sent, and on success the
     * same pos is removed. pos must therefore still point at that item when the response arrives.
     */
    public void HttpDelTemplate(final int pos){
        HttpBase.HttpDelTemplate(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessInfo successInfo=GsonUtils.toBean(result,SuccessInfo.class);
                JUtils.Toast(successInfo.getMsg());
                chooseSchemeAdapter.remove(pos);
                chooseSchemeAdapter.notifyDataSetChanged();
                // Publishes the shortened list to the shared order data.
                OrderActivity.orderRefresh.getData().setOrderTemplate(chooseSchemeAdapter.getAllData());
            }

            @Override
            public void onFailure(String Result) {

            }
        },chooseSchemeAdapter.getItem(pos).getTemplateID());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * The negative button, labelled "是" (yes), deletes the scheme; the positive one, "否" (no),
     * only dismisses.
     */
    public void getDialog(final int position, String message){
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(message).
                setNegativeButton("是", new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface
                                                        dialog, int id) {
                                dialog.dismiss();
                                HttpDelTemplate(position);
                            }
                        }).
                setPositiveButton("否",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface
                                                        dialog, int
                                                        id) {
                                dialog.dismiss();
                            }
                        });
        CustomDialog  dialog = builder.create();
        dialog.show();
        // The layout params are changed after show() and written back with setAttributes so the
        // dialog window fills the screen.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        //设置窗口高度和宽度
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

    class MyBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads with HttpGetOrderRefresh when OrderActivity.jump is "resold", otherwise with
            // HttpCzfGetOrderRefresh; both use callBack.
            if("com.mivivia.finshscheme".equals(intent.getAction())){
                if("resold".equals(OrderActivity.jump)){
                    HttpBase.HttpGetOrderRefresh(callBack,OrderActivity.EsfCode);
                }else {
                    HttpBase.HttpCzfGetOrderRefresh(callBack,OrderActivity.EsfCode);
                }
            }
        }
    }
}
