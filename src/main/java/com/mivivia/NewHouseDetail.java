/*
 * Shows one building's details. onCreate reads the BuildingID extra and calls GetHouseDetail,
 * whose reply Gson parses into the model field; initData then fills text views, hints and
 * sub-lists from it. model stays null until that reply arrives, and also after a failed request,
 * so the share and address actions check it first. The floor-plan row only becomes clickable
 * inside initData. Buttons lead to customer reporting, sharing, a location screen and floor-plan
 * screens.
 */
package com.mivivia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veldetix.agent.adapter.ActivityAdapter;
import com.veldetix.agent.adapter.CommissionAdapter;
import com.veldetix.agent.adapter.NewHouseManagerAdapter;
import com.veldetix.agent.adapter.NewHouseTypeAdapter;
import com.veldetix.agent.http.HttpBase;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.model.GetHouseDetail;

public class NewHouseDetail extends BaseActivity implements View.OnClickListener {
	MainHttp http = new MainHttp();
	int BuildingID;
	GetHouseDetail model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newhouse_detail);
		// Falls back to building 1 when the extra is missing.
		BuildingID = getIntent().getIntExtra("BuildingID",1);
		((Button) findViewById(R.id.customer)).setOnClickListener(this);
		((Button) findViewById(R.id.share)).setOnClickListener(this);
		((Button) findViewById(R.id.address)).setOnClickListener(this);
		GetHouseDetail();
	}
	
	public void GetHouseDetail(){
		http.GetHouseDetail(BuildingID,new ResponseHandler() {
			@Override
			public void onSuccess(String response) {
				// A TypeToken for a non-generic class yields the same Type as
				// GetHouseDetail.class.
				model = new Gson().fromJson(response, new TypeToken<GetHouseDetail>() {}.getType());
				initData();
			}
			@Override
			public void onFailure(String message) {
			}
		});
	}

	public void initData() {
		ImageLoader.getInstance().displayImage(model.ImageUrl,
				(ImageView) findViewById(R.id.ImageUrl));

		((TextView) findViewById(R.id.title)).setText(model.BuildingName);
		((TextView) findViewById(R.id.BuildingName)).setText(model.BuildingName);
		((TextView) findViewById(R.id.BuildingMean)).setText(model.BuildingMean);

		// Each sub-list is bound only when the reply included it; an absent list leaves that
		// ListView without an adapter.
		if (model.UserList != null) {
			((ListView) findViewById(R.id.UserList)).setAdapter(new NewHouseManagerAdapter(this,model.UserList));
		}

		((TextView) findViewById(R.id.BuildingAddress))
				.setText(model.BuildingAddress);

		if (model.CommissionList != null) {
			((ListView) findViewById(R.id.CommissionList)).setAdapter(new CommissionAdapter(this,model.CommissionList));
		}

		((TextView) findViewById(R.id.CooperateSource)).setHint("合作房源："
				+ model.Rule.CooperateSource);
		((TextView) findViewById(R.id.HuCount)).setHint("可售套数："
				+ model.Rule.HuCount);
		((TextView) findViewById(R.id.CooperateDate)).setHint("合作时间："
				+ model.Rule.CooperateDate);
		((TextView) findViewById(R.id.CommissionCompany)).setHint("结佣公司："
				+ model.Rule.CommissionCompany);
		((TextView) findViewById(R.id.CommissionCycle)).setHint("结佣周期："
				+ model.Rule.CommissionCycle);
		((TextView) findViewById(R.id.RuleDetails)).setHint("开发商规则："
				+ model.Rule.RuleDetails);
		((TextView) findViewById(R.id.BuildingDetails)).setHint(model.BuildingDetails);
		((TextView) findViewById(R.id.BuildingParameter)).setHint(model.BuildingParameter);

		if (model.ActivityList != null) {
			((ListView) findViewById(R.id.ActivityList)).setAdapter(new ActivityAdapter(this,model.ActivityList));
		}
		if (model.HuXingList != null) {
			((ListView) findViewById(R.id.HuXingList)).setAdapter(new NewHouseTypeAdapter(this,model.HuXingList));
			((ListView) findViewById(R.id.HuXingList)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					// The tapped position indexes model.HuXingList directly to pick the image URL
					// passed to NewHouseTypeImg.
					Intent intent = new Intent(getApplicationContext(),NewHouseTypeImg.class);
					intent.putExtra("HuXingImageUrl", model.HuXingList.get(position).HuXingImageUrl);
					startActivity(intent);
				}
			});
		}
		((RelativeLayout) findViewById(R.id.HxList)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.customer:
			// Opens the reporting form without passing this building, so its building list starts
			// empty.
			startActivity(new Intent(getApplicationContext(),NewHouseCustomer.class));
			break;
		case R.id.share:
			String[] items = new String[] { "分享给朋友", "分享到朋友圈" };
			new AlertDialog.Builder(this)
					.setItems(items, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (model == null) {
								return;
							}
							// which is 0 or 1 for the two dialog items and is handed to
							// HttpBase.share unchanged.
							String BuildingName = model.BuildingName;
							// The price line is BuildingMean followed by the yuan-per-square-metre
							// unit.
							String BuildingMean = model.BuildingMean + "元/平米";
							ImageView imgurl = (ImageView) findViewById(R.id.ImageUrl);
							imgurl.setDrawingCacheEnabled(true);
							// Copies the drawing cache before turning it off, since disabling the
							// cache can free the bitmap it returned; the copy is then passed to
							// HttpBase.centerSquareScaleBitmap with 100.
							Bitmap temp = Bitmap.createBitmap(imgurl.getDrawingCache());
							imgurl.setDrawingCacheEnabled(false);
							Bitmap bitmap = HttpBase.centerSquareScaleBitmap(temp, 100);
							HttpBase.share(getApplicationContext(), "http://m.agent.example/",
									BuildingName, BuildingMean, bitmap, which);
						}
					}).setNegativeButton("取消", null).create().show();
			break;
		case R.id.address:
			if (model == null) {
				break;
			}
			Intent intent3= new Intent(getApplicationContext(),NewHouseLocation.class);
			// Passes the model's XBaiDu and YBaidu values under the keys XBaidu and YBaidu.
			intent3.putExtra("XBaidu", model.XBaiDu);
			intent3.putExtra("YBaidu", model.YBaidu);
			startActivity(intent3);
			break;
		case R.id.HxList:
			Intent intent1= new Intent(getApplicationContext(),NewHouseType.class);
			// Uses the BuildingID this screen was opened with, so this action does not depend on
			// model having loaded.
			intent1.putExtra("BuildingID", BuildingID);
			startActivity(intent1);
			break;
		default:
			break;
		}
	}
}
