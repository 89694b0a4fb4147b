package com.mivivia;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BaseActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The older screens show pictures through ImageLoader, which needs a configuration first.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
	}
	
	/**
	 * 显示Toast
	 * @param text
	 */
	public void showText(String text){
		// Uses the activity itself as the Toast context, so it is meant to be called while the
		// activity is alive.
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();	
	}
	
}
