/*
 * Estimates resale-housing transaction taxes from an area, a sale total in 万 and, in difference
 * mode, an original price. Two list dialogs set the pricing mode (totalprice) and the housing
 * category (housexz). The calculate button validates the text fields and reads three radio groups
 * into flags. startCalc then fills the tax fields, and showData writes them and their sum into the
 * inflated layout. The fields are state shared between these steps, so startCalc must run only
 * after the click handler has refreshed the inputs and flags.
 */
package com.veldetix.agent.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivivia.R;

@SuppressLint("ValidFragment")
public class CalculateFragmentD extends Fragment{
	protected View convertView;
	protected Context context;
	String housexz="普通住宅";
	/**
	 * True means taxes are based on the whole sale price; false means they are based on the gain
	 * over houseyprice, and the original-price row is shown.
	 */
	Boolean totalprice = true;
	int housearea = 0;
	/**
	 * Sale price in yuan: the entered figure in 万 times 10000, so an entry of 200 becomes
	 * 2,000,000.
	 */
	int houseprice = 0;
	int houseyprice = 0;
	Boolean strRadiox = true; // 唯一住房
	/**
	 * Cleared when rbtn4 is checked; startCalc uses it as the first-purchase flag for 契税.
	 */
	Boolean strRadioq = true; 
	/**
	 * Cleared when rbtn6 is checked; while set, personal income tax is zero in the ordinary and
	 * economical-housing branches.
	 */
	Boolean strOnly= true;
	int yyshui = 0;
	int qishui = 0;
	int grsdshui = 0;
	int yhshui = 0;
	/**
	 * Starts at 5 yuan, and startCalc only ever reassigns that same value.
	 */
	int gbshui = 5;
	int zhdijishui = 0;
	String[] item1 = { "按总价计算","按差价计算" };
	String[] item2 = { "普通住宅","非普通住宅","经济适用房"};
	public CalculateFragmentD() {
	}

	public CalculateFragmentD(Context context) {
		this.context = context;
	}
			
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
	        // The no-argument constructor leaves context null, so the hosting activity is used for
	        // it before any Toast or dialog needs it.
	        if (context == null)
	        	context = getActivity();
	        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.calculate_taxation2, null);
	        init();
	        return convertView;
	    }
	 
	 public void init(){
		  ((RelativeLayout)convertView.findViewById(R.id.layout1)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					showDialog(item1);
				}
			});
		  ((RelativeLayout)convertView.findViewById(R.id.layout2)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					showDialog(item2);
				}
			});
		  ((Button)convertView.findViewById(R.id.start_calc)).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0) {
					String area_text = ((EditText) convertView.findViewById(R.id.area)).getText().toString();
					String total_text = ((EditText) convertView.findViewById(R.id.total)).getText().toString();
					String price_text = ((EditText) convertView.findViewById(R.id.price)).getText().toString();
		        	if(area_text.equals("")){
		        		Toast.makeText(context,"请输入面积", Toast.LENGTH_SHORT).show();
		        	}else if(total_text.equals("")){
		        		Toast.makeText(context,"请输入总价", Toast.LENGTH_SHORT).show();
		        	}else if(!totalprice && price_text.equals("")){
		        		Toast.makeText(context,"请输入原价", Toast.LENGTH_SHORT).show();
		        	}else{
		        		// parseInt throws on text that is not a plain integer; the fields are not
		        		// checked for this.
		        		housearea = Integer.parseInt(area_text);
		        		houseprice = Integer.parseInt(total_text)*10000;
		        		if(!totalprice){
		        			houseyprice = Integer.parseInt(price_text)*10000;
		        		}
		        		// Each radio group is read on every click, so the flags match the current
		        		// selection before startCalc runs.
		        		if(((RadioButton) convertView.findViewById(R.id.rbtn2)).isChecked( ))
		        		{
		        			strRadiox = false;
		        		}
		        		else{
		        			strRadiox = true;
		        		}
		        		if(((RadioButton) convertView.findViewById(R.id.rbtn4)).isChecked( ))
		        		{
		        			strRadioq = false;
		        		}
		        		else{
		        			strRadioq = true;
		        		}
		        		if(((RadioButton) convertView.findViewById(R.id.rbtn6)).isChecked( ))
		        		{
		        			strOnly = false;
		        		}
		        		else{
		        			strOnly = true;
		        		}
		        		startCalc();
		                showData();
		        	}
				}
		  });
	 }
	 
	 public void showData(){
		 int total=yyshui+qishui+grsdshui+yhshui+gbshui+zhdijishui;
		 ((TextView)convertView.findViewById(R.id.text)).setText(houseprice/10000+"万");
		 ((TextView)convertView.findViewById(R.id.text1)).setText(yyshui+"元");
		 ((TextView)convertView.findViewById(R.id.text2)).setText(qishui+"元");
		 ((TextView)convertView.findViewById(R.id.text3)).setText(grsdshui+"元");
		 ((TextView)convertView.findViewById(R.id.text4)).setText(yhshui+"元");
		 ((TextView)convertView.findViewById(R.id.text5)).setText(gbshui+"元");
		 ((TextView)convertView.findViewById(R.id.text6)).setText(zhdijishui+"元");
		 ((TextView)convertView.findViewById(R.id.text7)).setText(total+"元");
	 }
	
	 public void showDialog(final String[] items){
			
			new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Identity comparison tells which array opened the dialog, so one listener
					// serves both choosers.
					if(items==item1){
						String strjzfs=items[which];
						((TextView)convertView.findViewById(R.id.mode)).setText(strjzfs);
						if(strjzfs=="按差价计算"){
							totalprice=false;
							((LinearLayout)convertView.findViewById(R.id.layout3)).setVisibility(convertView.VISIBLE);
						}else{
							totalprice=true;
							((LinearLayout)convertView.findViewById(R.id.layout3)).setVisibility(convertView.GONE);
						}
					}else{
						housexz=items[which];
						((TextView)convertView.findViewById(R.id.type)).setText(housexz);
					}
				}
			}).setNegativeButton("取消", null).create().show();
		}
	 
	 public void startCalc() {
		 // Each category branch sets only the tax fields it handles; any field a branch does not
		 // assign keeps its value from the previous calculation.
		 if(housexz=="普通住宅"){
			// 契税
    			if(strRadioq){  //首次置业
    				// 契税 on a first purchase depends on area: under 90 is 1%, 90 to under 140 is
    				// 1.5%, and 140 or more is 3%. For example, 2,000,000 yuan at 100 m² gives
    				// 30000.
    				if(housearea<90){  //90平方米以下
    					qishui = houseprice*1/100;
    				}else if ( 90<= housearea && housearea<140){     // 九十平方米以上 一百四十平方米以下
    					qishui = (int) (houseprice*1.5/100);
    				}
    				if (housearea>=140){   //一百四十平方米以上
    					qishui = houseprice*3/100;
    				}
    			}else{   //非首次置业
    				qishui = houseprice*3/100;
    			}
    			// 营业税
    			if(strRadiox){ //唯一住房
    				// True only below 140; an area of exactly 140 falls through to the charged
    				// cases.
    				if(housearea<=140&&housearea!=140){ //一百四十平方米以下
    					yyshui = 0;
    				}else if(totalprice){
    					yyshui = houseprice*56/1000;
	    			} else{
		    			// Difference mode taxes the gain at 5.6% and floors a loss at 0. For
		    			// example, a 2,000,000 sale against 1,500,000 gives 500000*56/1000 =
		    			// 28000.
		    			yyshui = houseprice-houseyprice;
		    			yyshui = yyshui*56/1000;
		    			if(yyshui<0){
		    				yyshui=0;
		    			}
	    			}
    				if(strOnly){  //唯一住房
    					grsdshui = 0;
    				}else if(totalprice){
	    				grsdshui = houseprice*1/100;
	    			} else{
		    			// Income tax on the gain is 20%, so that 500000 gain gives 100000,
		    			// compared with 1% of the whole price (20000) in total mode.
		    			grsdshui = houseprice-houseyprice;
		    			grsdshui = grsdshui*20/100;
		    			if(grsdshui<0){
		    				grsdshui=0;
		    			}
	    			}
	    		}else if(totalprice){  //非唯一住房
	    			grsdshui = houseprice*1/100;
	    			yyshui = houseprice*56/1000;
	    		} else{
	    			grsdshui = houseprice-houseyprice;
	    			grsdshui = grsdshui*20/100;
	    			if(grsdshui<0){
	    				grsdshui=0;
	    			}
	    			yyshui = houseprice*56/1000;
	    		}
    			
    			zhdijishui = 0;
		 }else if (housexz=="非普通住宅"){ 
			//契税
			qishui = houseprice*3/100;
			//营业税
			if(totalprice){
    			yyshui = houseprice*56/1000;
    		} else{
    			yyshui = houseprice-houseyprice;
    			yyshui = yyshui*56/1000;
    			if(yyshui<0){
    				yyshui=0;
    			}
    		}
			//个人所得
			
			if(strRadiox&&strRadioq){ //唯一住房,首次置业就有
				if(totalprice){
    				grsdshui = houseprice*1/100;
    			} else{
	    			grsdshui = houseprice-houseyprice;
	    			grsdshui = grsdshui*20/100;
	    			if(grsdshui<0){
	    				grsdshui=0;
	    			}
    			}
    		}else if(totalprice){  //不是唯一住房,首次置业没有
    			grsdshui = houseprice*1/100;
    		} else{
    			grsdshui = houseprice-houseyprice;
    			grsdshui = grsdshui*20/100;
    			if(grsdshui<0){
    				grsdshui=0;
    			}
    		}
			//综合地基
			zhdijishui = 0;
		 }else { // 经济适用房
			 //契税
			if(strRadioq){ //首次置业
				if(housearea<90){  //90平方米以下
					qishui = houseprice*1/100;
				}else if (90<=housearea&&housearea<140){     // 九十平方米以上 一百四十平方米以下
					qishui = (int) (houseprice*1.5/100);
				}
				if (housearea>140||housearea==140){   //一百四十平方米以上
					qishui = houseprice*3/100;
				}
			}else{  //非首次置业
				qishui = houseprice*3/100;
			}
			//综合地基
			zhdijishui=houseprice*10/100;
			// 营业税
			if(housearea<=140&&housearea!=140){ //一百四十平方米以下
    				yyshui = 0;
    	    }else{
    				yyshui = houseprice*56/1000;
    	    }
			// 印花税
    		yhshui=0;
			// 个人所得税
			if(strOnly){ //唯一住房
				grsdshui = 0;
			}else if(totalprice){
				grsdshui = houseprice*1/100;
			} else{
    			grsdshui = houseprice-houseyprice;
    			grsdshui = grsdshui*20/100;
    			if(grsdshui<0){
    				grsdshui=0;
    			}
			}
			gbshui=5;
		 }
	 	
	 }
}
