/*
 * Lets the user pick buildings from a paged list and either report a customer to them or hand the
 * choices back to the caller. The "jump" extra picks the mode. From ClientDetailsActvity, the
 * buildings in its static list are hidden, and the right-hand button sends a record request, shows
 * the result in a popup and broadcasts a notice. Otherwise, buildings already in
 * RecordInfoActivity's static list are dropped, and the button appends the checked ones to that
 * list and returns RESULT_OK. Both static lists are shared with those screens.
 */
package com.mivivia.activitynew;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.AddHouseAdapter;
import com.mivivia.entity.AddHouseInfo;
import com.mivivia.entity.RecordCustomerInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyActivityManager;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.List;

public class AddHouseActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    private TextView tv_top,tv_right;
    private EasyRecyclerView recyclerView;
    private AddHouseAdapter adpter;
    /**
     * Starts at 1 so the first response clears the adapter; load-more raises it and a failed
     * load-more lowers it again.
     */
    private int page=1;
    /**
     * Compared only against "ClientDetailsActvity"; any other value, including null, selects the
     * RecordInfoActivity mode.
     */
    private String jump;
    private int sex=0;
    Dialog dialog;
    /**
     * Mobile and CustomerName come from the launching Intent and, with sex and OperationType, are
     * sent only by HttpRecordCustomer.
     */
    private String Mobile,CustomerName,OperationType="New";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_house);
        MyActivityManager.getActivityStack();
        jump=getIntent().getStringExtra("jump");
        CustomerName=getIntent().getStringExtra("CustomerName");
        Mobile=getIntent().getStringExtra("Mobile");
        initView();
        // Requests page 1 right away, so the list fills on open.
        onRefresh();
    }

    public void initView() {
        tv_top= (TextView) findViewById(R.id.tv_top);
        tv_top.setText("添加楼盘");
        tv_right=(TextView)findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("完成");
        initListView();
    }

    public void initListView() {
        recyclerView= (EasyRecyclerView) findViewById(R.id.erv_add_house);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), JUtils.dip2px(1), getResources().getDimensionPixelOffset(R.dimen.x10), getResources().getDimensionPixelOffset(R.dimen.x10));
        itemDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setRefreshingColorResources(R.color.index_tittle);
        adpter=new AddHouseAdapter(this);
        recyclerView.setAdapterWithProgress(adpter);
        adpter.setMore(R.layout.view_more,this);
        adpter.setNoMore(R.layout.view_nomore);
        // Toggling builds a copy of the tapped row with the checked flag flipped, then swaps it in
        // at the same position. An unchecked row at index 2 comes back checked at index 2.
        adpter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                for (int j=0;j<adpter.getAllData().size();j++){
                    adpter.getAllData().get(j).ischecked();
                }
                AddHouseInfo.DataBean dataBean = new AddHouseInfo.DataBean();
                dataBean.setBuildingID(adpter.getAllData().get(i).getBuildingID());
                dataBean.setBuildingName(adpter.getAllData().get(i).getBuildingName());
                dataBean.setBuildingTypeName(adpter.getAllData().get(i).getBuildingTypeName());
                dataBean.setCommission(adpter.getAllData().get(i).getCommission());
                dataBean.setCommission_Unit(adpter.getAllData().get(i).getCommission_Unit());
                if(adpter.getAllData().get(i).ischecked()){
                    dataBean.setIschecked(false);
                }else{
                    dataBean.setIschecked(true);
                }
                // Removing then inserting at i keeps the row's position while replacing the whole
                // item.
                adpter.remove(i);
                adpter.insert(dataBean,i);
                adpter.notifyDataSetChanged();
            }
        });
    }

    public void HttpAddBuliding() {
        HttpBase.HttpAddBuliding(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                AddHouseInfo addHouseInfo = GsonUtils.toBean(result, AddHouseInfo.class);
                // A page-1 response replaces the list; later pages append.
                if(page==1){
                    adpter.clear();
                }
                adpter.addAll(addHouseInfo.getData());
                // In this mode, each building ID in ClientDetailsActvity.list removes the first
                // matching row. The inner break stops after one match, so a duplicate row in the
                // page stays.
                if("ClientDetailsActvity".equals(jump)){
                    for(int i=0;i<ClientDetailsActvity.list.size();i++){
                        for (int j=0;j<adpter.getAllData().size();j++){
                            if(ClientDetailsActvity.list.get(i)==adpter.getAllData().get(j).getBuildingID()){
                                adpter.remove(j);
                                break;
                            }
                        }
                    }
                }else{
                    // In the other mode, rows whose building ID is already in
                    // RecordInfoActivity.list are removed the same way, one per listed building.
                    for (int i=0;i<RecordInfoActivity.list.size();i++){
                        for (int j=0;j<adpter.getAllData().size();j++){
                            AddHouseInfo.DataBean dataBean = new AddHouseInfo.DataBean();
                            dataBean.setBuildingID(adpter.getAllData().get(j).getBuildingID());
                            dataBean.setBuildingName(adpter.getAllData().get(j).getBuildingName());
                            dataBean.setBuildingTypeName(adpter.getAllData().get(j).getBuildingTypeName());
                            dataBean.setCommission(adpter.getAllData().get(j).getCommission());
                            dataBean.setCommission_Unit(adpter.getAllData().get(j).getCommission_Unit());
                            if(RecordInfoActivity.list.get(i).getBuildingID()==adpter.getAllData().get(j).getBuildingID()){
                                dataBean.setIschecked(true);
                                adpter.remove(j);
                                break;
                            }
                        }
                    }
                }
                adpter.notifyDataSetChanged();
                // The right-hand button is hidden when filtering leaves no rows, so an empty
                // selection cannot be confirmed.
                if(adpter.getAllData().size()==0){
                    tv_right.setVisibility(View.GONE);
                }else{
                    tv_right.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String error) {
                // A failed page 1 changes nothing; a failed later page steps back so the footer
                // can retry it.
                if(page>1){
                    page--;
                    adpter.pauseMore();
                }
            }
        },page);
    }

    @Override
    public void onLoadMore() {
        page++;
        HttpAddBuliding();
    }

    @Override
    public void onRefresh() {
        page=1;
        HttpAddBuliding();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_right:
                // This branch sends buildings to the server; the else branch only hands them back
                // to RecordInfoActivity.
                if("ClientDetailsActvity".equals(jump)){
                    List list = new ArrayList();
                    for (int i=0;i<adpter.getAllData().size();i++){
                        if(adpter.getAllData().get(i).ischecked()){
                            list.add(adpter.getItem(i));
                        }
                    }
                    // With nothing checked, no request is sent and the screen stays open.
                    if(list.size()>0){
                        HttpRecordCustomer(MyUntils.getBuildingName(list),MyUntils.getBuildingID(list));
                    }

                }else{
                    // Checked rows are appended to the shared list that RecordInfoActivity reads
                    // after the RESULT_OK below.
                    for (int i=0;i<adpter.getAllData().size();i++){
                        if(adpter.getAllData().get(i).ischecked()){
                            RecordInfoActivity.list.add(adpter.getItem(i));
                        }
                    }
                    setResult(RESULT_OK,new Intent());
                    finish();
                }
                break;
        }
    }

    /**
     * The names and IDs arrive as single strings built by MyUntils from the checked rows. sex
     * stays 0 and OperationType stays "New" unless changed elsewhere in this class.
     */
    public void HttpRecordCustomer(String buildingName,String buildID) {
        // progressDialog comes from BaseActivity and is dismissed in onFinished below.
        progressDialog.show();
        HttpBase.HttpRecordCustomerNew(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                RecordCustomerInfo recordCustomerInfo = GsonUtils.toBean(result, RecordCustomerInfo.class);
                // Builds an HTML-marked summary: one header line with the customer's name and
                // mobile, then one line per building with its result wrapped in a font tag
                // coloured by getRecordColor.
                String b = recordCustomerInfo.getData().getCustomerName()+"("+recordCustomerInfo.getData().getMobile()+")报备的楼盘<br />";
                for (int i=0;i<recordCustomerInfo.getData().getData().size();i++){
                    b=b+recordCustomerInfo.getData().getData().get(i).getBuildingName()
                            +"<font color="+recordCustomerInfo.getData().getData().get(i).getRecordColor()+">"+recordCustomerInfo.getData().getData().get(i).getRecordResult()+"</font><br />";
                }
                // The field is assigned before the listener can run, so the click handler can
                // dismiss this same dialog.
                dialog = MyUntils.getPopWindowsDialog(AddHouseActivity.this, b, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismisses the popup, broadcasts "com.mivivia.addhouse" so
                        // listeners can react, then closes this screen.
                        dialog.dismiss();
                            Intent intent = new Intent();
                            intent.setAction("com.mivivia.addhouse");
                            sendBroadcast(intent);
                            finish();

                    }
                });
                dialog.show();

            }

            @Override
            public void onFailure(String error) {

            }

            // The progress dialog is closed here, separately from the success handling above.
            @Override
            public void onFinished() {
                super.onFinished();
                progressDialog.dismiss();
            }
        },buildingName,buildID,Mobile,CustomerName,sex,OperationType);
    }
}
