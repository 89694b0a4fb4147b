/*
 * Shows one customer's detail screen: the name and phone come from the launching intent, and a
 * list of building records is fetched by the phone number. A broadcast receiver registered in
 * onCreate and unregistered in onDestroy drives most of the work. It can pop up a QR code for a
 * record, report the customer for a record's building, reload the list, or switch the whole screen
 * to another customer. A report stores the returned customer ID in a field, which getJSON then
 * prefers when building the QR payload.
 */
package com.mivivia.activitynew;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.google.gson.Gson;
import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.ClientDetailAdapter;
import com.mivivia.entity.ClientDetailsInfo;
import com.mivivia.entity.CodeInfo;
import com.mivivia.entity.LonginData;
import com.mivivia.entity.RecordCustomerInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyQRCodeUtils;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.PopwindowUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import it.gmariotti.recyclerview.adapter.ScaleInAnimatorAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClientDetailsActvity extends BaseActivity implements View.OnClickListener, ClientDetailAdapter.DelClickListener {
    private EasyRecyclerView rv_client_details;
    private TextView tv_top, client_name, client_phone;
    private ImageView client_call;
    private LinearLayout ll_add_house;
    /**
     * Sent as the last argument of the report request and not reassigned anywhere in this class.
     */
    private String OperationType = "Repeat";
    Dialog dialog;
    private ClientDetailAdapter superadapter;
    private String CustomerName, Mobile;
    /**
     * Public and static so other screens can read it. It is recreated empty in every onCreate and
     * refilled with the current rows' building IDs when the add-house row is tapped.
     */
    public static List<Integer> list;
    /**
     * Zero means no report has returned an ID yet. getJSON uses this value when it is nonzero and
     * otherwise falls back to the record's own customer ID.
     */
    private int CustomerID;
    private MyBroadcastReciver reciver;
    private LinearLayout prent_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_details);
        CustomerName = getIntent().getStringExtra("CustomerName");
        Mobile = getIntent().getStringExtra("Mobile");
        list = new ArrayList<>();
        // onReceive runs on the main thread here, so no broadcast is handled before initView and
        // initListView below have finished.
        RegisterReceiver();
        initView();
        initListView();
        // Must come after initListView, because the response handler fills superadapter.
        HttpCustomerDetail();
    }


    public void RegisterReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivivia.code");
        filter.addAction("com.mivivia.baobei");
        filter.addAction("com.mivivia.addhouse");
        filter.addAction("com.mivivia.notifycode");
        // One receiver handles all four actions and branches on the action in onReceive.
        reciver = new MyBroadcastReciver();
        // From API 33 a receiver can be registered as not exported: then only broadcasts from
        // within the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(reciver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(reciver, filter);
        }
    }

    public void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("客户详情");
        prent_view = (LinearLayout) findViewById(R.id.prent_view);
        client_name = (TextView) findViewById(R.id.client_name);
        client_phone = (TextView) findViewById(R.id.client_phone);
        client_call = (ImageView) findViewById(R.id.client_call);
        ll_add_house = (LinearLayout) findViewById(R.id.ll_add_house);
        client_call.setOnClickListener(this);
        ll_add_house.setOnClickListener(this);
        // The header is filled from the fields, so calling initView again after the fields change,
        // as the notifycode branch does, shows the new customer.
        client_name.setText(CustomerName);
        client_phone.setText(Mobile);
    }

    public void initListView() {
        rv_client_details = (EasyRecyclerView) findViewById(R.id.rv_client_details);

        /** 线性列表 */
        rv_client_details.setLayoutManager(new LinearLayoutManager(this));

        /**分割线*/
        DividerDecoration dividerDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), JUtils.dip2px(10), 0, 0);
        // Dividers are drawn between rows but not after the last one.
        dividerDecoration.setDrawLastItem(false);
        rv_client_details.addItemDecoration(dividerDecoration);

        rv_client_details.setRefreshingColorResources(R.color.index_tittle);
        // The adapter is given the phone number when it is built, so switching customers needs a
        // new adapter, which is why initListView is called again on notifycode.
        superadapter = new ClientDetailAdapter(this, Mobile);
        superadapter.setOnDelClick(this);
        ScaleInAnimatorAdapter scaleInAnimatorAdapter = new ScaleInAnimatorAdapter<>(superadapter, rv_client_details.getRecyclerView());
        rv_client_details.setAdapterWithProgress(scaleInAnimatorAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.client_call:
                MyUntils.CallPhone(this, Mobile);
                break;
            case R.id.ll_add_house:
                // Cleared first so the list mirrors the adapter's rows in order. For example, rows
                // with building IDs 5, 9, 5 give [5, 9, 5]: duplicates are kept, and no rows gives
                // an empty list.
                list.clear();
                for (int i = 0; i < superadapter.getAllData().size(); i++) {
                    list.add(superadapter.getAllData().get(i).getBuildingID());
                }
                Intent addhouseactivity = new Intent();
                addhouseactivity.setClass(ClientDetailsActvity.this, AddHouseActivity.class);
                addhouseactivity.putExtra("jump", "ClientDetailsActvity");
                addhouseactivity.putExtra("CustomerName", CustomerName);
                addhouseactivity.putExtra("Mobile", Mobile);
                startActivity(addhouseactivity);
                break;
            default:
                break;
        }
    }

    public void HttpCustomerDetail() {
        HttpBase.HttpCustomerDetail(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // A successful response replaces every row by clearing and then adding. A failure
                // leaves the current rows as they are.
                ClientDetailsInfo detailsInfo = GsonUtils.toBean(result, ClientDetailsInfo.class);
                superadapter.clear();
                superadapter.addAll(detailsInfo.getData());
                superadapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String error) {

            }
        }, Mobile);
    }

    @Override
    public void DelClick() {
        if (superadapter.getAllData().size() == 0) {
            Intent intent = new Intent();
            intent.setAction("com.mivivia.client");
            sendBroadcast(intent);
            finish();
        }
    }


    public String getJSON(Intent intent) {
        // The record arrives serialized in the intent's "data" extra. It supplies the building ID
        // and the fallback customer ID, while the agent ID comes from LonginData.
        ClientDetailsInfo.DataBean dataBean = (ClientDetailsInfo.DataBean) intent.getSerializableExtra("data");
        CodeInfo codeInfo = new CodeInfo();
        codeInfo.setBuildingID(dataBean.getBuildingID());
        codeInfo.setAgentID(LonginData.AgentIdenID);
        // For example, once a report has returned customer ID 42, a record carrying ID 7 still
        // encodes 42. Before any report, when the field is 0, it encodes 7.
        if(CustomerID != 0){
            codeInfo.setCustomerID(CustomerID);
        }else{
            codeInfo.setCustomerID(dataBean.getCustomerID());
        }

        Gson gson = new Gson();
        return gson.toJson(codeInfo);
    }

    public String getContent(ClientDetailsInfo.DataBean dataBean) {
        // Name and phone are read from the displayed text views, which initView keeps in step with
        // the fields.
        return "客户" + client_name.getText().toString() + " (" + client_phone.getText().toString() + ") 到访至 " + dataBean.getBuildingName();
    }

    class MyBroadcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.mivivia.code")) {
                View view = LayoutInflater.from(ClientDetailsActvity.this).inflate(R.layout.code_layout, null);
                ImageView image_code = (ImageView) view.findViewById(R.id.image_code);
                TextView text_content = (TextView) view.findViewById(R.id.text_content);
                text_content.setText(getContent((ClientDetailsInfo.DataBean) intent.getSerializableExtra("data")));
                // The QR code encodes the JSON from getJSON at a size taken from a dimension
                // resource, with the app logo drawn in it. The two color ints are passed through
                // to the QR utility.
                Bitmap bitmap_code = MyQRCodeUtils.getInstance().createQRCodeWithLogo(getJSON(intent), getResources().getDimensionPixelOffset(R.dimen.x320),
                        BitmapFactory.decodeResource(ClientDetailsActvity.this.getResources(), R.mipmap.logo), 0xff3492e9, 0xffffffff);
                image_code.setImageBitmap(bitmap_code);
                // The popup is anchored to the screen's root layout.
                PopwindowUtils utils=new PopwindowUtils(prent_view,ClientDetailsActvity.this,view);
                utils.showPopwindow2();
            } else if (intent.getAction().equals("com.mivivia.baobei")) {
                ClientDetailsInfo.DataBean dataBean = (ClientDetailsInfo.DataBean) intent.getSerializableExtra("data");
                // The report uses the building name and ID of the record carried in the broadcast.
                HttpRecordCustomer(dataBean.getBuildingName(),dataBean.getBuildingID());
            } else if (intent.getAction().equals("com.mivivia.addhouse")) {
                // Sent after houses are added on another screen, so the list is fetched again.
                HttpCustomerDetail();
            }else if("com.mivivia.notifycode".equals(intent.getAction())){
                // Switches the screen to another customer: the fields are updated first, then the
                // header, adapter and list are rebuilt and reloaded in that order.
                CustomerName = intent.getStringExtra("CustomerName");
                Mobile = intent.getStringExtra("Mobile");
                initView();
                initListView();
                HttpCustomerDetail();
            }
        }
    }

    /**
     * 报备
     *
     * @param housename
     * @param buildingid
     */
    public void HttpRecordCustomer(String housename,int buildingid) {
        // Reset before the request, so until a response arrives getJSON falls back to each
        // record's own customer ID.
        CustomerID = 0;
        MyUntils.showProgressDialog(ClientDetailsActvity.this, true);
        HttpBase.HttpRecordCustomerNew(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                RecordCustomerInfo bean = GsonUtils.toBean(result, RecordCustomerInfo.class);
                getToast(bean.getMsg());
                // The new ID is stored before the reload, so QR codes built after this point use
                // it.
                CustomerID = bean.getData().getCustomerID();
                HttpCustomerDetail();
                // Builds markup for the dialog: a header line "name(mobile)", then one line per
                // building whose result is wrapped in a font tag using that record's color. Two
                // buildings give three lines separated by <br />.
                String string = bean.getData().getCustomerName() + "(" + bean.getData().getMobile() + ")报备的楼盘<br />";
                for (int i = 0; i < bean.getData().getData().size(); i++) {
                    string += bean.getData().getData().get(i).getBuildingName() + "<font color=" + bean.getData().getData().get(i).getRecordColor() + ">" + bean.getData().getData().get(i).getRecordResult() + "</font><br />";
                }

                // Kept in a field so the button's listener can dismiss this same dialog.
                dialog = MyUntils.getPopWindowsDialog(ClientDetailsActvity.this, string, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }

            @Override
            public void onFailure(String error) {

            }
        }, housename, buildingid + "", Mobile, CustomerName, 0, OperationType);
    }

    public void getToast(String msg) {
        // Inflated with the map manager's context rather than the activity. The first text line is
        // hidden and the message goes in the second.
        LayoutInflater mLayoutInflater = LayoutInflater.from(BMapManager.getContext());
        View toastView = mLayoutInflater.inflate(R.layout.toast_layout, null);
        TextView context1 = (TextView) toastView.findViewById(R.id.tv_context1);
        TextView context = (TextView) toastView.findViewById(R.id.tv_context2);
        context.setText(msg);
        context1.setVisibility(View.GONE);
        ImageView iamge = (ImageView) toastView.findViewById(R.id.image_toast);
        MyUntils.toastShow(ClientDetailsActvity.this, toastView, "", MyUntils.ToastDurationMin);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate, so the receiver does not outlive the
        // screen.
        ClientDetailsActvity.this.unregisterReceiver(reciver);
    }
}
