/*
 * Lets the user top up an account by picking a preset amount from a server-supplied grid or typing
 * their own, and then opens the payment screen. The total label is the single source for the
 * submitted amount. Grid taps and the text watcher keep it in step with whichever input is active.
 * Submission requires at least 10 and a ticked payment-agreement box.
 */
package com.mivivia.activityproducts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.AgentServerActivity;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.RechargePriceAdapter;
import com.mivivia.entity.LonginData;
import com.mivivia.entity.RechargeParamInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.view.MyGridView;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.List;

/*
充值界面
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_top;//头部
    private TextView tv_all_price;//总金额
    private TextView tv_submit;//提交
    private Intent intent;
    /**
     * Preset amounts from the server; setBean keeps at most one entry flagged as selected, and the
     * empty-input branch reads that flag.
     */
    private List<RechargeParamInfo.DataBean.VoucherMoneyBean> list;//价格集合
    private RechargePriceAdapter adapter;//价格适配器
    private ImageView iv_bar;//充值规则
    private TextView tv_right;//充值记录
    private TextView tv_userNum;//充值账号
    private EditText et_price;//充值价格
    private TextView tv_line;//网上支付协议
    private CheckBox checkbox_xy;
    private MyGridView gv_price;
    private RechargeParamInfo paramInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        initView();
        HttpGetVoucherParam();
    }

    //初始控件
    public void initView() {
        list = new ArrayList<>();
        tv_top = (TextView) findViewById(R.id.tv_top);
        iv_bar = (ImageView) findViewById(R.id.iv_bar);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_top.setText("充值");
        iv_bar.setVisibility(View.VISIBLE);
        tv_right.setText("充值记录");
        tv_right.setVisibility(View.VISIBLE);
        iv_bar.setOnClickListener(this);
        tv_right.setOnClickListener(this);

        tv_userNum = (TextView) findViewById(R.id.tv_userNum);
        gv_price = (MyGridView) findViewById(R.id.gv_price);
        et_price = (EditText) findViewById(R.id.et_price);
        tv_all_price = (TextView) findViewById(R.id.tv_all_price);
        checkbox_xy = (CheckBox) findViewById(R.id.checkbox_xy);
        tv_line = (TextView) findViewById(R.id.tv_line);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_line.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        //适配器
        adapter = new RechargePriceAdapter(this, list);
        gv_price.setAdapter(adapter);
        gv_price.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a preset selects it and then clears the custom field, so a typed amount
                // never stays alongside a grid choice.
                setBean(position);
                et_price.setText("");
            }
        });
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With presets of ParamID 50 and 100, tapping the second sets the total to "100";
                // typing 30 deselects both and shows "30"; clearing the field then finds no
                // selection and shows "0".
                if (TextUtils.isEmpty(et_price.getText().toString().trim())) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isSelecte()) {
                            tv_all_price.setText("" + list.get(i).getParamID());
                            return;
                        }
                    }
                    tv_all_price.setText("0");
                } else {
                    // Any typed amount deselects every preset, and the raw text becomes the total.
                    setBean(-1);
                    tv_all_price.setText(et_price.getText().toString());
                }
            }
        });
        checkbox_xy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }

    //点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bar:
                intent = new Intent(this, AgentServerActivity.class);
                intent.putExtra("url", LonginData.VoucherRule);
                intent.putExtra("tittle", "充值规则");
                startActivity(intent);
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, RechargeRecordActivity.class));
                break;
            case R.id.tv_line://网上支付协议
                intent = new Intent(this, AgentServerActivity.class);
                intent.putExtra("url", LonginData.PayProtocol);
                intent.putExtra("tittle", "示例平台网上支付协议");
                startActivity(intent);
                break;
            case R.id.tv_submit://提交
                // The total label is parsed with MyUntils.getInt, so a displayed "9" is rejected
                // with a toast and the agreement check is never reached.
                if (MyUntils.getInt(tv_all_price.getText().toString()) < 10) {
                    JUtils.Toast("充值金额请不低于10元");
                    return;
                }
                if (checkbox_xy.isChecked()) {
                    intent = new Intent(this, OrderPayActivity.class);
                    // The payment screen receives the same parsed total under "voucherMoney".
                    intent.putExtra("voucherMoney", MyUntils.getInt(tv_all_price.getText().toString()));
                    startActivity(intent);
                } else {
                    JUtils.Toast("请先勾选示例平台网上支付协议");
                }
                break;
        }
    }

    //获取数据
    public void HttpGetVoucherParam() {
        HttpBase.HttpGetVoucherParam(new MyCallBack() {
            @Override
            public void onOkSuccess(String data) {
                paramInfo = GsonUtils.toBean(data, RechargeParamInfo.class);
                // Presets are appended to the list the adapter already holds, and the first is
                // selected automatically; an empty reply leaves the total unchanged.
                list.addAll(paramInfo.getData().getVoucherMoney());
                if (list.size() > 0) {
                    setBean(0);
                }
                tv_userNum.setText(paramInfo.getData().getVoucherAccount());
            }

            @Override
            public void onFailure(String reason) {
            }
        });
    }

    //设置金额
    public void setBean(int pos) {
        // Only the entry at pos is flagged selected; a pos of -1 clears every flag and, through
        // the check below, leaves the total label untouched.
        for (int i = 0; i < list.size(); i++) {
            RechargeParamInfo.DataBean.VoucherMoneyBean bean = new RechargeParamInfo.DataBean.VoucherMoneyBean();
            bean = list.get(i);
            if (pos == i) {
                bean.setSelecte(true);
            } else {
                bean.setSelecte(false);
            }
            list.set(i, bean);
        }
        adapter.notifyDataSetChanged();
        if (pos >= 0) {
            tv_all_price.setText("" + list.get(pos).getParamID());
        }
    }
}
