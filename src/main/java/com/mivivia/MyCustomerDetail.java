/*
 * Shows one customer's reporting history grouped by building, and lets the agent call or text the
 * customer or report them for more buildings. onCreate reads the name and mobile from the
 * launching intent, and GetCustomerDetail then fetches the records into ListAdapter. Each row
 * nests a GridAdapter progress strip and a ListAdapter2 of action entries, which a toggle button
 * switches between the last entry and the full list. Choosing buildings goes through
 * NewHouseSearch and comes back in onActivityResult, which posts the report and refetches. The
 * callbacks, adapters and QR popup share CustomerId, adapter2 and menuView.
 */
package com.mivivia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.veldetix.agent.http.HttpBase;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCustomerDetail extends BaseActivity implements OnClickListener {
	/**
	 * Both come from the intent extras and serve as the lookup key, the dial and SMS target, and
	 * the report payload.
	 */
	String CustomerName,Mobile;
	ListAdapter adapter;
	ListAdapter2 adapter2;
	/**
	 * menuView is inflated once and becomes the content of every popup; showCode draws into its
	 * image view.
	 */
	SelectPicPopupWindow menuWindow;
	View menuView;
	MainHttp http = new MainHttp();
	/**
	 * Stays 0 until the first detail response arrives, so a QR code shown before then encodes 0.
	 */
	int CustomerId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_customer_detail);
		// Must run before any SelectPicPopupWindow is built, because its constructor uses menuView
		// as content.
		menuView = LayoutInflater.from(this).inflate(R.layout.dialog_qrcode, null);
		CustomerName = getIntent().getStringExtra("CustomerName");
		Mobile = getIntent().getStringExtra("Mobile");
		((TextView)findViewById(R.id.CustomerName)).setText(CustomerName);
		((TextView)findViewById(R.id.Mobile)).setText(Mobile);
		((Button)findViewById(R.id.tel)).setOnClickListener(this);
		((Button)findViewById(R.id.sms)).setOnClickListener(this);
		((RelativeLayout)findViewById(R.id.addNew)).setOnClickListener(this);
		GetCustomerDetail();
	}
	public void GetCustomerDetail(){
		// The response is expected to be an object with an int CustomerId and an array "list" of
		// per-building entries. On a parse failure the previous adapter stays on screen.
		http.GetCustomerDetail(CustomerName, Mobile, new ResponseHandler() {
			@Override
			public void onSuccess(String response) {
				try {
					CustomerId = new JSONObject(response).getInt("CustomerId");
					ListView listview = (ListView)findViewById(R.id.listview);
					adapter = new ListAdapter(new JSONObject(response).getJSONArray("list"));
					listview.setAdapter(adapter);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(String response) {}
		});
	}
	public void showCode(int BuildingId){
		ImageView img = (ImageView)menuView.findViewById(R.id.img);
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerID", CustomerId);
			json.put("AgentID", HttpBase.AgentIdenID);
			// The code carries a small JSON object with CustomerID and AgentID; 500 is the size
			// passed to HttpBase.createQRCode.
			img.setImageBitmap(HttpBase.createQRCode(json.toString(), 500));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tel:
			// ACTION_DIAL opens the dialer with the number filled in and does not place the call
			// itself.
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Mobile)));
			break;
		case R.id.sms:
			startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Mobile)));
			break;
		case R.id.addNew:
			Intent intent = new Intent(getApplicationContext(), NewHouseSearch.class);
			// Five minus the entries shown by adapter2. adapter2 is whichever ListAdapter2 was
			// built last, by any row's render or toggle. Example: if the last touched row is
			// expanded to 3 entries, 2 is passed. If no row has rendered yet, 5 is passed.
			int number = 5;
			if (adapter2 != null) {
				number -= adapter2.list.length();
			}
			intent.putExtra("number", number);
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 means NewHouseSearch returned a selection as a JSON array string under
		// "data". Other codes only reach super.
		if (resultCode == 1) { //回调成功
			JSONArray list = null;
			try {
				list = new JSONArray(data.getStringExtra("data"));
				if (list.length() > 0) {
					String BuildingID="",BuildingName="";
					try {
						// Joins the IDs and names into comma-separated strings with no trailing
						// comma, so entries A and B give "A,B". If an entry lacks a key, the loop
						// stops and keeps what was joined so far.
						for (int i = 0; i < list.length(); i++) {
							if (i == list.length()-1) {
								BuildingID += list.getJSONObject(i).getString("BuildingID");
								BuildingName += list.getJSONObject(i).getString("BuildingName");
							}else{
								BuildingID += list.getJSONObject(i).getString("BuildingID")+",";
								BuildingName += list.getJSONObject(i).getString("BuildingName")+",";
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The checks run in order, and the first failure shows its message and sends
					// nothing.
					if (CustomerName.equals("")) {
						showText("请输入客户姓名");
					}else if (!HttpBase.isMobile(Mobile)) {
						showText("请输入手机号码");
					}else if (BuildingID.equals("")) {
						showText("请选择报备楼盘");
					}else {
						JSONObject json = new JSONObject();
						try {
							json.put("CustomerName", CustomerName);
							json.put("Mobile", Mobile);
							// Sex is fixed to 1, and the agent is sent as HttpBase.uid, a
							// different field from the AgentIdenID used in the QR code.
							json.put("Sex", 1);
							json.put("BuildingID", BuildingID);
							json.put("BuildingName", BuildingName);
							json.put("AgentID", HttpBase.uid);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						http.RecordCustomer(json.toString(), new ResponseHandler() {
							@Override
							public void onSuccess(String response) {
								try {
									// Shows the server's "acname" message, then refetches so the
									// new report appears in the list.
									showText(new JSONObject(response).getString("acname"));
									GetCustomerDetail();
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							@Override
							public void onFailure(String response) {}
						});
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 顶部动态列表
	 */
	class ListAdapter extends BaseAdapter{
		private JSONArray list;
		public ListAdapter(JSONArray list){
			this.list = list;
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
		/**
		 * Builds one building row: the name, a bottom list that starts with only the last action,
		 * a toggle, a progress grid and a QR button.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_customer3, null);
				holder.BuildingName = (TextView)convertView.findViewById(R.id.BuildingName);
				holder.qrcode = (TextView)convertView.findViewById(R.id.qrcode);
				holder.pull = (ImageButton)convertView.findViewById(R.id.pull);
				holder.gridview = (GridView)convertView.findViewById(R.id.gridview);
				holder.listview = (ListView)convertView.findViewById(R.id.listview);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				JSONObject obj = list.getJSONObject(position);
				final int BuildingId = obj.getInt("BuildingId");
				holder.BuildingName.setText(obj.getString("BuildingName"));
				// An empty "list" makes getJSONObject(-1) throw. The catch then leaves this row
				// with its name set and the rest as the recycled view had it.
				final JSONArray list = obj.getJSONArray("list");
				final JSONArray list1 = new JSONArray();
				list1.put(list.getJSONObject(list.length()-1));
				// Reassigned on every row render, so the shared field always reflects the most
				// recently drawn row.
				adapter2 = new ListAdapter2(list1);
				holder.listview.setAdapter(adapter2);
				final ListView listview = holder.listview;
				final ImageButton pull = holder.pull;
				pull.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// More than one visible entry means the row is expanded, so a tap
						// collapses it to list1. Otherwise the tap shows the full list. The icon
						// is swapped to match.
						if (listview.getAdapter().getCount() > 1) {
							pull.setBackgroundResource(R.drawable.icon_xl);
							adapter2 = new ListAdapter2(list1);
						} else {
							pull.setBackgroundResource(R.drawable.icon_sl);
							adapter2 = new ListAdapter2(list);
						}
						listview.setAdapter(adapter2);
					}
				});
				// Starts from the six default stage labels and adjusts them by substring search in
				// the serialized action list, so a label found in any field counts. Example: with
				// "退筹" present, the four later stages are removed and "退筹" is appended, leaving
				// "报备","带看","退筹".
				ArrayList<String> ActionName = new ArrayList<String>();
				ActionName.add("报备");
				ActionName.add("带看");
				ActionName.add("认筹");
				ActionName.add("认购");
				ActionName.add("成交");
				ActionName.add("结佣");
				if (list.toString().contains("退房")) {
					ActionName.remove("结佣");
					ActionName.add("退房");
				}
				// Once "成交" appears, the stages "认筹" and "认购" are dropped if they never occurred.
				if (list.toString().contains("成交")) {
					if (!list.toString().contains("认筹")) {
						ActionName.remove("认筹");
					}
					if (!list.toString().contains("认购")) {
						ActionName.remove("认购");
					}
				}
				if (list.toString().contains("退筹")) {
					ActionName.remove("认筹");
					ActionName.remove("认购");
					ActionName.remove("成交");
					ActionName.remove("结佣");
					ActionName.add("退筹");
				}
				if (list.toString().contains("退购")) {
					ActionName.remove("认购");
					ActionName.remove("成交");
					ActionName.remove("结佣");
					ActionName.add("退购");
				}
				// The grid gets the labels and the full action list; progress is drawn from the
				// entry count, not by matching names.
				holder.gridview.setAdapter(new GridAdapter(ActionName,list));
				holder.qrcode.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Each tap builds a new popup around the shared menuView and centers it
						// over the activity's own R.id.qrcode view.
						menuWindow = new SelectPicPopupWindow(MyCustomerDetail.this, null);
			            menuWindow.showAtLocation((View) findViewById(R.id.qrcode), Gravity.CENTER, 0, 0);
			            showCode(BuildingId);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return convertView;
		}
		class ViewHolder{
			TextView BuildingName,qrcode;
			ImageButton pull;
			GridView gridview;
			ListView listview;
		}
	}
	/**
	 * GridView状态布局
	 */
	class GridAdapter extends BaseAdapter{
		private ArrayList<String> ActionName;
		private JSONArray list;
		public GridAdapter(ArrayList<String> ActionName,JSONArray list){
			this.ActionName = ActionName;
			this.list = list;
		}
		 @Override
		public int getCount() {
			return ActionName.size();
		}
		@Override
		public Object getItem(int arg0) {
			return null;
		}
		@Override
		public long getItemId(int arg0) {
			return 0;
		}
		/**
		 * A cell counts as reached when its position is below the action count. The connector
		 * after the last reached cell uses the off image, and the final cell's connector is
		 * hidden. Example: 3 actions and 6 labels give cells 0–2 on, connectors 0–1 on, connector
		 * 2 off, and cell 5 with no line.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_rate, null);
				holder.point = (ImageView)convertView.findViewById(R.id.point);
				holder.line = (ImageView)convertView.findViewById(R.id.line);
				holder.name = (TextView)convertView.findViewById(R.id.name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Visibility is set in both branches because recycled views keep their previous state.
			if (position ==  ActionName.size()-1) {
				holder.line.setVisibility(View.GONE);
			}else {
				holder.line.setVisibility(View.VISIBLE);
			}
			holder.name.setText(ActionName.get(position));
			if (position < list.length()) {
				holder.point.setBackgroundResource(R.drawable.jd_on_icon);
				if (position == list.length()-1 ) {
					holder.line.setBackgroundResource(R.drawable.jdt_off);
				}else {
					holder.line.setBackgroundResource(R.drawable.jdt_on);
				}
			}else {
				holder.point.setBackgroundResource(R.drawable.jd_off_icon);
				holder.line.setBackgroundResource(R.drawable.jdt_off);
			}
			return convertView;
		}
		class ViewHolder{
			ImageView point,line;
			TextView name;
		}
	}
	/**
	 * 底部状态列表
	 */
	class ListAdapter2 extends BaseAdapter{
		private JSONArray list;
		public ListAdapter2(JSONArray list){
			this.list = list;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_customer4, null);
				holder.ActionName = (TextView)convertView.findViewById(R.id.ActionName);
				holder.ActionTime = (TextView)convertView.findViewById(R.id.ActionTime);
				holder.ActionAgent = (TextView)convertView.findViewById(R.id.ActionAgent);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				JSONObject obj = list.getJSONObject(position);
				String ActionName = obj.getString("ActionName");
				holder.ActionName.setText(ActionName);
				// Each "/" in the time is shown as "-".
				holder.ActionTime.setText(obj.getString("ActionTime").replace("/", "-"));
				holder.ActionAgent.setText(obj.getString("ActionAgent"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return convertView;
		}
		class ViewHolder{
			TextView ActionName,ActionTime,ActionAgent;
		}
	}
	/**
	 * Full-screen, focusable popup over a translucent dark background (alpha 0xB0). Touches
	 * outside it are not treated as outside touches.
	 */
	public class SelectPicPopupWindow extends PopupWindow {
		public SelectPicPopupWindow(Activity context, OnClickListener itemsOnClick) {
			super(context);
			this.setContentView(menuView);
			this.setWidth(LayoutParams.FILL_PARENT);
			this.setHeight(LayoutParams.FILL_PARENT);
			this.setFocusable(true);
			this.setOutsideTouchable(false);
			ColorDrawable dw = new ColorDrawable(0xB0000000);
			this.setBackgroundDrawable(dw);
		}
	}
}
