/*
 * Loads every brand once on open and returns the tapped one to the caller. The reply's list array
 * becomes the list field and its brand names go into the adapter in the same order. The tapped
 * row's position therefore indexes straight into list for brandid and brandname. The result reuses
 * the starting intent.
 */
package com.mivivia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择品牌: lists the brands and hands the tapped one's brandid and brandname back to
 * ModifyStore (result code 1).
 */
public class ModifyStoreCompany extends BaseActivity {
	MainHttp http = new MainHttp();
	JSONArray list = new JSONArray();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview);
		((TextView) findViewById(R.id.title)).setText("选择品牌");
		// Final because the reply handler below adds to it after onCreate has returned.
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_text, R.id.item_tv);
		ListView listview = (ListView) findViewById(R.id.listview);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = getIntent();
				// optString gives an empty string where a brand lacks the field.
				intent.putExtra("brandid", list.optJSONObject(position).optString("brandid"));
				intent.putExtra("brandname", list.optJSONObject(position).optString("brandname"));
				setResult(1, intent);
				finish();
			}
		});
		// An empty query lists every brand.
		http.GetCompanyStoreList("", new ResponseHandler() {
			@Override
			public void onSuccess(String response) {
				try {
					// A reply without a list array throws here, leaving the adapter empty and list
					// as it was.
					list = new JSONObject(response).getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						adapter.add(list.getJSONObject(i).getString("brandname"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String message) {
				showText(message);
			}
		});
	}
}
