/*
 * Collects a customer's name, mobile number and sex plus a set of buildings, then posts them as
 * one JSON record through MainHttp.RecordCustomer. Buildings arrive as a JSON array string from
 * NewHouseSearch and are held in the shared list field. Both the submit path and ListAdapter read
 * that field, and row delete buttons change it in place. The contact button fills the name and
 * mobile fields from the system contact picker. When a reply carries acid 0, the screen hands
 * result code 2 back to its caller and closes.
 */
package com.mivivia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldetix.agent.http.HttpBase;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.widget.AppLoading;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewHouseCustomer extends BaseActivity implements
		View.OnClickListener {
	MainHttp http = new MainHttp();
	/**
	 * Each search result replaces this array, and row delete buttons remove from it; ListAdapter
	 * reads this field, not a copy of it.
	 */
	JSONArray list = new JSONArray();
	ListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newhouse_customer);
		((RelativeLayout) findViewById(R.id.searchLayout))
				.setOnClickListener(this);
		((Button) findViewById(R.id.next)).setOnClickListener(this);
		((Button) findViewById(R.id.contact)).setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 is treated as a building list from NewHouseSearch; RESULT_OK is what the
		// contact picker returns. The request code is not checked, so these result codes alone
		// select the branch.
		if (resultCode == 1) {
			try {
				// Replaces the whole selection rather than adding to it. An empty array keeps the
				// old adapter, which is told that list is now empty.
				list = new JSONArray(data.getStringExtra("data"));
				if (list.length() > 0) {
					adapter = new ListAdapter();
					((ListView) findViewById(R.id.listview)).setAdapter(adapter);
				} else if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (resultCode == RESULT_OK) {
			// The picked contact's URI is queried and the cursor moved to its first row before
			// HttpBase.getContactPhone reads it. Index 0 of the returned array fills the name
			// field. Index 1 fills the mobile field with dashes and spaces stripped, so "12-34 56"
			// becomes "123456".
			Cursor cursor = managedQuery(data.getData(), null, null, null, null);  
			cursor.moveToFirst();  
			((EditText) findViewById(R.id.CustomerName)).setText(HttpBase.getContactPhone(
					this, cursor)[0]);
			((EditText) findViewById(R.id.Mobile)).setText(HttpBase.getContactPhone(
					this, cursor)[1].replace("-", "").replace(" ", ""));
        }
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next:
			String CustomerName = ((EditText) findViewById(R.id.CustomerName))
					.getText().toString();
			String Mobile = ((EditText) findViewById(R.id.Mobile)).getText()
					.toString();
			// Sex is 1 unless the rbtn2 radio button is checked, in which case it is 2.
			int Sex = 1;
			RadioButton check = (RadioButton) findViewById(R.id.rbtn2);
			if (check.isChecked()) {
				Sex = 2;
			}
			// Joins the selected buildings into comma-separated strings with no trailing comma, so
			// IDs 5 and 9 give "5,9". An empty list leaves both strings empty, which the third
			// check below rejects.
			String BuildingID = "";
			String BuildingName = "";
			try {
				for (int i = 0; i < list.length(); i++) {
					if (i == list.length() - 1) {
						BuildingID += list.getJSONObject(i).getString(
								"BuildingID");
						BuildingName += list.getJSONObject(i).getString(
								"BuildingName");
					} else {
						BuildingID += list.getJSONObject(i).getString(
								"BuildingID")
								+ ",";
						BuildingName += list.getJSONObject(i).getString(
								"BuildingName")
								+ ",";
					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// Checks run in this order and stop at the first failure, showing a prompt and sending
			// nothing.
			if (CustomerName.equals("")) {
				showText("请输入客户姓名");
				break;
			}
			if (!HttpBase.isMobile(Mobile)) {
				showText("请输入手机号码");
				break;
			}
			if (BuildingID.equals("")) {
				showText("请选择报备楼盘");
				break;
			}
			AppLoading.show(this);
			JSONObject json = new JSONObject();
			try {
				json.put("CustomerName", CustomerName);
				json.put("Mobile", Mobile);
				json.put("Sex", Sex);
				json.put("BuildingID", BuildingID);
				json.put("BuildingName", BuildingName);
				json.put("AgentID", HttpBase.uid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The reply's acname is shown whatever acid is, and only acid 0 closes the screen. On
			// failure the loading indicator is hidden and the form keeps what was entered.
			http.RecordCustomer(json.toString(), new ResponseHandler() {
				@Override
				public void onSuccess(String response) {
					AppLoading.close();
					try {
						showText(new JSONObject(response).getString("acname"));
						if (new JSONObject(response).getInt("acid") == 0) {
							setResult(2, getIntent());
							finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(String message) {
					AppLoading.close();
				}
			});
			break;
		case R.id.contact:
            // Launched with request code 1, but onActivityResult tells the two pickers apart by
            // result code alone.
            Intent intent1 = new Intent(Intent.ACTION_PICK,  ContactsContract.Contacts.CONTENT_URI);  
            startActivityForResult(intent1, 1);
			break;
		case R.id.searchLayout:
			// onActivityResult takes the reply from this screen when it comes back with result
			// code 1 and a "data" extra.
			startActivityForResult(new Intent(getApplicationContext(),
					NewHouseSearch.class), 0);
			break;
		default:
			break;
		}
	}

	class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Counts the shared list directly, so removals and replacements appear after
			// notifyDataSetChanged.
			return list.length();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.item_newhouse2, null);
				holder.BuildingName = (TextView) convertView
						.findViewById(R.id.BuildingName);
				holder.Commission = (TextView) convertView
						.findViewById(R.id.Commission);
				holder.BuildingTypeName = (TextView) convertView
						.findViewById(R.id.BuildingTypeName);
				holder.del = (Button) convertView.findViewById(R.id.del);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				holder.BuildingName.setText(list.getJSONObject(position).getString(
						"BuildingName"));
				holder.Commission.setText(list.getJSONObject(position).getString(
						"Commission"));
				holder.BuildingTypeName.setText(list.getJSONObject(position)
						.getString("BuildingTypeName"));
				// A new listener is set on every bind, so a recycled row deletes the position it
				// now shows. JSONArray.remove needs a newer API level, which the annotation
				// silences the lint check for.
				holder.del.setOnClickListener(new View.OnClickListener() {
					@SuppressLint("NewApi")
					@Override
					public void onClick(View v) {
						list.remove(position);
						adapter.notifyDataSetChanged();
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			TextView BuildingName;
			TextView Commission;
			TextView BuildingTypeName;
			Button del;
		}
	}
}
