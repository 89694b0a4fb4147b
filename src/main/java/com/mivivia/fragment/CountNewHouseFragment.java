/*
 * Collects a building area and a unit price, sends both to the new-house tax service, and fills a
 * result panel with the returned total payment and six fee amounts. Views are bound in
 * onCreateView, the button listener is added once the activity exists, and each tap validates
 * input before the request is sent. The result panel stays hidden until a successful response
 * arrives and is hidden again when a request fails.
 */
package com.mivivia.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.NewHouseTaxInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.jude.utils.JUtils;

public class CountNewHouseFragment extends Fragment implements View.OnClickListener {
    private View view;
    /**
     * Created with the fragment, so it posts to the thread that built it; it is used only to defer
     * the scroll after results are shown.
     */
    Handler handler = new Handler();
    private ScrollView sv_layout;
    private Button btn_submit;
    private EditText et_building_area;
    private LinearLayout ll_building_area;
    private EditText et_building_price;
    private LinearLayout ll_building_price;
    /**
     * Last values read from the inputs; area is written before the price is checked, so an empty
     * price leaves a new area stored here without any request being sent.
     */
    private double area;
    private double unitPrice;
    private LinearLayout ll_layout_result;
    private TextView tv_result_all_pay;
    private TextView tv_result_all_pay_unit;
    private TextView tv_result_contract;
    private TextView tv_result_contract_unit;
    private TextView tv_result_stamp_duty;
    private TextView tv_result_stamp_duty_unit;
    private TextView tv_result_notarial_fees;
    private TextView tv_result_notarial_fees_unit;
    private TextView tv_result_entrust;
    private TextView tv_result_entrust_unit;
    private TextView tv_result_transaction;
    private TextView tv_result_transaction_unit;
    private TextView tv_result_total_tax;
    private TextView tv_result_total_tax_unit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_count_new_house, container, false);
        initView();
        return view;
    }

    private void initView() {
        sv_layout = (ScrollView) view.findViewById(R.id.sv_layout);
        et_building_area = (EditText) view.findViewById(R.id.et_building_area);
        ll_building_area = (LinearLayout) view.findViewById(R.id.ll_building_area);
        et_building_price = (EditText) view.findViewById(R.id.et_building_price);
        ll_building_price = (LinearLayout) view.findViewById(R.id.ll_building_price);
        btn_submit = (Button) view.findViewById(R.id.btn_count);
        //结果
        ll_layout_result = (LinearLayout) view.findViewById(R.id.ll_layout_result);
        // Hidden from the start so no empty result fields show before the first successful
        // calculation.
        ll_layout_result.setVisibility(View.GONE);
        tv_result_all_pay = (TextView) view.findViewById(R.id.tv_result_all_pay);
        tv_result_all_pay_unit = (TextView) view.findViewById(R.id.tv_result_all_pay_unit);
        tv_result_contract = (TextView) view.findViewById(R.id.tv_result_contract);
        tv_result_contract_unit = (TextView) view.findViewById(R.id.tv_result_contract_unit);
        tv_result_stamp_duty = (TextView) view.findViewById(R.id.tv_result_stamp_duty);
        tv_result_stamp_duty_unit = (TextView) view.findViewById(R.id.tv_result_stamp_duty_unit);
        tv_result_notarial_fees = (TextView) view.findViewById(R.id.tv_result_notarial_fees);
        tv_result_notarial_fees_unit = (TextView) view.findViewById(R.id.tv_result_notarial_fees_unit);
        tv_result_entrust = (TextView) view.findViewById(R.id.tv_result_entrust);
        tv_result_entrust_unit = (TextView) view.findViewById(R.id.tv_result_entrust_unit);
        tv_result_transaction = (TextView) view.findViewById(R.id.tv_result_transaction);
        tv_result_transaction_unit = (TextView) view.findViewById(R.id.tv_result_transaction_unit);
        tv_result_total_tax = (TextView) view.findViewById(R.id.tv_result_total_tax);
        tv_result_total_tax_unit = (TextView) view.findViewById(R.id.tv_result_total_tax_unit);
        // Applies MyUntils input rules to both fields with different limits, then ties each field
        // to its surrounding row through ChangeEdittextLocation.
        MyUntils.setEditRule(et_building_area,5);
        MyUntils.setEditRule(et_building_price,2);
        MyUntils.ChangeEdittextLocation(et_building_area, ll_building_area);
        MyUntils.ChangeEdittextLocation(et_building_price, ll_building_price);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is added here rather than in initView, so taps are only handled once the
        // hosting activity has been created.
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_count:
                // Hides the keyboard first, so it closes even when validation fails and the method
                // returns early.
                JUtils.closeInputMethod(getActivity());
                if (TextUtils.isEmpty(et_building_area.getText().toString())){
                    JUtils.Toast("建筑面积不能为空");
                    return;
                }
                area=Double.parseDouble(et_building_area.getText().toString());
                if (TextUtils.isEmpty(et_building_price.getText().toString())){
                    JUtils.Toast("购房单价不能为空");
                    return;
                }
                unitPrice=Double.parseDouble(et_building_price.getText().toString());
                httpNewHouseTaxes(area, unitPrice);
                break;
        }
    }


    /**
     * Sends area and unit price to HttpBase.HttpNewHouseTaxes; the callback below decides whether
     * the panel is filled or hidden.
     */
    private void httpNewHouseTaxes(double area, double unitPrice) {

        HttpBase.HttpNewHouseTaxes(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // When isSuccess is false nothing changes: the panel keeps whatever an earlier
                // calculation showed and no message is given.
                NewHouseTaxInfo info = GsonUtils.toBean(result, NewHouseTaxInfo.class);
                if (info.isSuccess()) {
                    setData(info);
                    // The scroll is posted instead of run directly so it happens after the current
                    // message, once the panel just made visible has had a chance to be laid out
                    // and add to the scroll height.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            sv_layout.fullScroll(ScrollView.FOCUS_DOWN);//滚动到 最底部.
                        }
                    });
                }

            }

            @Override
            public void onFailure(String result) {
                // Hiding the panel keeps results from an earlier calculation from being read as
                // the answer to this failed one.
                ll_layout_result.setVisibility(View.GONE);
                JUtils.Toast("计算失败，请稍后重试");
            }
        }, area, unitPrice);
    }

    /**
     * Shows the panel and writes each amount from the response after formatting it through
     * MyUntils.getCount. The total payment uses its own unit field, while contract, stamp duty,
     * notarial, entrust, transaction and total tax all share getUnit.
     */
    private void setData(NewHouseTaxInfo info) {
        ll_layout_result.setVisibility(View.VISIBLE);
        tv_result_all_pay.setText(MyUntils.getCount(Double.valueOf(info.getData().getTotalMoney())));
        tv_result_all_pay_unit.setText(info.getData().getTotalMoneyUnit());
        tv_result_contract.setText(MyUntils.getCount(Double.valueOf(info.getData().getContract())));
        tv_result_contract_unit.setText(info.getData().getUnit());
        tv_result_stamp_duty.setText(MyUntils.getCount(Double.valueOf(info.getData().getStampDuty())));
        tv_result_stamp_duty_unit.setText(info.getData().getUnit());
        tv_result_notarial_fees.setText(MyUntils.getCount(Double.valueOf(info.getData().getNotarialFees())));
        tv_result_notarial_fees_unit.setText(info.getData().getUnit());
        tv_result_entrust.setText(MyUntils.getCount(Double.valueOf(info.getData().getEntrust())));
        tv_result_entrust_unit.setText(info.getData().getUnit());
        tv_result_transaction.setText(MyUntils.getCount(Double.valueOf(info.getData().getTransaction())));
        tv_result_transaction_unit.setText(info.getData().getUnit());
        tv_result_total_tax.setText(MyUntils.getCount(Double.valueOf(info.getData().getTotalTaxes())));
        tv_result_total_tax_unit.setText(info.getData().getUnit());

    }
}
