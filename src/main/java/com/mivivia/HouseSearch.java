/*
 * Runs a community search for the caller's house type and hands the tapped community's fields back
 * to the form that started it. search sends the box text and the type, replaces list with the
 * reply's list array and refills the adapter with the names. list and the adapter's rows share
 * positions, which the tap handler depends on. The screen searches once on open and again on each
 * press of 搜索.
 */
package com.mivivia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择楼盘: searches the communities of one house type (the "type" extra, 1 住宅 to 4 写字楼) by
 * name and hands the tapped one back to the form that opened it.
 */
public class HouseSearch extends BaseActivity {
	/** Fields of a community, handed back as extras of the same names. */
	private static final String[] KEYS = {"BuildingCode", "XQName", "XQAddress", "AreaID",
			"AreaName", "ShangQuanID", "ShangQuanName"};
	MainHttp http = new MainHttp();
	/**
	 * Replaced whole by each reply; entry i here is row i of adapter.
	 */
	JSONArray list = new JSONArray();
	ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_search);
		((TextView) findViewById(R.id.title)).setText("选择楼盘");
		((EditText) findViewById(R.id.search)).setHint("请输入楼盘名称");
		TextView next = (TextView) findViewById(R.id.next);
		next.setText("搜索");
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search();
			}
		});
		adapter = new ArrayAdapter<String>(this, R.layout.item_text, R.id.item_tv);
		ListView listview = (ListView) findViewById(R.id.listview);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The result reuses the starting intent, so its own extras, such as "type", go
				// back with the community fields.
				Intent intent = getIntent();
				for (String key : KEYS) {
					// optString gives an empty string for a field the community lacks, so every
					// key in KEYS is always put.
					intent.putExtra(key, list.optJSONObject(position).optString(key));
				}
				// The forms read the community from any result code but RESULT_OK, which they
				// keep for photos.
				setResult(0, intent);
				finish();
			}
		});
		search();
	}

	/**
	 * Lists the communities whose name holds the text typed; all of them while it is empty.
	 */
	public void search() {
		String str = ((EditText) findViewById(R.id.search)).getText().toString();
		// Without a "type" extra the search is for type 1.
		http.Searchbuild(str, getIntent().getIntExtra("type", 1), new ResponseHandler() {
			@Override
			public void onSuccess(String response) {
				try {
					// A reply without a list array throws here, before clear, so list and the
					// shown rows both stay as they were.
					list = new JSONObject(response).getJSONArray("list");
					adapter.clear();
					for (int i = 0; i < list.length(); i++) {
						adapter.add(list.getJSONObject(i).getString("XQName"));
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
