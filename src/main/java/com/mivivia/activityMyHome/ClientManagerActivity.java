/*
 * Shows the client manager passed in the "clientManager" extra, with avatar, name and mobile
 * number, and opens the phone dialer with that number when the dial icon is tapped.
 */
package com.mivivia.activityMyHome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.entity.ClientManagerInfo;
import com.mivivia.utils.xUtilsImageUtils;
import com.mivivia.view.CircleImageView;

public class ClientManagerActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_top;
	private CircleImageView civ_manager;
	private TextView tv_manager_name;
	private TextView tv_manager_phone;
	private ImageView iv_manager_dial;
	private ClientManagerInfo.DataBean clientManager;
	/**
	 * Kept from setData so onClick can build the dial URI.
	 */
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_client_manager);
		clientManager = (ClientManagerInfo.DataBean) getIntent().getSerializableExtra("clientManager");
		// initView must run first because setData writes into the views it looks up.
		initView();
		setData(clientManager);
	}

	private void initView() {
		tv_top = (TextView) findViewById(R.id.tv_top);
		tv_top.setText("客户经理");
		civ_manager = (CircleImageView) findViewById(R.id.civ_manager);
		tv_manager_name = (TextView) findViewById(R.id.tv_manager_name);
		tv_manager_phone = (TextView) findViewById(R.id.tv_manager_phone);
		iv_manager_dial = (ImageView) findViewById(R.id.iv_manager_dial);
		iv_manager_dial.setOnClickListener(this);
	}

	private void setData(ClientManagerInfo.DataBean clientManager) {
		mobile= clientManager.getCustomerLeaderMobile();
		// An empty or null avatar URL falls back to the bundled default image.
		if (!TextUtils.isEmpty(clientManager.getCustomerLeaderURL())) {
			xUtilsImageUtils.display(civ_manager, clientManager.getCustomerLeaderURL(), true);
		} else {
			civ_manager.setImageResource(R.mipmap.setting_client_manager);
		}
		tv_manager_name.setText(clientManager.getCustomerLeaderName());
		tv_manager_phone.setText(clientManager.getCustomerLeaderMobile());
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.iv_manager_dial){
			// ACTION_DIAL only fills the number into the dialer; the user still places the call.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:"+mobile));
			startActivity(intent);
		}
	}
}
