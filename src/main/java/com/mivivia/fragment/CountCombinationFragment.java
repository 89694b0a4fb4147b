/*
 * Loan calculator screen that combines a business loan and a fund loan. It first fetches term,
 * rate and repayment options from the server and lets the user pick them in three popup lists. It
 * then sends the two amounts and the chosen options in a second request and shows the returned
 * totals. onCreateView builds the views and the three popups before starting the rate request,
 * because that request's success handler fills the popups' list views and the repayment labels.
 * The chosen terms, rates and repayment type live in fields set by the popup item handlers and by
 * setSelected, and the count button reads them with the two amount fields.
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
import com.mivivia.adapter.LoanRateAdapter;
import com.mivivia.adapter.LoanYearAdapter;
import com.mivivia.entity.CombinationResultInfo;
import com.mivivia.entity.SearchInterestRate;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.PopwindowUtils;
import com.jude.utils.JUtils;

public class CountCombinationFragment extends Fragment implements View.OnClickListener {

    private View view;
    private Button btn_count;
    private LinearLayout ll_loan_business_sum, ll_loan_business_year, ll_loan_funding_sum, ll_loan_funding_year,
            ll_loan_rate, ll_layout_result, ll_result_layout_month;
    private EditText et_loan_business_sum, et_loan_funding_sum;
    private ImageView iv_loan_interest, iv_loan_principal;
    private TextView tv_loan_business_year, tv_loan_funding_year, tv_loan_rate, tv_list_title, tv_list_cancel, tv_business_rate,
            tv_funding_rate, tv_loan_interest, tv_loan_principal, tv_result_pay_sum, tv_result_pay_sum_unit, tv_result_pay_interest,
            tv_result_pay_interest_unit, tv_result_business_rate, tv_result_funding_rate, tv_result_business_loan_year,
            tv_result_funding_loan_year, tv_result_pay_month, tv_result_pay_month_unit, tv_result_first_month_title, tv_result_first_pay_month,
            tv_result_first_pay_month_unit, tv_result_second_month_title, tv_result_second_pay_month, tv_result_second_pay_month_unit;
    private LoanYearAdapter loanBusinessYearAdapter, loanFundingYearAdapter;
    private LoanRateAdapter loanRateAdapter;
    private ListView poplayout_listview_business_year, poplayout_listview_funding_year, poplayout_listview_rate;
    private PopwindowUtils utilsBusiness, utilsFunding, utilsRate;
    /**
     * Holds the parsed rate response, or null until the first request succeeds. The year and rate
     * pickers index into its lists by row position, and setSelected reads its repayment types.
     */
    private SearchInterestRate rateInfo;
    /**
     * businessRate and fundRate are set only by the rate picker, and the two amounts only by the
     * count button. Each stays 0 until then, and each keeps its last value across later presses.
     */
    private double businessLoanMoney, fundLoanMoney, businessRate, fundRate;
    /**
     * The two years hold the year value of the chosen term entry, and stay 0 until a term is
     * picked. repaymentType is the paramID of repayment entry 0 or 1, set on request success and
     * by setSelected.
     */
    private int businessYear, fundYear, repaymentType;
    private ScrollView sv_layout;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. It is used only to defer the scroll after a result arrives.
     */
    Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        view = inflater.inflate(R.layout.fragment_count_combination, container, false);
        initView();
        // The popup inits need the anchor layouts found by initView, so they run after it. The
        // rate request runs last because its success handler sets adapters on the list views these
        // inits create.
        initLoanBusinessYear();
        initLoanFundingYear();
        initLoanRate();
        httpSearchInterestRate();
        return view;
    }

    private void initView() {
        sv_layout = (ScrollView) view.findViewById(R.id.sv_layout);
        ll_loan_business_sum = (LinearLayout) view.findViewById(R.id.ll_loan_business_sum);
        et_loan_business_sum = (EditText) view.findViewById(R.id.et_loan_business_sum);
        ll_loan_business_year = (LinearLayout) view.findViewById(R.id.ll_loan_business_year);
        tv_loan_business_year = (TextView) view.findViewById(R.id.tv_loan_business_year);
        ll_loan_funding_sum = (LinearLayout) view.findViewById(R.id.ll_loan_funding_sum);
        et_loan_funding_sum = (EditText) view.findViewById(R.id.et_loan_funding_sum);
        ll_loan_funding_year = (LinearLayout) view.findViewById(R.id.ll_loan_funding_year);
        tv_loan_funding_year = (TextView) view.findViewById(R.id.tv_loan_funding_year);
        iv_loan_interest = (ImageView) view.findViewById(R.id.iv_loan_interest);
        tv_loan_interest = (TextView) view.findViewById(R.id.tv_loan_interest);
        iv_loan_principal = (ImageView) view.findViewById(R.id.iv_loan_principal);
        tv_loan_principal = (TextView) view.findViewById(R.id.tv_loan_principal);
        ll_loan_rate = (LinearLayout) view.findViewById(R.id.ll_loan_rate);
        tv_loan_rate = (TextView) view.findViewById(R.id.tv_loan_rate);
        tv_business_rate = (TextView) view.findViewById(R.id.tv_business_rate);
        tv_funding_rate = (TextView) view.findViewById(R.id.tv_funding_rate);
        btn_count = (Button) view.findViewById(R.id.button_count);
        ll_layout_result = (LinearLayout) view.findViewById(R.id.ll_layout_result);
        tv_result_pay_sum = (TextView) view.findViewById(R.id.tv_result_pay_sum);
        tv_result_pay_sum_unit = (TextView) view.findViewById(R.id.tv_result_pay_sum_unit);
        tv_result_pay_interest = (TextView) view.findViewById(R.id.tv_result_pay_interest);
        tv_result_pay_interest_unit = (TextView) view.findViewById(R.id.tv_result_pay_interest_unit);
        tv_result_business_rate = (TextView) view.findViewById(R.id.tv_result_business_rate);
        tv_result_funding_rate = (TextView) view.findViewById(R.id.tv_result_funding_rate);
        tv_result_business_loan_year = (TextView) view.findViewById(R.id.tv_result_business_loan_year);
        tv_result_funding_loan_year = (TextView) view.findViewById(R.id.tv_result_funding_loan_year);
        tv_result_pay_month = (TextView) view.findViewById(R.id.tv_result_pay_month);
        tv_result_pay_month_unit = (TextView) view.findViewById(R.id.tv_result_pay_month_unit);

        ll_result_layout_month = (LinearLayout) view.findViewById(R.id.ll_result_layout_month);
        tv_result_first_month_title = (TextView) view.findViewById(R.id.tv_result_first_month_title);
        tv_result_first_pay_month = (TextView) view.findViewById(R.id.tv_result_first_pay_month);
        tv_result_first_pay_month_unit = (TextView) view.findViewById(R.id.tv_result_first_pay_month_unit);
        tv_result_second_month_title = (TextView) view.findViewById(R.id.tv_result_second_month_title);
        tv_result_second_pay_month = (TextView) view.findViewById(R.id.tv_result_second_pay_month);
        tv_result_second_pay_month_unit = (TextView) view.findViewById(R.id.tv_result_second_pay_month_unit);

        // The result panel stays hidden until setData shows it after a successful calculation. A
        // failed calculation hides it again.
        ll_layout_result.setVisibility(View.GONE);
        MyUntils.setEditRule(et_loan_business_sum, 5);
        MyUntils.setEditRule(et_loan_funding_sum, 5);
        MyUntils.ChangeEdittextLocation(et_loan_business_sum, ll_loan_business_sum);
        MyUntils.changeTextViewLocation(tv_loan_business_year);
        MyUntils.ChangeEdittextLocation(et_loan_funding_sum, ll_loan_funding_sum);
        MyUntils.changeTextViewLocation(tv_loan_funding_year);
        MyUntils.changeTextViewLocation(tv_loan_rate);

    }

    /**
     * Click listeners are attached here rather than in onCreateView. Taps on the pickers, the
     * count button or the repayment icons do nothing before this callback runs.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ll_loan_business_year.setOnClickListener(this);
        ll_loan_funding_year.setOnClickListener(this);
        ll_loan_rate.setOnClickListener(this);
        btn_count.setOnClickListener(this);
        iv_loan_interest.setOnClickListener(this);
        iv_loan_principal.setOnClickListener(this);
    }

    private void initLoanBusinessYear() {
        // Inflated with a null parent, because the view becomes the content of a popup window
        // rather than part of the fragment's layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_listview_warp_title, null);
        utilsBusiness = new PopwindowUtils(ll_loan_business_year, getContext(), view, 0);
        poplayout_listview_business_year = (ListView) view.findViewById(R.id.poplayout_listview);
        tv_list_title = (TextView) view.findViewById(R.id.tv_list_title);
        tv_list_title.setText("贷款年限");
        tv_list_cancel = (TextView) view.findViewById(R.id.tv_list_cancel);
        tv_list_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utilsBusiness.closePopupWindow();
            }
        });
        poplayout_listview_business_year.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no rows until the rate request sets its adapter, so rateInfo is
                // non-null whenever a row can be clicked. The loop marks only the tapped row as
                // selected, copies its year into businessYear and shows its label in the term
                // field. For example, tapping row 2 sets entry 2's flag to true and clears every
                // other entry's flag.
                for (int i = 0; i < rateInfo.getData().getLimit().size(); i++) {
                    if (position == i) {
                        rateInfo.getData().getLimit().get(i).setSelected(true);
                        businessYear = rateInfo.getData().getLimit().get(i).getYear();
                        tv_loan_business_year.setText(rateInfo.getData().getLimit().get(i).getTimeLimit());
                    } else {
                        rateInfo.getData().getLimit().get(i).setSelected(false);
                    }
                }
                utilsBusiness.closePopupWindow();
            }
        });
    }

    private void initLoanFundingYear() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_listview_warp_title, null);
        // Both term adapters are built over the same limit list from rateInfo, so the selected
        // flags written here and by the business picker land on the same entry objects.
        utilsFunding = new PopwindowUtils(ll_loan_business_year, getContext(), view, 0);
        poplayout_listview_funding_year = (ListView) view.findViewById(R.id.poplayout_listview);
        tv_list_title = (TextView) view.findViewById(R.id.tv_list_title);
        tv_list_title.setText("贷款年限");
        tv_list_cancel = (TextView) view.findViewById(R.id.tv_list_cancel);
        tv_list_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utilsFunding.closePopupWindow();
            }
        });
        poplayout_listview_funding_year.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same loop as the business picker, but it fills fundYear and the fund term field.
                // That field's text is what the count button checks to see that a fund term was
                // chosen.
                for (int i = 0; i < rateInfo.getData().getLimit().size(); i++) {
                    if (position == i) {
                        rateInfo.getData().getLimit().get(i).setSelected(true);
                        fundYear = rateInfo.getData().getLimit().get(i).getYear();
                        tv_loan_funding_year.setText(rateInfo.getData().getLimit().get(i).getTimeLimit());
                    } else {
                        rateInfo.getData().getLimit().get(i).setSelected(false);
                    }
                }
                utilsFunding.closePopupWindow();
            }
        });
    }

    public void initLoanRate() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_listview_warp_title, null);
        utilsRate = new PopwindowUtils(ll_loan_rate, getContext(), view, 0);
        poplayout_listview_rate = (ListView) view.findViewById(R.id.poplayout_listview);
        tv_list_title = (TextView) view.findViewById(R.id.tv_list_title);
        tv_list_title.setText("贷款利率");
        tv_list_cancel = (TextView) view.findViewById(R.id.tv_list_cancel);
        tv_list_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utilsRate.closePopupWindow();
            }
        });
        poplayout_listview_rate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped interest-rate entry supplies both the business and fund rates sent to
                // the calculation. It also supplies the field's title and the two max-price labels
                // shown under it. Only this handler sets businessRate and fundRate.
                for (int i = 0; i < rateInfo.getData().getInterestRate().size(); i++) {
                    if (position == i) {
                        rateInfo.getData().getInterestRate().get(i).setSelected(true);
                        businessRate = rateInfo.getData().getInterestRate().get(i).getInterestRateRangeBusiness();
                        fundRate = rateInfo.getData().getInterestRate().get(i).getInterestRateRangeAccumulation();
                        tv_loan_rate.setText(rateInfo.getData().getInterestRate().get(i).getInterestRateRangeTitle());
                        tv_business_rate.setText(rateInfo.getData().getInterestRate().get(i).getInterestRateRangeBusinessMaxPrice());
                        tv_funding_rate.setText(rateInfo.getData().getInterestRate().get(i).getInterestRateRangeAccumulationMaxPrice());
                    } else {
                        rateInfo.getData().getInterestRate().get(i).setSelected(false);
                    }
                }
                utilsRate.closePopupWindow();
            }
        });
    }

    public void httpSearchInterestRate() {
        HttpBase.HttpSearchInterestRate(new MyCallBack() {
            @Override
            public void onOkSuccess(String object) {
                // The response string is parsed into SearchInterestRate. Only a response whose
                // success flag is set fills the pickers. Otherwise rateInfo keeps the unsuccessful
                // result, and setSelected keeps returning early.
                rateInfo = GsonUtils.toBean(object, SearchInterestRate.class);
                if (rateInfo.isSuccess()) {
                    // The two term adapters are built from the same limit list. The rate adapter
                    // uses the interest-rate list, and all three use the same row layout.
                    loanBusinessYearAdapter = new LoanYearAdapter(getContext(), R.layout.item_to_left, rateInfo.getData().getLimit());
                    poplayout_listview_business_year.setAdapter(loanBusinessYearAdapter);
                    loanFundingYearAdapter = new LoanYearAdapter(getContext(), R.layout.item_to_left, rateInfo.getData().getLimit());
                    poplayout_listview_funding_year.setAdapter(loanFundingYearAdapter);
                    loanRateAdapter = new LoanRateAdapter(getContext(), R.layout.item_to_left, rateInfo.getData().getInterestRate());
                    poplayout_listview_rate.setAdapter(loanRateAdapter);
                    // Repayment entry 0 is bound to the interest icon and entry 1 to the principal
                    // icon, so the response needs at least two repayment types.
                    tv_loan_interest.setText(rateInfo.getData().getRepaymentType().get(0).getParamName());
                    tv_loan_principal.setText(rateInfo.getData().getRepaymentType().get(1).getParamName());
                    repaymentType = rateInfo.getData().getRepaymentType().get(0).getParamID();
                    // Starts with the interest option shown as chosen, which matches repaymentType
                    // just set from entry 0.
                    setSelected(true, false);
                }
            }

            @Override
            public void onFailure(String object) {

            }
        });
    }


    /**
     * The parameters mirror the fields read in onClick, and are passed to HttpBase in the same
     * order. The callback either shows the results or hides the panel and shows a failure toast.
     */
    public void httpBusinessCombinationFund(double businessLoanMoney, double businessRate, int businessYear, double fundLoanMoney, double fundRate, int fundYear, int repayType) {
        HttpBase.HttpBusinessCombinationFund(new MyCallBack() {
            @Override
            public void onOkSuccess(String object) {
                CombinationResultInfo resultInfo = GsonUtils.toBean(object, CombinationResultInfo.class);
                // A parsed response whose success flag is false changes nothing on screen. Any
                // earlier result stays visible.
                if (resultInfo.isSuccess()) {
                    setData(resultInfo);
                    // The scroll is posted instead of run directly, so it happens on a later
                    // message-queue turn, after the result panel just made visible has been laid
                    // out and the scroll view's bottom includes it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            sv_layout.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });

                }
            }

            @Override
            public void onFailure(String object) {
                ll_layout_result.setVisibility(View.GONE);
                JUtils.Toast("计算失败，请稍后重试");
            }
        }, businessLoanMoney, businessRate, businessYear, fundLoanMoney, fundRate, fundYear, repayType);
    }

    /**
     * Fills the result panel from the response. The totals and monthly amounts pass through
     * MyUntils.getCount, while the rates, years and units are shown as sent.
     */
    private void setData(CombinationResultInfo resultInfo) {
        ll_layout_result.setVisibility(View.VISIBLE);
        tv_result_pay_sum.setText(MyUntils.getCount(resultInfo.getData().getPayMentTotalMoney()));
        tv_result_pay_sum_unit.setText(resultInfo.getData().getTotalMoneyUnit());
        tv_result_pay_interest.setText(MyUntils.getCount(resultInfo.getData().getInterestTotal()));
        tv_result_pay_interest_unit.setText(resultInfo.getData().getTotalMoneyUnit());
        tv_result_business_rate.setText(resultInfo.getData().getBusinessRate());
        tv_result_funding_rate.setText(resultInfo.getData().getFundRate());
        tv_result_business_loan_year.setText(resultInfo.getData().getBusinessYear());
        tv_result_funding_loan_year.setText(resultInfo.getData().getFundYear());
        tv_result_pay_month.setText(MyUntils.getCount(resultInfo.getData().getMonthlyMortgagePayment()));
        tv_result_pay_month_unit.setText(resultInfo.getData().getMonthlyMortgageUnit());
        // Compares the terms chosen in the pickers, not values from the response. When they match,
        // one monthly payment covers the whole loan and the split rows are hidden.
        if (businessYear == fundYear) {
            ll_result_layout_month.setVisibility(View.GONE);
        } else {
            ll_result_layout_month.setVisibility(View.VISIBLE);
            // With different terms, for example business 30 years and fund 20, the titles read
            // 前N年月供 and 后N年月供. N is taken from the response's beforeYear and afterYear, and each
            // row shows its monthly amount with the shared before/after unit.
            int beforeYear = resultInfo.getData().getBeforeYear();
            tv_result_first_month_title.setText("前" + beforeYear + "年月供");
            int afterYear = resultInfo.getData().getAfterYear();
            tv_result_second_month_title.setText("后" + afterYear + "年月供");
            tv_result_first_pay_month.setText(MyUntils.getCount(resultInfo.getData().getBeforeYearMoney()));
            tv_result_first_pay_month_unit.setText(resultInfo.getData().getBeforeAfterUnit());
            tv_result_second_pay_month.setText(MyUntils.getCount(resultInfo.getData().getAfterYearMoney()));
            tv_result_second_pay_month_unit.setText(resultInfo.getData().getBeforeAfterUnit());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_count:
                // The soft keyboard is closed first, so the toast or the scrolled results are not
                // hidden behind it.
                JUtils.closeInputMethod(getActivity());
                if (!TextUtils.isEmpty(et_loan_business_sum.getText().toString())) {
                    // The field is limited by MyUntils.setEditRule(…, 5) in initView. Text that
                    // parseDouble cannot read is refused like an incomplete loan.
                    try {
                        businessLoanMoney = Double.parseDouble(et_loan_business_sum.getText().toString());
                    } catch (NumberFormatException e) {
                        JUtils.Toast("请检查贷款信息是否完整");
                        break;
                    }
                }
                // Parsed the same way as the business amount. A non-empty field that parseDouble
                // cannot read breaks out of the switch before any request is sent.
                if (!TextUtils.isEmpty(et_loan_funding_sum.getText().toString())) {
                    try {
                        fundLoanMoney = Double.parseDouble(et_loan_funding_sum.getText().toString());
                    } catch (NumberFormatException e) {
                        JUtils.Toast("请检查贷款信息是否完整");
                        break;
                    }
                }
                // The request goes out only when both amount fields and all three picker fields
                // have text. The picker fields get text only from their item handlers, so this
                // check stands in for confirming that a term and a rate were chosen.
                if (!TextUtils.isEmpty(et_loan_business_sum.getText().toString()) && !TextUtils.isEmpty(et_loan_funding_sum.getText().toString()) && !TextUtils.isEmpty(tv_loan_business_year.getText().toString()) && !TextUtils.isEmpty(tv_loan_funding_year.getText().toString()) && !TextUtils.isEmpty(tv_loan_rate.getText().toString())) {
                    httpBusinessCombinationFund(businessLoanMoney, businessRate, businessYear, fundLoanMoney, fundRate, fundYear, repaymentType);
                } else {
                    JUtils.Toast("请检查贷款信息是否完整");
                }
                break;
            case R.id.ll_loan_business_year:
                // Each picker opens its own popup. Its list is empty until the rate request has
                // succeeded.
                utilsBusiness.showPopwindow4();
                break;
            case R.id.ll_loan_funding_year:
                utilsFunding.showPopwindow4();
                break;
            case R.id.ll_loan_rate:
                utilsRate.showPopwindow4();
                break;
            case R.id.iv_loan_interest:
                // Both icon taps pass exactly one true flag, so the two icons behave as a pair
                // where choosing one clears the other.
                setSelected(true, false);
                break;
            case R.id.iv_loan_principal:
                setSelected(false, true);
                break;
        }
    }

    /**
     * Switches the radio-style pair of icons and stores the matching repayment type ID. If both
     * flags are false, nothing changes. If both are true, the interest option wins. This reads
     * rateInfo, so it does nothing until the rate request has succeeded.
     */
    public void setSelected(boolean interestSelected, boolean principalSelected) {
        // Guards against taps on the icons before the rate response has arrived or after it
        // reported failure. In either case the repayment list cannot be read.
        if (rateInfo == null || !rateInfo.isSuccess()) {
            return;
        }
        if (interestSelected) {
            iv_loan_interest.setImageResource(R.mipmap.counter_selected_on);
            iv_loan_principal.setImageResource(R.mipmap.counter_selected_off);
            repaymentType = rateInfo.getData().getRepaymentType().get(0).getParamID();
        } else if (principalSelected) {
            iv_loan_interest.setImageResource(R.mipmap.counter_selected_off);
            iv_loan_principal.setImageResource(R.mipmap.counter_selected_on);
            repaymentType = rateInfo.getData().getRepaymentType().get(1).getParamID();
        }
    }

}
