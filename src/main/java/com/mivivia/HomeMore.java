/*
 * Lists building news page by page in HomeAdapter3 and opens a tapped entry in WebviewActivity.
 * The adapter shares the list field, so new rows appear by appending to it and calling
 * notifyDataSetChanged. getList guards with loading, fetches page pageid through GetMoreDynamic
 * and parses the reply into HomeInfo with Gson. It moves pageid on only after a non-empty page.
 * onCreate loads the first page and the scroll listener the rest.
 */
package com.mivivia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.veldetix.agent.adapter.HomeAdapter3;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.model.HomeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多楼盘动态: all the building news of the home page, page by page; a tap opens the entry's page.
 */
public class HomeMore extends BaseActivity {
	MainHttp http = new MainHttp();
	/**
	 * Shared with the adapter; only getList adds to it, and item taps read it by position.
	 */
	List<HomeInfo.list> list = new ArrayList<HomeInfo.list>();
	HomeAdapter3 adapter;
	int pageid = 1;
	boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview);
		((TextView) findViewById(R.id.title)).setText("楼盘动态");
		ListView listview = (ListView) findViewById(R.id.listview);
		adapter = new HomeAdapter3(this, list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// WebviewActivity reads these two extras, titling itself and building its URL from
				// InfoJump.
				Intent intent = new Intent(getApplicationContext(), WebviewActivity.class);
				intent.putExtra("title", "楼盘动态");
				intent.putExtra("InfoJump", list.get(arg2).InfoJump);
				startActivity(intent);
			}
		});
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The next page loads when the list comes to rest on its last row.
				if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
					getList();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		getList();
	}

	/**
	 * Appends page pageid; an empty page leaves pageid where it is.
	 */
	public void getList() {
		// Ignores a call while a page is out, as the list can come to rest on its last row again
		// before the reply.
		if (loading) {
			return;
		}
		loading = true;
		http.GetMoreDynamic(pageid, new ResponseHandler() {
			@Override
			public void onSuccess(String result) {
				// Reset before parsing, so later pages are not locked out by this reply.
				loading = false;
				HomeInfo model = new Gson().fromJson(result, HomeInfo.class);
				if (!model.list.isEmpty()) {
					list.addAll(model.list);
					pageid++;
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(String error) {
				// pageid stays, so the next stop on the last row asks for the page that failed.
				loading = false;
			}
		});
	}
}
