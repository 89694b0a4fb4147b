/*
 * A screen for estimating the taxes on a resale property: it loads the picker options from the
 * server, collects the form inputs, and sends them to a tax calculation request whose reply fills
 * a result panel. onCreateView binds the views and builds three popup pickers (property type,
 * calculation way, purchase-age limit), then starts the parameter request. When that request
 * succeeds, the server lists become the picker adapters' data and label the yes/no options.
 * Picking an item stores its ParamID in a field and shows its name. The calculate button checks
 * the shown texts and inputs, then passes the stored fields to httpEsfTaxes, whose success fills
 * the result panel and scrolls to it.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.adapter.EsfTaxCountAdapter;
import com.mivivia.adapter.EsfTaxTenementAdapter;
import com.mivivia.adapter.EsfTaxYearAdapter;
import com.mivivia.entity.EsfCounterSuccess;
import com.mivivia.entity.EsfInterestParamInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.PopwindowUtils;
import com.jude.utils.JUtils;

/**
 * @desc: 二手计算器
 */
public class CountResoldFragment extends Fragment implements View.OnClickListener {
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; used only to defer the scroll after results are shown.
     */
    Handler handler = new Handler();
    private View view;
    private ScrollView sv_layout;
    private LinearLayout ll_tenement_layout;
    private TextView tv_tenement_type;
    private LinearLayout ll_count_layout;
    private TextView tv_count_type;
    private LinearLayout ll_layout_buy_year;
    private LinearLayout ll_buy_year;
    private TextView tv_buy_year;
    private TextView tv_first_buy_y;
    private TextView tv_first_buy_n;
    private ImageView iv_first_buy_y;
    private ImageView iv_first_buy_n;
    private TextView tv_only_house_y;
    private TextView tv_only_house_n;
    private ImageView iv_only_house_y;
    private ImageView iv_only_house_n;
    private LinearLayout ll_building_area;
    private EditText et_building_area;
    private LinearLayout ll_all_price;
    private EditText et_all_price;
    private LinearLayout ll_original_layout;
    private EditText et_original_price;
    private LinearLayout ll_original_price;
    private View view_original;
    private Button btn_count;
    private LinearLayout ll_result_layout;
    private TextView tv_result_price;
    private TextView tv_result_price_unit;
    private TextView tv_result_business_tax;
    private TextView tv_result_business_tax_unit;
    private TextView tv_result_contract;
    private TextView tv_result_contract_unit;
    private TextView tv_result_individual;
    private TextView tv_result_individual_unit;
    private TextView tv_result_stamp_duty;
    private TextView tv_result_stamp_duty_unit;
    private TextView tv_result_stamp_duty_cost;
    private TextView tv_result_stamp_duty_cost_unit;
    private TextView tv_result_land_tax;
    private TextView tv_result_land_tax_unit;
    private TextView tv_result_total_tax;
    private TextView tv_result_total_tax_unit;
    // 默认首次购房 是
    private int first = 1;
    // 默认拥有唯一住房 是
    private int unique = 1;
    private PopwindowUtils utilsTenement;
    private ListView poplayout_listview_tenement;
    private TextView tv_list_title;
    private TextView tv_list_cancel;
    private PopwindowUtils utilsCount;
    private ListView poplayout_listview_count;
    private PopwindowUtils utilsYear;
    private ListView poplayout_listview_year;
    private EsfTaxYearAdapter yearAdapter;
    private EsfTaxCountAdapter countAdapter;
    private EsfTaxTenementAdapter tenementAdapter;
    /**
     * Null until the parameter request succeeds; its lists are both the adapters' data and the
     * place where the pickers set selection flags, so picker clicks only work once it is set.
     */
    private EsfInterestParamInfo interestParam;
    /**
     * Hold the ParamID of the last picked item in each picker and stay 0 until one is picked; the
     * calculate check looks at the shown text, not at these fields.
     */
    private int calaculatorWay;
    private int certificationAgeLimit;
    /**
     * Parsed from the inputs on each calculate click, just before they are passed to httpEsfTaxes;
     * originalPrice is 0 whenever the original-price row is hidden.
     */
    private double originalPrice;
    private double area;
    private int tenementType;
    private double totalPrice;

    /**
     * An empty public constructor lets the framework recreate the fragment from saved state.
     */
    public CountResoldFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_count_resold, container, false);
        // initView must come first: the picker setups use the bound rows as popup anchors, and the
        // parameter callback sets adapters on the list views that the init methods create, so the
        // request is started last.
        initView();
        initTenementType();
        initCountType();
        initBuyYear();
        httpEsfInterestParam();
        return view;

    }

    /**
     * Binds every field from the inflated layout and sets the starting state: original-price row
     * and result panel hidden, with input and text layout helpers applied.
     */
    private void initView() {
        sv_layout = view.findViewById(R.id.sv_layout);
        ll_tenement_layout = view.findViewById(R.id.ll_tenement_layout);
        tv_tenement_type = view.findViewById(R.id.tv_tenement_type);
        ll_count_layout = view.findViewById(R.id.ll_count_layout);
        tv_count_type = view.findViewById(R.id.tv_count_type);
        ll_layout_buy_year = view.findViewById(R.id.ll_layout_buy_year);
        ll_buy_year = view.findViewById(R.id.ll_buy_year);
        tv_buy_year = view.findViewById(R.id.tv_buy_year);
        tv_first_buy_y = view.findViewById(R.id.tv_first_buy_y);
        tv_first_buy_n = view.findViewById(R.id.tv_first_buy_n);
        iv_first_buy_y = view.findViewById(R.id.iv_first_buy_y);
        iv_first_buy_n = view.findViewById(R.id.iv_first_buy_n);
        tv_only_house_y = view.findViewById(R.id.tv_only_house_y);
        tv_only_house_n = view.findViewById(R.id.tv_only_house_n);
        iv_only_house_y = view.findViewById(R.id.iv_only_house_y);
        iv_only_house_n = view.findViewById(R.id.iv_only_house_n);
        ll_building_area = view.findViewById(R.id.ll_building_area);
        et_building_area = view.findViewById(R.id.et_building_area);
        ll_all_price = view.findViewById(R.id.ll_all_price);
        et_all_price = view.findViewById(R.id.et_all_price);
        ll_original_layout = view.findViewById(R.id.ll_original_layout);
        et_original_price = view.findViewById(R.id.et_original_price);
        ll_original_price = view.findViewById(R.id.ll_original_price);
        view_original = view.findViewById(R.id.view_original);
        // 默认隐藏原价
        ll_original_layout.setVisibility(View.GONE);
        // onClick reads the original-price row's visibility to decide whether an original price is
        // required, so this hidden start means no original price is asked for until a calculation
        // way with ID 1 is picked.
        view_original.setVisibility(View.GONE);

        btn_count = view.findViewById(R.id.btn_count);
        ll_result_layout = view.findViewById(R.id.ll_layout_result);
        tv_result_price = view.findViewById(R.id.tv_result_price);
        tv_result_price_unit = view.findViewById(R.id.tv_result_price_unit);
        tv_result_business_tax = view.findViewById(R.id.tv_result_business_tax);
        tv_result_business_tax_unit = view.findViewById(R.id.tv_result_business_tax_unit);
        tv_result_contract = view.findViewById(R.id.tv_result_contract);
        tv_result_contract_unit = view.findViewById(R.id.tv_result_contract_unit);
        tv_result_individual = view.findViewById(R.id.tv_result_individual);
        tv_result_individual_unit = view.findViewById(R.id.tv_result_individual_unit);
        tv_result_stamp_duty = view.findViewById(R.id.tv_result_stamp_duty);
        tv_result_stamp_duty_unit = view.findViewById(R.id.tv_result_stamp_duty_unit);
        tv_result_stamp_duty_cost = view.findViewById(R.id.tv_result_stamp_duty_cost);
        tv_result_stamp_duty_cost_unit = view.findViewById(R.id.tv_result_stamp_duty_cost_unit);
        tv_result_land_tax = view.findViewById(R.id.tv_result_land_tax);
        tv_result_land_tax_unit = view.findViewById(R.id.tv_result_land_tax_unit);
        tv_result_total_tax = view.findViewById(R.id.tv_result_total_tax);
        tv_result_total_tax_unit = view.findViewById(R.id.tv_result_total_tax_unit);

        // 默认隐藏结果共用布局
        ll_result_layout.setVisibility(View.GONE);
        // 设置文本输入框输入效果
        MyUntils.setEditRule(et_building_area, 5);
        // The same input rule and argument are applied to all three numeric inputs.
        MyUntils.setEditRule(et_all_price, 5);
        MyUntils.setEditRule(et_original_price, 5);

        // 调整TextView文本
        MyUntils.changeTextViewLocation(tv_tenement_type);
        MyUntils.changeTextViewLocation(tv_count_type);
        MyUntils.changeTextViewLocation(tv_buy_year);

        // Pairs each input with its enclosing row.
        MyUntils.ChangeEdittextLocation(et_building_area, ll_building_area);
        MyUntils.ChangeEdittextLocation(et_all_price, ll_all_price);
        MyUntils.ChangeEdittextLocation(et_original_price, ll_original_price);
    }

    private void initBuyYear() {
        // Each picker inflates its own copy of the popup layout, so the three list views are
        // separate; the shared tv_list_title and tv_list_cancel fields are overwritten by each
        // setup and end up pointing at this last one.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_listview_warp_title, null);
        utilsYear = new PopwindowUtils(ll_buy_year, getContext(), view, 0);

        poplayout_listview_year = view.findViewById(R.id.poplayout_listview);
        tv_list_title = view.findViewById(R.id.tv_list_title);
        tv_list_title.setText("房产购置年限");
        tv_list_cancel = view.findViewById(R.id.tv_list_cancel);
        tv_list_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the popup and leaves the previous choice and stored ID
                // unchanged.
                utilsYear.closePopupWindow();
            }
        });

        poplayout_listview_year.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the clicked entry selected and clears the rest, so one year stays
                // flagged; the clicked entry's ParamID goes to certificationAgeLimit and its name
                // to the label that the calculate check reads.
                for (int i = 0; i < interestParam.getData().getCertificateAgeLimit().size(); i++) {
                    if (position == i) {
                        interestParam.getData().getCertificateAgeLimit().get(i).setSelected(true);
                        certificationAgeLimit = interestParam.getData().getCertificateAgeLimit().get(i).getParamID();
                        tv_buy_year.setText(interestParam.getData().getCertificateAgeLimit().get(i).getParamName());
                    } else {
                        interestParam.getData().getCertificateAgeLimit().get(i).setSelected(false);
                    }
                }
                utilsYear.closePopupWindow();
            }
        });
    }

    /**
     * Sets up the calculation-way picker, whose choice also controls whether the original-price
     * row is shown.
     */
    private void initCountType() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_listview_warp_title, null);
        utilsCount = new PopwindowUtils(ll_count_layout, getContext(), view, 0);

        poplayout_listview_count = view.findViewById(R.id.poplayout_listview);
        tv_list_title = view.findViewById(R.id.tv_list_title);
        tv_list_title.setText("计算方式");
        tv_list_cancel = view.findViewById(R.id.tv_list_cancel);
        tv_list_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utilsCount.closePopupWindow();
            }
        });

        poplayout_listview_count.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < interestParam.getData().getCalculatorWay().size(); i++) {
                    // 所选计算方式ID为1时显示原价布局
                    if (interestParam.getData().getCalculatorWay().get(position).getParamID() == 1) {
                        ll_original_layout.setVisibility(View.VISIBLE);
                        view_original.setVisibility(View.VISIBLE);
                    } else {
                        ll_original_layout.setVisibility(View.GONE);
                        view_original.setVisibility(View.GONE);
                    }

                    // As in the year picker, only the clicked entry stays selected and its ParamID
                    // becomes calaculatorWay.
                    if (position == i) {
                        interestParam.getData().getCalculatorWay().get(i).setSelected(true);
                        calaculatorWay = interestParam.getData().getCalculatorWay().get(i).getParamID();
                        tv_count_type.setText(interestParam.getData().getCalculatorWay().get(i).getParamName());

                    } else {
                        interestParam.getData().getCalculatorWay().get(i).setSelected(false);
                    }
                }
                utilsCount.closePopupWindow();
            }
        });
    }

    /**
     * Sets up the property-type picker; the picked type decides whether the purchase-age row
     * applies.
     */
    private void initTenementType() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_listview_warp_title, null);
        utilsTenement = new PopwindowUtils(ll_tenement_layout, getContext(), view, 0);

        poplayout_listview_tenement = view.findViewById(R.id.poplayout_listview);
        tv_list_title = view.findViewById(R.id.tv_list_title);
        tv_list_title.setText("物业类型");
        tv_list_cancel = view.findViewById(R.id.tv_list_cancel);
        tv_list_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utilsTenement.closePopupWindow();
            }
        });

        poplayout_listview_tenement.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < interestParam.getData().getTenementType().size(); i++) {
                    if (position == i) {
                        interestParam.getData().getTenementType().get(i).setSelected(true);
                        tenementType = interestParam.getData().getTenementType().get(i).getParamID();
                        tv_tenement_type.setText(interestParam.getData().getTenementType().get(i).getParamName());
                        // 选择经济适用房时隐藏房产购置年限
                        if (interestParam.getData().getTenementType().get(i).getParamName().equals("经济适用房")) {
                            ll_layout_buy_year.setVisibility(View.GONE);
                        } else {
                            ll_layout_buy_year.setVisibility(View.VISIBLE);
                        }
                    } else {
                        interestParam.getData().getTenementType().get(i).setSelected(false);
                    }
                }
                utilsTenement.closePopupWindow();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here rather than in onCreateView; by this point onCreateView has
        // already bound every field, so none of these views is null.
        ll_buy_year.setOnClickListener(this);
        ll_count_layout.setOnClickListener(this);
        ll_tenement_layout.setOnClickListener(this);
        iv_first_buy_y.setOnClickListener(this);
        iv_first_buy_n.setOnClickListener(this);
        iv_only_house_n.setOnClickListener(this);
        iv_only_house_y.setOnClickListener(this);
        btn_count.setOnClickListener(this);

    }

    // 获取利率参数
    public void httpEsfInterestParam() {
        HttpBase.HttpEsfInterestParam(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // Replaces interestParam with the parsed reply; the adapters below take its lists,
                // so later selection flags are set on those same lists.
                interestParam = GsonUtils.toBean(result, EsfInterestParamInfo.class);
                if (interestParam.isSuccess()) {
                    yearAdapter = new EsfTaxYearAdapter(getContext(),
                            R.layout.item_to_left, interestParam.getData().getCertificateAgeLimit());
                    poplayout_listview_year.setAdapter(yearAdapter);
                    countAdapter = new EsfTaxCountAdapter(getContext(),
                            R.layout.item_to_left, interestParam.getData().getCalculatorWay());
                    poplayout_listview_count.setAdapter(countAdapter);
                    tenementAdapter = new EsfTaxTenementAdapter(getContext(),
                            R.layout.item_to_left, interestParam.getData().getTenementType());
                    poplayout_listview_tenement.setAdapter(tenementAdapter);
                    // Index 1 labels the yes option and index 0 the no option, in line with first
                    // and unique using 1 for yes and 0 for no; each list needs at least two
                    // entries.
                    tv_only_house_y.setText(interestParam.getData().getUnique().get(1).getParamName());
                    tv_only_house_n.setText(interestParam.getData().getUnique().get(0).getParamName());
                    tv_first_buy_y.setText(interestParam.getData().getFirst().get(1).getParamName());
                    tv_first_buy_n.setText(interestParam.getData().getFirst().get(0).getParamName());
                    // Draws yes as selected for both questions, the starting state of first and
                    // unique.
                    setSelected(iv_only_house_y, true, iv_only_house_n, false);
                    setSelected(iv_first_buy_y, true, iv_first_buy_n, false);
                }
            }

            // On failure the pickers keep no adapter, so their popups show no items.
            @Override
            public void onFailure(String result) {

            }

        });
    }

    // 计算二手税率信息
    public void httpEsfTaxes(double area, int calaculatorWay, int certificationAgeLimit, int first
            , double originalPrice, int tenementType, double totalPrice, int unique) {
        // The callback comes first and the form values follow in the same order as this method's
        // parameters.
        HttpBase.HttpEsfTaxes(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // Results are shown only when the response reports success. A failed request hides
                // the earlier result in onFailure.
                EsfCounterSuccess counterSuccess = GsonUtils.toBean(result, EsfCounterSuccess.class);
                if (counterSuccess.isSuccess()) {
                    getResult(counterSuccess);
                    // 获取焦点跳到底部
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posting defers the scroll until the current callback returns, so the
                            // result panel just made visible can be laid out and fullScroll
                            // reaches its bottom.
                            sv_layout.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }

            }

            @Override
            public void onFailure(String result) {
                // Hides any earlier result so old figures are not left on screen beside the
                // failure message.
                ll_result_layout.setVisibility(View.GONE);
                JUtils.Toast("计算失败，请稍后重试");
            }

        }, area, calaculatorWay, certificationAgeLimit, first, originalPrice, tenementType, totalPrice, unique);
    }

    // 赋值
    private void getResult(EsfCounterSuccess couterSuccess) {
        // The total price keeps its own unit from getTotalMoneyUnit, while the six tax rows all
        // use the shared getUnit value; every amount passes through MyUntils.getCount before
        // display.
        ll_result_layout.setVisibility(View.VISIBLE);
        tv_result_price.setText(MyUntils.getCount(couterSuccess.getData().getTotalMoney()));
        tv_result_price_unit.setText(couterSuccess.getData().getTotalMoneyUnit());
        tv_result_business_tax.setText(MyUntils.getCount(couterSuccess.getData().getBusinessTax()));
        tv_result_business_tax_unit.setText(couterSuccess.getData().getUnit());
        tv_result_contract.setText(MyUntils.getCount(couterSuccess.getData().getContract()));
        tv_result_contract_unit.setText(couterSuccess.getData().getUnit());
        tv_result_individual.setText(MyUntils.getCount(couterSuccess.getData().getIndividualsTax()));
        tv_result_individual_unit.setText(couterSuccess.getData().getUnit());
        tv_result_stamp_duty.setText(MyUntils.getCount(couterSuccess.getData().getStampDuty()));
        tv_result_stamp_duty_unit.setText(couterSuccess.getData().getUnit());
        tv_result_stamp_duty_cost.setText(MyUntils.getCount(couterSuccess.getData().getStampDutyCost()));
        tv_result_stamp_duty_cost_unit.setText(couterSuccess.getData().getUnit());
        tv_result_land_tax.setText(MyUntils.getCount(couterSuccess.getData().getLandTax()));
        tv_result_land_tax_unit.setText(couterSuccess.getData().getUnit());
        tv_result_total_tax.setText(MyUntils.getCount(couterSuccess.getData().getTotalTaxes()));
        tv_result_total_tax_unit.setText(couterSuccess.getData().getUnit());
    }


    /**
     * b decides first: when true, yes turns on and no turns off and b1 is ignored; when b is false
     * and b1 true the icons swap; when both are false nothing changes.
     */
    public void setSelected(ImageView iv_y, boolean b, ImageView iv_n, boolean b1) {
        // 参数一 是否选中按钮是yes的方向为：true  ，参数二：  是否选中按钮是no的方向为:true ，参数1和参数2要互斥，不需要将另一个参数设为false

        if (b) {
            iv_y.setImageResource(R.mipmap.counter_selected_on);
            iv_n.setImageResource(R.mipmap.counter_selected_off);
        } else {
            if (b1) {
                iv_y.setImageResource(R.mipmap.counter_selected_off);
                iv_n.setImageResource(R.mipmap.counter_selected_on);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The four yes/no icons update both the icon pair and the first or unique field, the three
        // rows open their popups, and the button runs the checks and the request.
        switch (v.getId()) {
            case R.id.iv_first_buy_y:
                setSelected(iv_first_buy_y, true, iv_first_buy_n, false);
                first = 1;
                break;
            case R.id.iv_first_buy_n:
                setSelected(iv_first_buy_y, false, iv_first_buy_n, true);
                first = 0;
                break;
            case R.id.iv_only_house_y:
                setSelected(iv_only_house_y, true, iv_only_house_n, false);
                unique = 1;
                break;
            case R.id.iv_only_house_n:
                setSelected(iv_only_house_y, false, iv_only_house_n, true);
                unique = 0;
                break;
            case R.id.ll_tenement_layout:
                utilsTenement.showPopwindow4();
                break;
            case R.id.ll_count_layout:
                utilsCount.showPopwindow4();
                break;
            case R.id.ll_buy_year:
                utilsYear.showPopwindow4();
                break;
            case R.id.btn_count:
                // The keyboard closes before validation, so it is hidden even when a check below
                // stops the click.
                JUtils.closeInputMethod(getActivity());
                // The checks run in order and only the first failure is shown as a toast before
                // returning; a picker counts as filled once its label has text.
                if (TextUtils.isEmpty(tv_tenement_type.getText().toString()) || TextUtils.isEmpty(tv_count_type.getText().toString())) {
                    JUtils.Toast("您所填的信息不完整");
                    return;
                }
                // The purchase-age limit is required unless the shown property type is the same
                // literal that hides its row in the property-type picker.
                if (!tv_tenement_type.getText().toString().equals("经济适用房") && TextUtils.isEmpty(tv_buy_year.getText().toString())) {
                    JUtils.Toast("请输入房产购置年限");
                    return;
                }
                if (TextUtils.isEmpty(et_building_area.getText().toString())) {
                    JUtils.Toast("建筑面积不能为空");
                    return;
                } else {
                    // Parsed into the field right away so it is ready when the later checks pass.
                    area = Double.parseDouble(et_building_area.getText().toString());
                }
                if (TextUtils.isEmpty(et_all_price.getText().toString())) {
                    JUtils.Toast("总价不能为空");
                    return;
                } else {
                    totalPrice = Double.parseDouble(et_all_price.getText().toString());
                }
                // 如果原价布局显示则检查原价是否为空
                if (ll_original_layout.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(et_original_price.getText().toString())) {
                        JUtils.Toast("原价不能为空");
                        return;
                    }
                    originalPrice = Double.parseDouble(et_original_price.getText().toString());
                } else {
                    originalPrice = 0;
                }
                // Sends the stored picker IDs together with the parsed inputs; the result panel is
                // filled or hidden only when the reply arrives.
                httpEsfTaxes(area, calaculatorWay, certificationAgeLimit, first, originalPrice, tenementType, totalPrice, unique);

                break;
        }
    }


}
