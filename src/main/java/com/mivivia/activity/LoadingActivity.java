/*
 * Full-screen loading indicator that plays a frame animation and closes itself after 60 seconds or
 * on back. The static instance and isopen fields record whether a loading screen is showing and
 * which one it is.
 */
package com.mivivia.activity;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivivia.R;

import qiu.niorgai.StatusBarCompat;

/**
 * 显示加载动画的Activity
 */
public class LoadingActivity extends AppCompatActivity {

	/** 是否存在 */
	public static boolean isopen;
	/** 是否能被返回询问 */
	private boolean isCancelable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		//更改状态栏颜色
		StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"), 0);
		// Each new launch overwrites instance, so the newest loading screen is the one recorded.
		instance = this;
		isopen = true;
		// 是否允许被用户打断
		isCancelable = getIntent().getBooleanExtra("isCancelable", false);
		image = (ImageView) findViewById(R.id.image);
		ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
		// The ImageView's background in the layout must be an AnimationDrawable, or this cast
		// fails.
		animationDrawable = (AnimationDrawable) image.getBackground();
			animationDrawable.start();

			// 60秒后自动关闭
			new MyCount(60000, 1000).start();
	}




	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			if (animationDrawable.isRunning()) {
				animationDrawable.stop();
			}
			// Shared state is cleared only if no newer LoadingActivity has replaced instance, so
			// an older screen timing out leaves the newer one's flags alone.
			if (LoadingActivity.instance == LoadingActivity.this) {
				isopen = false;
				LoadingActivity.instance = null;
			}
			finish();
		}
	}

	public static LoadingActivity instance;

	@Override
	public void onBackPressed() {
		// Back does not call super; it clears the shared state unconditionally and finishes.
		isopen = false;
		instance = null;
		finish();
	}

	private AnimationDrawable animationDrawable;
	private ImageView image;
	private LinearLayout ll_loading;
}
