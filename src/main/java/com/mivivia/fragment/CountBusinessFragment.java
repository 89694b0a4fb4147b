/*
 * Runs a commercial loan calculator screen. onCreateView binds the widgets, builds a term popup
 * and a rate popup, and asks the server for the term, rate and repayment-type options. The success
 * callback fills both popup lists and the two repayment labels. Picking a list item stores year or
 * rate and updates the labels, and the two option images set repaymentType. The count button
 * parses the amount and sends it with rate, repaymentType and year in a detail request, and a
 * successful reply fills the result layout. rateInfo stays null until the options arrive, and the
 * item handlers and setSelected read it.
 */
package com.mivivia.fragment;

import android.os.Bundle;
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
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.adapter.LoanRateAdapter;
import com.mivivia.adapter.LoanYearAdapter;
import com.mivivia.entity.InterestDetailInfo;
import com.mivivia.entity.SearchInterestRate;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.PopwindowUtils;
import com.jude.utils.JUtils;

public class CountBusinessFragment extends Fragment implements View.OnClickListener {
    public ListView poplayout_listview_rate;
    public TextView tv_loan_rate;
    public TextView tv_rate_title;
    public TextView tv_rate_percentage;
    /**
     * Parsed option response; null until httpSearchInterestRate gets a reply, and the lists behind
     * both popups are read from it by position.
     */
    public SearchInterestRate rateInfo;
    private LinearLayout ll_loan_sum;
    private EditText et_loan_sum;
    private TextView tv_loan_year;
    private TextView tv_list_title;
    private TextView tv_loan_interest;
    private ImageView iv_loan_interest;
    private TextView tv_loan_principal;
    private ImageView iv_loan_principal;
    private TextView tv_list_cancel;
    private LinearLayout ll_loan_rate;
    private LinearLayout ll_loan_year;
    private LinearLayout ll_result_layout;
    private ListView poplayout_listview_year;
    private PopwindowUtils utilsYear;
    private LoanYearAdapter loanYearAdapter;
    private LoanRateAdapter loanRateAdapter;
    /**
     * Repayment type ID sent with the detail request; set from entry 0 of the repayment types once
     * options load, or from entry 1 when the principal option is chosen.
     */
    private int repaymentType;
    /**
     * Business rate of the chosen rate item; stays 0 until a rate item is tapped.
     */
    public double rate;
    /**
     * Term of the chosen term item; stays 0 until a term item is tapped.
     */
    private int year;
    public View view;
    private Button btn_result;
    private TextView tv_pay_sum;
    private TextView tv_pay_sum_unit;
    public PopwindowUtils utilsRate;
    private TextView tv_pay_interest_unit;
    private TextView tv_pay_interest;
    private TextView tv_result_loan_year;
    private TextView tv_pay_month_unit;
    private TextView tv_pay_month;
    /**
     * Boxed so it stays null until the first amount parses; later empty input keeps the last
     * parsed value.
     */
    private Double loanMoney;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view for the host to attach.
        view = inflater.inflate(R.layout.fragment_count_business, container, false);
        ll_loan_sum = (LinearLayout) view.findViewById(R.id.ll_loan_sum);
        et_loan_sum = (EditText) view.findViewById(R.id.et_loan_sum);
        tv_loan_year = (TextView) view.findViewById(R.id.tv_loan_year);
        tv_loan_interest = (TextView) view.findViewById(R.id.tv_loan_interest);
        iv_loan_interest = (ImageView) view.findViewById(R.id.iv_loan_interest);
        tv_loan_principal = (TextView) view.findViewById(R.id.tv_loan_principal);
        iv_loan_principal = (ImageView) view.findViewById(R.id.iv_loan_principal);
        tv_loan_rate = (TextView) view.findViewById(R.id.tv_loan_rate);
        tv_rate_title = (TextView) view.findViewById(R.id.tv_rate_title);
        tv_rate_percentage = (TextView) view.findViewById(R.id.tv_rate_percentage);
        ll_loan_rate = (LinearLayout) view.findViewById(R.id.ll_loan_rate);
        ll_loan_year = (LinearLayout) view.findViewById(R.id.ll_loan_year);
        ll_result_layout = (LinearLayout) view.findViewById(R.id.ll_result_layout);
        btn_result = (Button) view.findViewById(R.id.button_count);
        tv_pay_sum = (TextView) view.findViewById(R.id.tv_pay_sum);
        tv_pay_sum_unit = (TextView) view.findViewById(R.id.tv_pay_sum_unit);
        tv_pay_interest = (TextView) view.findViewById(R.id.tv_pay_interest);
        tv_pay_interest_unit = (TextView) view.findViewById(R.id.tv_pay_interest_unit);
        tv_result_loan_year = (TextView) view.findViewById(R.id.tv_result_loan_year);
        tv_pay_month = (TextView) view.findViewById(R.id.tv_pay_month);
        tv_pay_month_unit = (TextView) view.findViewById(R.id.tv_pay_month_unit);
        // Placeholder title and percentage shown until a rate item is picked.
        tv_rate_title.setText("贷款利率");
        tv_rate_percentage.setText("0.00%");
        // Results stay hidden until a calculation succeeds.
        ll_result_layout.setVisibility(View.GONE);
        MyUntils.setEditRule(et_loan_sum, 5);
        MyUntils.ChangeEdittextLocation(et_loan_sum, ll_loan_sum);
        MyUntils.changeTextViewLocation(tv_loan_year);
        MyUntils.changeTextViewLocation(tv_loan_rate);
        initLoanYear();
        // initLoanRate must run before setItemClickRate, since it creates poplayout_listview_rate;
        // the reverse order would call a method on null.
        initLoanRate();
        setItemClickRate();
        //获取利率信息
        httpSearchInterestRate();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here, after onCreateView has assigned every view they refer to.
        ll_loan_year.setOnClickListener(this);
        ll_loan_rate.setOnClickListener(this);
        iv_loan_interest.setOnClickListener(this);
        iv_loan_principal.setOnClickListener(this);
        btn_result.setOnClickListener(this);
    }

    /**
     * 贷款年限的弹窗
     */
    private void initLoanYear() {
        //使用自定义的布局显示popwindow
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.pop_listview_warp_title, null);
        // The term popup is anchored to the term row.
        utilsYear = new PopwindowUtils(ll_loan_year, getContext(), inflate, 0);
        poplayout_listview_year = (ListView) inflate.findViewById(R.id.poplayout_listview);
        tv_list_title = (TextView) inflate.findViewById(R.id.tv_list_title);
        tv_list_title.setText("贷款年限");
        tv_list_cancel = (TextView) inflate.findViewById(R.id.tv_list_cancel);
        tv_list_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utilsYear.closePopupWindow();

            }
        });
        // List items exist only after the adapter is set from a successful rateInfo, so rateInfo
        // is non-null whenever this handler runs.
        poplayout_listview_year.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获取这个贷款年限
                for (int i = 0; i < rateInfo.getData().getLimit().size(); i++) {
                    // Only the tapped position becomes selected; with three terms and a tap on
                    // position 1, item 1 is set true and items 0 and 2 false, and year and the
                    // label come from item 1.
                    if (position == i) {
                        //点击之后，将已点击项设为选中状态，并改变显示的年限
                        rateInfo.getData().getLimit().get(i).setSelected(true);
                        //获取其年限
                        year = rateInfo.getData().getLimit().get(i).getYear();
                        tv_loan_year.setText(rateInfo.getData().getLimit().get(i).getTimeLimit());
                    } else {
                        //其他将为关闭状态
                        rateInfo.getData().getLimit().get(i).setSelected(false);
                    }
                }
                // The popup closes after any item tap, whichever item it was.
                utilsYear.closePopupWindow();
            }
        });
    }

    /**
     * 贷款利率的弹窗
     */
    public void initLoanRate() {
        //使用自定义的布局显示popwindow
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.pop_listview_warp_title, null);
        // The rate popup is also anchored to the term row, ll_loan_year, not the rate row.
        utilsRate = new PopwindowUtils(ll_loan_year, getContext(), inflate, 0);
        poplayout_listview_rate = (ListView) inflate.findViewById(R.id.poplayout_listview);
        // tv_list_title and tv_list_cancel are reassigned here, so after both init calls they
        // point at the rate popup's views; the term popup's title and cancel listener were already
        // set.
        tv_list_title = (TextView) inflate.findViewById(R.id.tv_list_title);
        tv_list_title.setText("贷款利率");
        tv_list_cancel = (TextView) inflate.findViewById(R.id.tv_list_cancel);
        tv_list_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utilsRate.closePopupWindow();
            }
        });
    }

    public void setItemClickRate() {
        // Same single-selection loop as the term list, applied to the interest-rate items.
        poplayout_listview_rate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < rateInfo.getData().getInterestRate().size(); i++) {
                    if (position == i) {
                        //点击之后，将已点击项设为选中状态，并改变显示的利率
                        rateInfo.getData().getInterestRate().get(i).setSelected(true);
                        //获取其利率
                        rate = rateInfo.getData().getInterestRate().get(i).getInterestRateRangeBusiness();
                        // The row label shows the item title and the percentage view shows its
                        // max-price text, while the numeric business rate goes into rate.
                        tv_loan_rate.setText(rateInfo.getData().getInterestRate().get(i).getInterestRateRangeTitle());
                        tv_rate_percentage.setText(rateInfo.getData().getInterestRate().get(i).getInterestRateRangeBusinessMaxPrice());
                    } else {
                        //其他将为关闭状态
                        rateInfo.getData().getInterestRate().get(i).setSelected(false);
                    }
                }
                utilsRate.closePopupWindow();
            }
        });
    }

    /**
     * 获取贷款利率信息和类型信息
     */
    public void httpSearchInterestRate() {
        HttpBase.HttpSearchInterestRate(new MyCallBack() {
            @Override
            public void onOkSuccess(String json) {
                // When isSuccess is false nothing changes, so the popups stay empty and
                // setSelected keeps returning early.
                rateInfo = GsonUtils.toBean(json, SearchInterestRate.class);
                if (rateInfo.isSuccess()) {
                    loanYearAdapter = new LoanYearAdapter(getContext(), R.layout.item_to_left, rateInfo.getData().getLimit());
                    poplayout_listview_year.setAdapter(loanYearAdapter);
                    loanRateAdapter = new LoanRateAdapter(getContext(), R.layout.item_to_left, rateInfo.getData().getInterestRate());
                    poplayout_listview_rate.setAdapter(loanRateAdapter);
                    //利息的名字
                    tv_loan_interest.setText(rateInfo.getData().getRepaymentType().get(0).getParamName());
                    //本金的名字
                    tv_loan_principal.setText(rateInfo.getData().getRepaymentType().get(1).getParamName());
                    //默认是选中利息的
                    repaymentType = rateInfo.getData().getRepaymentType().get(0).getParamID();
                    // Marks the interest image as chosen; repaymentType gets the same entry-0 ID
                    // again inside setSelected.
                    setSelected(true, false);
                }
            }

            // A failed option request is left silent; rateInfo stays null or unchanged.
            @Override
            public void onFailure(String json) {

            }
        });
    }

    /**
     * 商业贷款的返回结果
     */
    public void httpInterestDetail(double loanMoney, double businessRate, int loanType, int businessYear) {
        // The callback comes first, and the four loan values follow in the order the request takes
        // them.
        HttpBase.HttpInterestDetail(new MyCallBack() {
            @Override
            public void onOkSuccess(String json) {
                InterestDetailInfo interestDetailInfo = GsonUtils.toBean(json, InterestDetailInfo.class);
                // The result layout stays hidden until the first successful response. After that
                // it shows the latest successful result until a request fails.
                if (interestDetailInfo.isSuccess()) {
                    //最后的结果
                    setData(interestDetailInfo);
                }
            }

            @Override
            public void onFailure(String json) {
                // A failure hides any earlier result, so stale figures are never left on screen
                // next to the error toast.
                ll_result_layout.setVisibility(View.GONE);
                JUtils.Toast("计算失败，请稍后重试");
            }
        }, loanMoney, businessRate, loanType, businessYear);
    }

    /**
     * 最后的结果
     */
    private void setData(InterestDetailInfo interestDetailInfo) {
        //显示
        ll_result_layout.setVisibility(View.VISIBLE);
        //还款总额
        tv_pay_sum.setText(MyUntils.getCount(Double.valueOf(interestDetailInfo.getData().getPayMentTotalMoney())));
        tv_pay_sum_unit.setText(interestDetailInfo.getData().getTotalMoneyUnit());
        //贷款年限
        tv_result_loan_year.setText(interestDetailInfo.getData().getYear());
        //月供
        tv_pay_month.setText(MyUntils.getCount(Double.valueOf(interestDetailInfo.getData().getMonthlyMortgagePayment())));
        tv_pay_month_unit.setText(interestDetailInfo.getData().getMonthlyMortgageUnit());
        //支付利息
        tv_pay_interest.setText(MyUntils.getCount(Double.valueOf(interestDetailInfo.getData().getInterestTotal())));
        tv_pay_interest_unit.setText(interestDetailInfo.getData().getTotalMoneyUnit());
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view ID for the five views registered in onActivityCreated.
        switch (v.getId()) {
            case R.id.ll_loan_year: {
                // Opens the term popup; its list is empty until the options request succeeds.
                utilsYear.showPopwindow4();
            }
            break;
            case R.id.ll_loan_rate: {
                utilsRate.showPopwindow4();
            }
            break;
            case R.id.iv_loan_interest: {
                // Each image selects its own repayment type and switches both icons so that
                // exactly one shows as on.
                setSelected(true, false);
            }
            break;
            case R.id.iv_loan_principal: {
                setSelected(false, true);
            }
            break;
            case R.id.button_count: {
                //关闭输入法
                JUtils.closeInputMethod(getActivity());
                // loanMoney is updated only when the field has text, and an empty field keeps the
                // previous value. Text parseDouble cannot read, such as a lone ".", is refused.
                if (!TextUtils.isEmpty(et_loan_sum.getText().toString())) {
                    try {
                        loanMoney = Double.parseDouble(et_loan_sum.getText().toString());
                    } catch (NumberFormatException e) {
                        JUtils.Toast("请将贷款信息填完整");
                        // This break leaves the switch, so unreadable input shows the toast and
                        // sends no request; for a lone "." nothing is sent and loanMoney keeps its
                        // old value.
                        break;
                    }
                }
                // Checks the text fields, not the parsed values; the term and rate labels are
                // filled by the item handlers, and rate and year stay 0 until an item is tapped.
                if (!TextUtils.isEmpty(et_loan_sum.getText().toString())
                        && !TextUtils.isEmpty(tv_loan_year.getText().toString())
                        && !TextUtils.isEmpty(tv_loan_rate.getText().toString())) {
                    //获取贷款详细信息
                    httpInterestDetail(loanMoney, rate, repaymentType, year);
                } else {
                    // Reached when the amount, term label or rate label is empty.
                    JUtils.Toast("请将贷款信息填完整");
                }
            }
        }
    }

    public void setSelected(boolean changeInterest, boolean changePrincipal) {
        // Before options load, or after a failed load, taps on the images change neither icons nor
        // repaymentType.
        if (rateInfo == null || !rateInfo.isSuccess()) {
            return;
        }
        // Interest wins when both flags are true, and nothing changes when both are false.
        if (changeInterest) {
        /*已选中状态，利息改变背景*/
            iv_loan_interest.setImageResource(R.mipmap.counter_selected_on);
            iv_loan_principal.setImageResource(R.mipmap.counter_selected_off);
            //利息的还款类型ID
            repaymentType = rateInfo.getData().getRepaymentType().get(0).getParamID();
        } else if (changePrincipal) {
        /*已选中状态，本金改变背景*/
            iv_loan_interest.setImageResource(R.mipmap.counter_selected_off);
            iv_loan_principal.setImageResource(R.mipmap.counter_selected_on);
            //本金的还款类型
            repaymentType = rateInfo.getData().getRepaymentType().get(1).getParamID();
        }
    }
}
