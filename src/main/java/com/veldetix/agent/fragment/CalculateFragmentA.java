/*
 * Mortgage calculator screen. The user enters a loan amount and picks a term, a repayment method
 * and a rate multiplier from dialogs. Pressing start shows total repayment, the first or average
 * monthly payment, and total interest. onCreateView binds the views, lets settv hide one of the
 * two amount rows, fills the lookup maps with initmap and then derives the base rate with setlv;
 * setlv reads datamap, so initmap must run first. The three maps turn the dialog labels shown in
 * the text views back into numbers: months, a method code and an annual rate.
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
import android.util.Log;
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

@SuppressLint("ValidFragment")
public class CalculateFragmentA extends Fragment implements View.OnClickListener {
	/**
	 * ctv1 to ctv5 hold the user's inputs as displayed text, and jtv1 to jtv3 plus djtv show the
	 * results.
	 */
	protected TextView ctv1, ctv2, ctv3, ctv4, ctv5, jtv1, jtv2, jtv3, djtv, djtvsys, change_sy;
	protected RelativeLayout calculator_re1, calculator_re2, calculator_re3, calculator_re4, calculator_re5;
	protected ScrollView sv;
	/**
	 * Maps each term label to its number of months; "20年(240期)" maps to 240.0.
	 */
	protected Map<String, Double> datamap = new HashMap<String, Double>();
	/**
	 * Maps each repayment method label to a code: 1.0 for equal installments, 2.0 for equal
	 * principal.
	 */
	protected Map<String, Double> methodsmap = new HashMap<String, Double>();
	/**
	 * Maps each rate-mode label to an annual rate, rebuilt from lilv whenever the term changes.
	 */
	protected Map<String, Double> ratesmap = new HashMap<String, Double>();
	/**
	 * Base annual rate; it holds 1 only until setlv replaces it during onCreateView.
	 */
	protected  double lilv = 1;
	protected DecimalFormat df = new DecimalFormat("######0.00");
	protected DecimalFormat df_y = new DecimalFormat("######0");
	protected final String[] arrayFruit1 = new String[] { "1年(12期)", "2年(24期)", "3年(36期)", "4年(48期)", "5年(60期)",
			"10年(120期)", "15年(180期)", "20年(240期)", "25年(300期)", "30年(360期)" };
	protected final String[] arrayFruit2 = new String[] { "等额本息", "等额本金" };
	protected final String[] arrayFruit3 = new String[] { "15年5月11日基准利率1.1倍", "15年5月11日基准利率85折", "15年5月11日基准利率7折",
			"15年5月11日基准利率" };
	protected View convertView;
	protected Context context;

	public CalculateFragmentA() {
	}

	public CalculateFragmentA(Context context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		convertView = LayoutInflater.from(getActivity()).inflate(R.layout.calculate_housing2, null);
		jtv1 = (TextView) convertView.findViewById(R.id.calculator_jtv1);
		jtv2 = (TextView) convertView.findViewById(R.id.calculator_jtv2);
		jtv3 = (TextView) convertView.findViewById(R.id.calculator_jtv3);
		ctv1 = (TextView) convertView.findViewById(R.id.calculator_tv1);
		ctv2 = (TextView) convertView.findViewById(R.id.calculator_tv2);
		ctv3 = (TextView) convertView.findViewById(R.id.calculator_tv3);
		ctv4 = (TextView) convertView.findViewById(R.id.calculator_tv4);
		ctv5 = (TextView) convertView.findViewById(R.id.calculator_tv5);
		calculator_re1 = (RelativeLayout) convertView.findViewById(R.id.calculator_re1);
		calculator_re1.setOnClickListener(this);
		calculator_re2 = (RelativeLayout) convertView.findViewById(R.id.calculator_re2);
		calculator_re2.setOnClickListener(this);
		calculator_re3 = (RelativeLayout) convertView.findViewById(R.id.calculator_re3);
		calculator_re3.setOnClickListener(this);
		calculator_re4 = (RelativeLayout) convertView.findViewById(R.id.calculator_re4);
		calculator_re4.setOnClickListener(this);
		calculator_re5 = (RelativeLayout) convertView.findViewById(R.id.calculator_re5);
		calculator_re5.setOnClickListener(this);
		djtvsys = (TextView) convertView.findViewById(R.id.calculator_djsys);
		djtv = (TextView) convertView.findViewById(R.id.calculator_dj);
		sv = (ScrollView) convertView.findViewById(R.id.calculator_scrollview);
		change_sy = (TextView) convertView.findViewById(R.id.calculator_change_sy);
		Button start = (Button) convertView.findViewById(R.id.start_calculation);
		start.setOnClickListener(this);
		settv();
		initmap();
		setlv();
		return convertView;
	}

	protected void settv() {
		calculator_re1.setVisibility(View.GONE);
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
		// The no-argument constructor leaves context null, so the hosting activity is used
		// instead.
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
			TextView tvgv;
			// Reads the amount from whichever amount row settv left visible: ctv2 here, ctv1 in
			// the subclass.
			if (calculator_re1.getVisibility() == View.VISIBLE)
				tvgv = ctv1;
			else
				tvgv = ctv2;
			// Rejects the input only when both ctv1 and the chosen field are empty, or both are
			// "0".
			if (TextUtils.isEmpty(ctv1.getText().toString()) && TextUtils.isEmpty(tvgv.getText().toString())) {
				Toast.makeText(context, "请输入贷款金额", Toast.LENGTH_SHORT).show();
				return;
			} else {
				if (ctv1.getText().toString().equals("0") && tvgv.getText().toString().equals("0")) {
					Toast.makeText(context, "请输入贷款金额", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			if (TextUtils.isEmpty(ctv3.getText().toString()) || ctv3.getText().toString().equals("0年")) {
				Toast.makeText(context, "请选择贷款年限", Toast.LENGTH_SHORT).show();
				return;
			}
			// Amounts are entered in units of ten thousand: typing 50 builds "500000", giving a
			// 500000.0 loan.
			Double money = (Double.valueOf(tvgv.getText() + "0000"));//贷款金额
			Double month = datamap.get("" + ctv3.getText());//还款月数
			Double lv = ratesmap.get("" + ctv5.getText());//利率
			// Equal-installment payment P·r·(1+r)^n/((1+r)^n−1) with monthly rate r = lv/12.
			// Example: 120000 over 12 months at 0.051 gives r = 0.00425 and about 10278 per month.
			Double yuemonet = money * lv / 12 * Math.pow((1 + lv / 12), month) / (Math.pow((1 + lv / 12), month) - 1);
			Log.e("wjy", yuemonet+"");
			// Any method code other than 1 takes the equal-principal path, where each payment is
			// P/n plus interest on the unpaid balance.
			if (methodsmap.get("" + ctv4.getText()) != 1) {
				djtvsys.setVisibility(View.VISIBLE);
				djtv.setVisibility(View.VISIBLE);
				change_sy.setText("首月还款: ");
				Double yuemonetb = (money / month);
				Double yuemonetone = (money / month + (money - 0) * lv / 12);
				Double yuemonettwo = (money / month + (money - yuemonetb) * lv / 12);
				// The monthly decrease equals (P/n)·r. For 120000 over 12 months at 0.051, the
				// first payment is 10000 + 510 = 10510, and each later one is 42.5 less.
				Double moneydj = yuemonetone - yuemonettwo;
				Double allmoney = yuemonetone, dymoney = yuemonetone;
				// Adds n payments, each one the previous payment minus moneydj; the example above
				// totals 123315, which is 3315 of interest.
				for (int i = 1; i < month; i++) {
					dymoney = dymoney - moneydj;
					allmoney = allmoney + dymoney;
				}
				jtv1.setText(df.format(allmoney) + "元");// 总还款
				jtv2.setText(df.format(yuemonetone) + "元");// 首月还款
				jtv3.setText(df.format(allmoney - money) + "元");// 支出利息
				djtv.setText(df.format(moneydj) + "元");// 月递减额
			} else {
				djtvsys.setVisibility(View.GONE);
				djtv.setVisibility(View.GONE);
				change_sy.setText("月均还款: ");
				jtv1.setText(df.format(yuemonet * month) + "元");// 总还款
				jtv2.setText(df.format(yuemonet) + "元");// 月均还款
				jtv3.setText(df.format(yuemonet * month - money) + "元");// 支出利息
			}
			sv.scrollTo(10, 10);
			break;
		default:
			break;
		}

	}

	public void ShowListDialog(final TextView tv, final String[] arrayFruit, final String titlesys) {
		Dialog alertDialog = new AlertDialog.Builder(context).setTitle("请选择" + titlesys).setItems(arrayFruit,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						tv.setText(arrayFruit[which]);
						// Only a term change alters the base rate, so the rate map is rebuilt only
						// after that dialog.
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
	 * Looks up the chosen term's months and picks the base rate: 12 months gives 0.051, 13 to 60
	 * gives 0.055, and above 60 gives 0.0565. A value under 12 leaves lilv as it was.
	 */
	protected void setlv() {
		Double yue = Double.valueOf(""
				+ String.valueOf(datamap.get(ctv3.getText())));
		if (yue == 12) {
			lilv = 0.051;
		} else if (yue > 12 && yue <= 60) {
			lilv = 0.055;
		} else if (yue > 60) {
			lilv = 0.0565;
		}
		if (ratesmap.size() > 0)
			ratesmap.clear();
		initratesmap(lilv);
	}
	
	public void ShowEdDialog(final TextView tv) {
		final EditText edsys = new EditText(context);
		// Integer input only, so the amount cannot hold a decimal point or sign.
		edsys.setInputType(InputType.TYPE_CLASS_NUMBER);
		new AlertDialog.Builder(context).setTitle("请输入金额").setIcon(android.R.drawable.ic_dialog_info).setView(edsys)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The text changes only on confirm; cancelling leaves the previous amount.
						tv.setText(edsys.getText());
					}
				}).setNegativeButton("取消", null).show();
	}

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
		initratesmap(lilv);
		methodsmap.put(arrayFruit2[0], 1.0);
		methodsmap.put(arrayFruit2[1], 2.0);
	}
	
	/**
	 * Each rate label maps to a multiple of the base: 1.1×, 0.85×, 0.7× and 1×. A 0.0565 base
	 * gives 0.06215, 0.048025, 0.03955 and 0.0565.
	 */
	protected void initratesmap(Double lilv){
		ratesmap.put(arrayFruit3[0], lilv * 1.1);
		ratesmap.put(arrayFruit3[1], lilv * 0.85);
		ratesmap.put(arrayFruit3[2], lilv * 0.7);
		ratesmap.put(arrayFruit3[3], lilv);
	}
}
