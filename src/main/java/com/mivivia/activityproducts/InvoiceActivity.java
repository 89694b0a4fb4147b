/*
 * Gathers what the server needs for an invoice claim on one recharge order, then sends it.
 * onCreate reads the order id, sets up two lists of choices and loads the invoice parameters
 * together with the agent's mailing address. Each adapter keeps a single selected item: the click
 * callbacks set it, and it defaults to the first entry after loading. HttpApplyInvoice reads back
 * whichever items carry the flag and sends them with the typed name, taxpayer number, address row
 * id and order id. A success closes the screen with RESULT_OK so the caller can reload.
 */
package com.mivivia.activityproducts;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.InvoiceOrderTypeAdapter;
import com.mivivia.adapter.InvoiceTypeAdapter;
import com.mivivia.entity.InvoiceInfo;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.jude.utils.JUtils;

/**
 * 申领发票: the invoice claim of one recharge record (extra "OrderShowId"); closes with RESULT_OK
 * once the server took the application.
 */
public class InvoiceActivity extends BaseActivity implements View.OnClickListener,
        InvoiceTypeAdapter.OnItemViewClickListener, InvoiceOrderTypeAdapter.OnItemViewClickListener {

    private TextView tv_top;
    private TextView tv_invoice_title;//发票抬头
    private RecyclerView rv_invoice_type;//发票信息
    private RecyclerView rv_order_type;//订单类型
    private TextView tv_order_invoice;//可开票订单
    private EditText et_name;//姓名/公司名称
    private EditText et_udid;//纳税人识别码
    private TextView tv_udid_explain;
    private TextView tv_consignee;//收件人
    private TextView tv_mobile;
    private TextView tv_address;
    private TextView tv_submit;
    private InvoiceTypeAdapter typeAdapter;
    private InvoiceOrderTypeAdapter orderTypeAdapter;
    /**
     * Stays null until the parameters load, and also when the server returns no address; a submit
     * then sends row id 0.
     */
    private InvoiceInfo.DataBean.AgentAddressBean address;
    /**
     * Order the claim is for, read from the launching intent. It is null if the caller did not
     * pass that extra.
     */
    private String OrderShowId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        OrderShowId = getIntent().getStringExtra("OrderShowId");
        initView();
        HttpGetInvoiceParam();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("申领发票");
        tv_invoice_title = (TextView) findViewById(R.id.tv_invoice_title);
        rv_invoice_type = (RecyclerView) findViewById(R.id.rv_invoice_type);
        rv_order_type = (RecyclerView) findViewById(R.id.rv_order_type);
        tv_order_invoice = (TextView) findViewById(R.id.tv_order_invoice);
        et_name = (EditText) findViewById(R.id.et_name);
        et_udid = (EditText) findViewById(R.id.et_udid);
        tv_udid_explain = (TextView) findViewById(R.id.tv_udid_explain);
        tv_consignee = (TextView) findViewById(R.id.tv_consignee);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        typeAdapter = new InvoiceTypeAdapter(this);
        typeAdapter.setOnItemViewClickListener(this);
        // Invoice types are laid out three per row, and order types one per row.
        rv_invoice_type.setLayoutManager(new GridLayoutManager(this, 3));
        rv_invoice_type.setAdapter(typeAdapter);
        orderTypeAdapter = new InvoiceOrderTypeAdapter(this);
        orderTypeAdapter.setOnItemViewClickListener(this);
        rv_order_type.setLayoutManager(new LinearLayoutManager(this));
        rv_order_type.setAdapter(orderTypeAdapter);
    }

    //发票参数和收件地址
    public void HttpGetInvoiceParam() {
        HttpBase.HttpGetInvoiceParam(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                InvoiceInfo.DataBean data = GsonUtils.toBean(result, InvoiceInfo.class).getData();
                tv_invoice_title.setText(data.getInvoiceTypeTitle());
                tv_order_invoice.setText(data.getOrderInvoice());
                tv_udid_explain.setText(data.getUDIDExplain());
                typeAdapter.addAll(data.getInvoiceType());
                orderTypeAdapter.addAll(data.getOrderInvoiceType());
                // The first choice of each list is taken until another is tapped.
                OnTextClick(null, 0);
                OnSelectClick(null, 0);
                address = data.getAgentAddress();
                if (address != null) {
                    tv_consignee.setText(address.getConsigneeName());
                    tv_mobile.setText(address.getMobile());
                    // Area, street and detail address are joined in that order with no separator
                    // between them.
                    tv_address.setText(address.getArea() + address.getStreet() + address.getDetailAddress());
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }, getIntent().getIntExtra("InvoiceStatus", 0));
    }

    //发票信息：只选一个
    @Override
    public void OnTextClick(InvoiceInfo.DataBean.InvoiceTypeBean tyle, int position) {
        // Every other flag is cleared, so at most one item is selected. The bean argument is not
        // read.
        for (int i = 0; i < typeAdapter.getCount(); i++) {
            typeAdapter.getItem(i).setSelected(i == position);
        }
        // Rebinds every cell so the previously selected one is redrawn as well.
        typeAdapter.notifyDataSetChanged();
    }

    //订单类型：只选一个
    @Override
    public void OnSelectClick(InvoiceInfo.DataBean.OrderInvoiceTypeBean tyle, int position) {
        for (int i = 0; i < orderTypeAdapter.getCount(); i++) {
            orderTypeAdapter.getItem(i).setSelect(i == position);
        }
        orderTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                HttpApplyInvoice();
                break;
        }
    }

    //申请发票: the server refuses what it cannot take, and MyCallBack shows its message
    public void HttpApplyInvoice() {
        // If no item is selected, for example when the parameter request failed and the lists are
        // empty, the id sent stays 0.
        int type = 0, orderType = 0;
        for (InvoiceInfo.DataBean.InvoiceTypeBean bean : typeAdapter.getAllData()) {
            if (bean.isSelected()) {
                // Without a break the last selected item would win, but the click handlers keep at
                // most one flag set.
                type = bean.getParamID();
            }
        }
        for (InvoiceInfo.DataBean.OrderInvoiceTypeBean bean : orderTypeAdapter.getAllData()) {
            if (bean.isSelect()) {
                orderType = bean.getParamID();
            }
        }
        // The name and taxpayer number are trimmed of surrounding whitespace; an empty field is
        // sent as an empty string.
        HttpBase.HttpApplyInvoice(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                JUtils.Toast(GsonUtils.toBean(result, SuccessInfo.class).getMsg());
                // RechargeRecordActivity checks for RESULT_OK with request code 1 and then reloads
                // its list from page 1.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String error) {

            }
        }, type, et_name.getText().toString().trim(), orderType, OrderShowId,
                address == null ? 0 : address.getRowID(), et_udid.getText().toString().trim());
    }
}
