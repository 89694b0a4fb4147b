/*
 * Computes repayments for two loan amounts that are combined into one result. onCreateView
 * inflates the layout, binds the clickable rows and the start button to onClick, fills the lookup
 * maps, and then derives annual base rates from the selected term. Row clicks open input or
 * pick-list dialogs that write into the ctv text views, and picking a term re-runs setlv so both
 * rate maps follow the new term. The start button reads those texts back as map keys, computes
 * either equal-installment or equal-principal repayment for each amount, and writes the totals
 * into the result views.
 */
package com.veldetix.agent.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivivia.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * The lint check is suppressed because of the extra Context constructor; when the system recreates
 * the fragment it uses the no-arg constructor, so context stays null until onCreate fills it in.
 */
@SuppressLint("ValidFragment")
public class CalculateFragmentC extends Fragment implements View.OnClickListener {
	protected RelativeLayout calculator_re1, calculator_re2, calculator_re3,
			calculator_re4, calculator_re5;
	protected TextView jtv1, jtv2, jtv3, djtv, ctv1, ctv2, ctv3,
			ctv4, ctv5, change_sy,djtvsys;
	protected View convertView;
	protected Context context;
	protected ScrollView sv;
	/**
	 * datamap maps each term label to a month count, methodsmap maps each method label to 1.0 or
	 * 2.0, and the two rate maps map each rate-mode label to an annual rate for the matching
	 * amount.
	 */
	protected Map<String, Double> datamap = new HashMap<String, Double>(),
			methodsmap = new HashMap<String, Double>(),
			ratesmap_s = new HashMap<String, Double>(),
			ratesmap_g = new HashMap<String, Double>();
	/**
	 * These placeholders are replaced in setlv by term-dependent annual rates before any
	 * calculation reads them.
	 */
	protected double lilv_s = 1,
			lilv_g = 1;
	protected DecimalFormat df = new DecimalFormat("######0.00"),
			df_y = new DecimalFormat("######0");
	/**
	 * The displayed label itself is the datamap key, so a chosen term is looked up by the exact
	 * text in ctv3.
	 */
	protected final String[] arrayFruit1 = { "1年(12期)", "2年(24期)", "3年(36期)",
			"4年(48期)", "5年(60期)", "10年(120期)", "15年(180期)", "20年(240期)",
			"25年(300期)", "30年(360期)" };

	protected final String[] arrayFruit2 = { "等额本息", "等额本金" };

	/**
	 * In initratesmap_s and initratesmap_g, these labels map to the base rate times 1.1, 0.85, 0.7
	 * and 1.0, in that order.
	 */
	protected final String[] arrayFruit3 = { "15年5月11日基准利率1.1倍",
			"15年5月11日基准利率85折", "15年5月11日基准利率7折", "15年5月11日基准利率" };

	public CalculateFragmentC() {
	}

	public CalculateFragmentC(Context context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		convertView = LayoutInflater.from(getActivity()).inflate(
				R.layout.calculate_housing2, null);
		jtv1 = (TextView) convertView.findViewById(R.id.calculator_jtv1);
		jtv2 = (TextView) convertView.findViewById(R.id.calculator_jtv2);
		jtv3 = (TextView) convertView.findViewById(R.id.calculator_jtv3);
		ctv1 = (TextView) convertView.findViewById(R.id.calculator_tv1);
		ctv2 = (TextView) convertView.findViewById(R.id.calculator_tv2);
		ctv3 = (TextView) convertView.findViewById(R.id.calculator_tv3);
		ctv4 = (TextView) convertView.findViewById(R.id.calculator_tv4);
		ctv5 = (TextView) convertView.findViewById(R.id.calculator_tv5);
		calculator_re1 = (RelativeLayout) convertView
				.findViewById(R.id.calculator_re1);
		calculator_re1.setOnClickListener(this);
		calculator_re2 = (RelativeLayout) convertView
				.findViewById(R.id.calculator_re2);
		calculator_re2.setOnClickListener(this);
		calculator_re3 = (RelativeLayout) convertView
				.findViewById(R.id.calculator_re3);
		calculator_re3.setOnClickListener(this);
		calculator_re4 = (RelativeLayout) convertView
				.findViewById(R.id.calculator_re4);
		calculator_re4.setOnClickListener(this);
		calculator_re5 = (RelativeLayout) convertView
				.findViewById(R.id.calculator_re5);
		calculator_re5.setOnClickListener(this);
		djtvsys = (TextView) convertView
				.findViewById(R.id.calculator_djsys);
		djtv = (TextView) convertView.findViewById(R.id.calculator_dj);
		sv = (ScrollView) convertView.findViewById(R.id.calculator_scrollview);
		change_sy = (TextView) convertView
				.findViewById(R.id.calculator_change_sy);
		Button startbtn = (Button) convertView
				.findViewById(R.id.start_calculation);
		startbtn.setOnClickListener(this);
		// The order matters because setlv looks up ctv3's text in datamap, which initmap fills.
		settv();
		initmap();
		setlv();
		return convertView;
	}
	
	protected void settv() {
		calculator_re1.setVisibility(View.VISIBLE);
		calculator_re2.setVisibility(View.VISIBLE);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (context == null)
			context = getActivity();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.calculator_re1:
			ShowEdDialog(ctv1);
			break;
		case R.id.calculator_re2:
			ShowEdDialog(ctv2);
			break;
		case R.id.calculator_re3:
			ShowListDialog(ctv3, arrayFruit1, "贷款年限");
			break;
		case R.id.calculator_re4:
			ShowListDialog(ctv4, arrayFruit2, "贷款方式");
			break;
		case R.id.calculator_re5:
			ShowListDialog(ctv5, arrayFruit3, "利率模式");
			break;
		case R.id.start_calculation:
			// The calculation only runs when both amount fields are non-empty and not exactly "0"
			// and a term has been chosen.
			if (TextUtils.isEmpty(ctv1.getText().toString())
					|| TextUtils.isEmpty(ctv2.getText().toString())) {
				Toast.makeText(context, "请输入贷款金额", Toast.LENGTH_SHORT).show();
			} else if (ctv1.getText().toString().equals("0")
					|| ctv2.getText().toString().equals("0")) {
				Toast.makeText(context, "请输入贷款金额", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(ctv3.getText().toString())) {
				Toast.makeText(context, "请选择贷款年限", Toast.LENGTH_SHORT).show();
			} else {
				// Appending "0000" to the text multiplies the entered figure by 10000, so an entry
				// of "10" becomes 100000.
				Double money_g = Double.valueOf(ctv1.getText() + "0000")
						.doubleValue();
				Double money_s = Double.valueOf(ctv2.getText() + "0000")
						.doubleValue();
				// The month count and both rates are fetched by the visible text of the term and
				// rate-mode rows.
				Double month = datamap.get(ctv3.getText() + "");
				Double lv_g = ratesmap_g.get(ctv5.getText() + "");
				Double lv_s = ratesmap_s.get(ctv5.getText() + "");
				// This is the annuity payment P·r/12·(1+r/12)^n / ((1+r/12)^n − 1), computed
				// separately for each amount with its own rate and the shared month count n.
				Double yuemonet_g = money_g
						* lv_g
						/ 12
						* Math.pow(1 + lv_g / 12, month)
						/ (Math.pow((1 + lv_g / 12), month) - 1),
						yuemonet_s = money_s
								* lv_s
								/ 12
								* Math.pow(1 + lv_s / 12, month)
								/ (Math.pow((1 + lv_s / 12), month) - 1);
				// The value 1.0 marks the first method label (equal installment), where every
				// month's payment is the same.
				if (methodsmap.get(ctv4.getText() + "") == 1) {
					djtvsys.setVisibility(View.GONE);
					djtv.setVisibility(View.GONE);
					change_sy.setText("月均还款: ");
					jtv1.setText(df.format(yuemonet_g * month + yuemonet_s
							* month)
							+ "元");
					jtv2.setText(df.format(yuemonet_g + yuemonet_s) + "元");
					jtv3.setText(df.format(yuemonet_g * month - money_g
							+ (yuemonet_s * month - money_s))
							+ "元");
				} else {
					djtvsys.setVisibility(View.VISIBLE);
					djtv.setVisibility(View.VISIBLE);
					change_sy.setText("首月还款: ");
					// In the equal-principal case, each month repays money/month of principal plus
					// interest on the balance still owed. For example, 120000 over 12 months at
					// 0.051 gives 10000 + 120000·0.00425 = 10510 in the first month and 42.5 less
					// in each later month, which is moneydj.
					Double 
					yuemonetb_g=money_g / month,
					yuemonetb_s=money_s / month,
					yuemonetone = money_g / month + (money_g - 0) * lv_g / 12
							+ (money_s / month + (money_s - 0) * lv_s / 12),
					yuemonettwo = money_g / month + (money_g - yuemonetb_g)
							* lv_g / 12 + money_s / month
							+ (money_s - yuemonetb_s) * lv_s / 12,
					moneydj = yuemonetone - yuemonettwo,
					allmoney=yuemonetone,
					dymoney=yuemonetone;
					// Each pass adds one later month's payment, smaller than the previous one by
					// moneydj, so after month−1 passes allmoney is the sum of all month payments.
					for (int i = 1; i < month; i++) {
						dymoney=dymoney-moneydj;
						allmoney=allmoney+dymoney;
					}
					jtv1.setText(df.format(allmoney) + "元");
					jtv2.setText(df.format(yuemonetone) + "元");
					jtv3.setText(df.format(allmoney
							- (money_g + money_s)) + "元");
					djtv.setText(df.format(moneydj) + "元");
				}
				// This scrolls the view back near its top.
				sv.scrollTo(10, 10);
			}
		}
	}

	public void ShowListDialog(final TextView tv, final String[] arrayFruit,
			final String titlesys) {
		final Dialog alertDialog = new AlertDialog.Builder(context)
				.setTitle("请选择" + titlesys)
				.setItems(arrayFruit, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, final int which) {
						tv.setText(arrayFruit[which]);
						// Only the term dialog refreshes the rates, because setlv derives the base
						// rates from the term alone.
						if ("贷款年限".equals(titlesys))
							setlv();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create();
		alertDialog.show();

	}

	/**
	 * This sets both annual base rates from the month count of the chosen term and then rebuilds
	 * the two rate-mode maps from them.
	 */
	protected void setlv() {
		// 商业贷款利率设置
		Double
		yue = Double.valueOf("" + datamap.get(ctv3.getText())).doubleValue();
		// For lilv_s, 12 months gives 0.0510, 13 to 60 months gives 0.0550, and more than 60 gives
		// 0.0565. For lilv_g, up to 60 months gives 0.0325 and longer terms give 0.0375; a
		// 120-month term at the 0.85 mode yields 0.0565·0.85 ≈ 0.0480 for lilv_s.
		if (yue == 12)
			lilv_s = 0.0510;
		else if (yue > 12 && yue <= 60)
			lilv_s = 0.0550;
		else if (yue > 60)
			lilv_s = 0.0565;
		// 公积金贷款利率设置
		if (yue <= 60)
			lilv_g = 0.0325;
		else if (yue > 60)
			lilv_g = 0.0375;
		// The maps are emptied before initratesmap_s and initratesmap_g rewrite all four rate-mode
		// entries.
		if (ratesmap_s.size() > 0)
			ratesmap_s.clear();
		if (ratesmap_g.size() > 0)
			ratesmap_g.clear();
		initratesmap_s(lilv_s);
		initratesmap_g(lilv_g);
	}

	public void ShowEdDialog(final TextView tv) {
		final EditText edsys = new EditText(context);
		// The number input class accepts only digits, so amounts entered here are whole numbers.
		edsys.setInputType(InputType.TYPE_CLASS_NUMBER);
		new AlertDialog.Builder(context).setTitle("请输入金额")
				.setIcon(android.R.drawable.ic_dialog_info).setView(edsys)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						tv.setText(edsys.getText());
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * The ten term labels map to 12 through 360 months, matching the period counts shown in each
	 * label.
	 */
	protected void initmap() {
		datamap.put(arrayFruit1[0], 12.0);
		datamap.put(arrayFruit1[1], 24.0);
		datamap.put(arrayFruit1[2], 36.0);
		datamap.put(arrayFruit1[3], 48.0);
		datamap.put(arrayFruit1[4], 60.0);
		datamap.put(arrayFruit1[5], 120.0);
		datamap.put(arrayFruit1[6], 180.0);
		datamap.put(arrayFruit1[7], 240.0);
		datamap.put(arrayFruit1[8], 300.0);
		datamap.put(arrayFruit1[9], 360.0);
		initratesmap_s(lilv_s);
		initratesmap_s(lilv_g);
		methodsmap.put(arrayFruit2[0], 1.0);
		methodsmap.put(arrayFruit2[1], 2.0);
	}

	protected void initratesmap_s(Double lilv) {
		ratesmap_s.put(arrayFruit3[0], lilv * 1.1);
		ratesmap_s.put(arrayFruit3[1], lilv * 0.85);
		ratesmap_s.put(arrayFruit3[2], lilv * 0.7);
		ratesmap_s.put(arrayFruit3[3], lilv);
	}

	protected void initratesmap_g(Double lilv) {
		ratesmap_g.put(arrayFruit3[0], lilv * 1.1);
		ratesmap_g.put(arrayFruit3[1], lilv * 0.85);
		ratesmap_g.put(arrayFruit3[2], lilv * 0.7);
		ratesmap_g.put(arrayFruit3[3], lilv);
	}
}
