/*
 * Shows a list of selectable labels and returns the checked ones to the calling screen. The "type"
 * intent extra picks which fragment's static dataList is shown, and that list object is used
 * directly rather than copied. So tapping a row's image changes the check flag on items the
 * fragment also holds, and those changes remain whatever way the screen is left. The finish button
 * joins the checked codes and texts into comma-separated result extras. getType must run before
 * init, because the adapter reads ParaList.
 */
package com.mivivia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.veldetix.agent.fragment.RentHouseFragment;
import com.veldetix.agent.fragment.RentOfficeFragment;
import com.veldetix.agent.fragment.RentShopFragment;
import com.veldetix.agent.fragment.RentVillaFragment;
import com.veldetix.agent.fragment.SellHouseFragment;
import com.veldetix.agent.fragment.SellOfficeFragment;
import com.veldetix.agent.fragment.SellShopFragment;
import com.veldetix.agent.fragment.SellVillaFragment;
import com.veldetix.agent.model.AdapterData;

import java.util.List;

public class HouseLabel extends BaseActivity {
	private Context context;
	private ListView listview;
	private ListViewAdapter listViewAdapter;
	// number of labels currently checked in this screen
	private int xzsize;
	private List<AdapterData> ParaList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_label);
		context = this;
		getType();
		init();
	}

	private void init() {
		((TextView)findViewById(R.id.p_wc)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String paraID = "",paraName = "";
				for (AdapterData ad : ParaList) {
					if(ad.check){
						paraID += ad.item_code+","; paraName += ad.item_text+",";
					}
				}
				// If nothing is checked, no result is set before finishing.
				if(!paraID.equals("") && !paraName.equals("")){
					Intent intent = getIntent();
					// Drops the trailing comma, for example "12,15," becomes "12,15".
					intent.putExtra("paraID", paraID.substring(0, paraID.length()-1));
					intent.putExtra("paraName", paraName.substring(0, paraName.length()-1));
					setResult(0, intent);
				}
				finish();
			}
		});
		
		setlistview();
	}

	/**
	 * Types 1 to 4 map to the Sell fragments and 5 to 8 to the Rent fragments; any other value
	 * leaves ParaList unassigned.
	 */
	public void getType(){
		int type = getIntent().getIntExtra("type", 0);
		switch (type) {
		case 1:
			ParaList = SellHouseFragment.dataList;
			break;
		case 2:			
			ParaList = SellVillaFragment.dataList;
			break;
		case 3:
			ParaList = SellShopFragment.dataList;
			break;
		case 4:
			ParaList = SellOfficeFragment.dataList;
			break;	
		case 5:
			ParaList = RentHouseFragment.dataList;
			break;
		case 6:
			ParaList = RentVillaFragment.dataList;
			break;
		case 7:
			ParaList = RentShopFragment.dataList;
			break;
		case 8:
			ParaList = RentOfficeFragment.dataList;
			break;	
		default:
			break;
		}
		// Counts labels already checked on entry, so the three-label limit includes earlier
		// selections.
		xzsize = 0;
		if (ParaList != null) {
			for (AdapterData ad : ParaList) {
				if (ad.check) {
					xzsize++;
				}
			}
		}
		
		
	}
	
	
	private void setlistview() {
		listview = (ListView) findViewById(R.id.personalmdl_list);
		listViewAdapter = new ListViewAdapter();
		listview.setAdapter(listViewAdapter);
	}

	/**
	 * Rows read from and write to ParaList by position; getItemId is just the position.
	 */
	public class ListViewAdapter extends BaseAdapter {
		private LayoutInflater inflater = LayoutInflater.from(context);
		
		@Override
		public int getCount() {
			return ParaList.size();
		}

		@Override
		public Object getItem(int position) {
			return ParaList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on every call; convertView is not reused.
			View view = inflater.inflate(R.layout.item_label, null);
			
			TextView textView = (TextView)view.findViewById(R.id.item_sq);
			textView.setText(ParaList.get(position).item_text);
			final ImageView img = (ImageView)view.findViewById(R.id.rightimg);
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Toggles the item's flag and icon and keeps xzsize in step, so unchecking
					// frees a slot under the limit.
					if(!ParaList.get(position).check){
						// with a "limit" extra, at most three labels may be checked
						if(getIntent().getStringExtra("limit")==null || xzsize < 3){
							img.setImageResource(R.drawable.check_on);
							ParaList.get(position).check = true;
							xzsize++;
						}
					}else{
						img.setImageResource(R.drawable.check_off);
						ParaList.get(position).check = false;
						xzsize--;
					}
				}
			});
			
			return view;
		}
	}
}
