/*
 * Estimates purchase costs from an area and a unit price. The button checks that both fields are
 * non-empty and stores them. startCalc then derives 契税, 印花税, gzf and fwf from area × unit price,
 * and showData prints each amount and their sum.
 */
package com.veldetix.agent.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivivia.R;

@SuppressLint("ValidFragment")
public class CalculateFragmentF extends Fragment{
	protected View convertView;
	protected Context context;
	int housearea = 0;
	int houseprice = 0;
	int qishui = 0;
	int yhshui = 0;
	int gzf = 0;
	int fwf = 0;
	
	public CalculateFragmentF() {
	}

	public CalculateFragmentF(Context context) {
		this.context = context;
	}
			
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
	        if (context == null)
	        	context = getActivity();
	        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.calculate_taxation3, null);
	        init();
	        return convertView;
	    }
	 
	 public void init(){
		  ((Button)convertView.findViewById(R.id.start_calc)).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0) {
					String area_text = ((EditText) convertView.findViewById(R.id.area)).getText().toString();
					String total_text = ((EditText) convertView.findViewById(R.id.total)).getText().toString();
		        	if(area_text.equals("")){
		        		Toast.makeText(context,"请输入面积", Toast.LENGTH_SHORT).show();
		        	}else if(total_text.equals("")){
		        		Toast.makeText(context,"请输入单价", Toast.LENGTH_SHORT).show();
		        	}else{
		        		housearea = Integer.parseInt(area_text);
		        		// This value is taken as a price per unit of area in yuan and is not
		        		// scaled by 10000.
		        		houseprice = Integer.parseInt(total_text);
		        		startCalc();
		                showData();
		        	}
				}
		  });
	 }
	 
	 public void showData(){
		 // gzf is added twice because it fills both the text3 and text4 rows.
		 int total=qishui+yhshui+gzf+gzf+fwf;
		 ((TextView)convertView.findViewById(R.id.text)).setText(housearea*houseprice+"元");
		 ((TextView)convertView.findViewById(R.id.text1)).setText(qishui+"元");
		 ((TextView)convertView.findViewById(R.id.text2)).setText(yhshui+"元");
		 ((TextView)convertView.findViewById(R.id.text3)).setText(gzf+"元");
		 ((TextView)convertView.findViewById(R.id.text4)).setText(gzf+"元");
		 ((TextView)convertView.findViewById(R.id.text5)).setText(fwf+"元");
		 ((TextView)convertView.findViewById(R.id.text6)).setText(total+"元");
	 }
	
	 public void startCalc() {
		 // Worked case: 100 m² at 10000 gives 1,000,000. That yields stamp duty 500, 契税 30000
		 // (since 10000 exceeds 9432), fwf 500 and gzf 3000, so showData's total is 37000.
		 int total = housearea*houseprice;
		 yhshui = (int) (total*0.0005);
		 if(houseprice<=9432){
			 qishui = (int) (total * 0.015);
		 }else {
			 qishui = (int) (total*0.03);
		 }
		 // fwf depends on area: up to 120 gives 500, over 5000 gives 5000, and anything in between
		 // gives 1500.
		 if(housearea<=120){
			 fwf=500;
		 }else if(housearea>5000){
			 fwf=5000;
		 }else{
			 fwf=1500;
		 }
		 gzf = (int) (total*0.003);
	 }
}
