/*
 * Shows the agent's pushed messages as a paged list and loads the next page when the list settles
 * on its last row. Each row is a map of Title, Content and AddTime strings, which SimpleAdapter
 * binds to the item layout. getList is the single loader, called by onCreate and by the scroll
 * listener. Its loading flag keeps one request in flight, and pageid moves on only after a page
 * that brought rows.
 */
package com.mivivia;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息: the messages pushed to the agent, page by page.
 */
public class HomeActivity3 extends BaseActivity {
	/**
	 * Both the map keys and the JSON fields read, in the same order as the view ids they bind to.
	 */
	private static final String[] FIELDS = {"Title", "Content", "AddTime"};
	MainHttp http = new MainHttp();
	List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	SimpleAdapter adapter;
	int pageid = 1;
	boolean loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview);
		((TextView) findViewById(R.id.title)).setText("消息");
		ListView listview = (ListView) findViewById(R.id.listview);
		adapter = new SimpleAdapter(this, list, R.layout.item_message, FIELDS,
				new int[]{R.id.Title, R.id.Content, R.id.AddTime});
		listview.setAdapter(adapter);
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
	 * Appends page pageid of the messages (kind 1, as MyMessage asks); an empty page leaves pageid
	 * where it is.
	 */
	public void getList() {
		// A scroll stop while a page is in flight is dropped, so one page is never requested twice
		// at once.
		if (loading) {
			return;
		}
		loading = true;
		http.GetPushMessage(pageid, 1, new ResponseHandler() {
			@Override
			public void onSuccess(String result) {
				// Cleared before parsing, so a reply that fails to parse still lets the next
				// scroll try again.
				loading = false;
				try {
					JSONArray data = new JSONObject(result).getJSONArray("Data");
					for (int i = 0; i < data.length(); i++) {
						Map<String, String> row = new HashMap<String, String>();
						for (String field : FIELDS) {
							// optString gives an empty string for a missing field, so every row
							// has all three keys.
							row.put(field, data.getJSONObject(i).optString(field));
						}
						list.add(row);
					}
					// Nothing was added otherwise, so the adapter is told only here.
					if (data.length() > 0) {
						pageid++;
						adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String error) {
				// pageid is kept, so the next stop on the last row retries the page that failed.
				loading = false;
			}
		});
	}
}
