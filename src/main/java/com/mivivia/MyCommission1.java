/*
 * Shows commission request type 1 as a list of month groups, each holding a nested list of that
 * month's entries, and offers a switch to the type-2 screen. onCreate builds ListAdapter, whose
 * constructor sends the request through MainHttp. The success callback keeps months that carry
 * entries and refreshes the list. Each month row hands its "list" array to a fresh ListAdapter2,
 * which draws one row per entry.
 */
package com.mivivia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCommission1 extends BaseActivity {

	ListAdapter adapter;
	MainHttp http = new MainHttp();
	/**
	 * Request type passed to GetCommission; the sibling screen uses 2.
	 */
	int Type = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_commission1);

		((Button) findViewById(R.id.type2))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Finishing before starting the other screen swaps the two instead of
						// stacking them, and the fade override replaces the default transition.
						finish();
						startActivity(new Intent(getApplicationContext(),
								MyCommission2.class));
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				});

		ListView listview = (ListView) findViewById(R.id.listview);
		// Constructing the adapter also starts the request, so the list stays empty until a
		// response arrives.
		adapter = new ListAdapter();
		listview.setAdapter(adapter);
	}

	class ListAdapter extends BaseAdapter {

		/**
		 * Starts empty so getCount returns 0 before the response; only the success callback
		 * appends to it.
		 */
		private JSONArray list = new JSONArray();

		public ListAdapter() {
			http.GetCommission(Type, new ResponseHandler() {
				@Override
				public void onSuccess(String arg0) {
					try {
						JSONArray json = new JSONObject(arg0)
								.getJSONArray("list");
						for (int i = 0; i < json.length(); i++) {
							// skip months whose entry list is "null"
							if (!json.getJSONObject(i).getString("list")
									.equals("null")) {
								// Whole month objects are kept so getView can later read both
								// "Month" and the nested "list".
								list.put(json.getJSONObject(i));
							}
						}
						// Goes through the activity field set in onCreate and makes the ListView
						// re-query getCount after the appended months.
						adapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(String arg0) {

				}
			});
		}

		@Override
		public int getCount() {
			return list.length();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View currentView, ViewGroup arg2) {
			ViewHolder holder;
			// With no recycled row the layout is inflated once and its child views are cached in
			// the tag; recycled rows reuse that holder and skip findViewById.
			if (currentView == null) {
				holder = new ViewHolder();
				currentView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.item_commission1, null);

				holder.month = (TextView) currentView
						.findViewById(R.id.month);
				holder.listview = (ListView) currentView
						.findViewById(R.id.listview);
				currentView.setTag(holder);
			} else {
				holder = (ViewHolder) currentView.getTag();
			}

			try {
				JSONObject json = list.getJSONObject(position);

				holder.month.setText(json.getString("Month"));
				// A new inner adapter is built on every bind, since a recycled row may have shown
				// another month.
				holder.listview.setAdapter(new ListAdapter2(json
						.getJSONArray("list")));
			} catch (JSONException e) {
				// A missing key stops binding at that field, leaving later views with whatever a
				// recycled row last showed.
				e.printStackTrace();
			}
			return currentView;
		}

		class ViewHolder {
			TextView month;
			ListView listview;
		}

	}

	class ListAdapter2 extends BaseAdapter {

		private JSONArray list;

		public ListAdapter2(JSONArray json) {
			list = json;
		}

		@Override
		public int getCount() {
			return list.length();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View currentView, ViewGroup arg2) {
			ViewHolder holder;
			if (currentView == null) {
				holder = new ViewHolder();
				currentView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.item_commission2, null);

				holder.Description = (TextView) currentView
						.findViewById(R.id.Description);
				holder.CommissionValue = (TextView) currentView
						.findViewById(R.id.CommissionValue);
				holder.CustomerName = (TextView) currentView
						.findViewById(R.id.CustomerName);
				holder.OkTime = (TextView) currentView
						.findViewById(R.id.OkTime);
				holder.State = (TextView) currentView.findViewById(R.id.State);
				currentView.setTag(holder);
			} else {
				holder = (ViewHolder) currentView.getTag();
			}

			try {
				JSONObject json = list.getJSONObject(position);

				holder.Description
						.setText(json.getString("Description"));
				// Prefixes the currency sign, so "12.5" is shown as "￥12.5".
				holder.CommissionValue.setText("￥"
						+ json.getString("CommissionValue"));
				holder.CustomerName.setText(json.getString("CustomerName"));
				// Turns slashes into dashes, so "a/b/c" is shown as "a-b-c".
				holder.OkTime.setText(json.getString("OkTime").replace("/", "-"));
				holder.State.setText(json.getString("State"));

			} catch (JSONException e) {
				e.printStackTrace();
			}
			return currentView;
		}

		class ViewHolder {
			TextView Description;
			TextView CommissionValue;
			TextView CustomerName;
			TextView OkTime;
			TextView State;
		}

	}

}
