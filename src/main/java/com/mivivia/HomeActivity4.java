/*
 * Fills the profile screen once, in onCreate, from HttpBase's static fields, so it shows what they
 * hold when the screen opens and does not follow later changes; the photo loads through the shared
 * ImageLoader.
 */
package com.mivivia;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veldetix.agent.http.HttpBase;

/**
 * 我的: the signed-in agent's photo, name, mobile and store, as the session holds them.
 */
public class HomeActivity4 extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home4);
		ImageLoader.getInstance().displayImage(HttpBase.imgurl, (ImageView) findViewById(R.id.imgurl));
		((TextView) findViewById(R.id.RealName)).setText(HttpBase.RealName);
		((TextView) findViewById(R.id.Mobile)).setText(HttpBase.Mobile);
		((TextView) findViewById(R.id.companyname)).setText(HttpBase.companyname);
	}
}
