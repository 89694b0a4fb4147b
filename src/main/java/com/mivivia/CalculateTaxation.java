/*
 * Shows a two-page calculator screen made of a ViewPager of two fragments and two text labels that
 * act as tabs. Tapping a label selects its page, and each page change recolors the labels through
 * moveImgs, so both share the index 0–1. The screen always opens on the first page. A button
 * replaces it with CalculateHousing.
 */
package com.mivivia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veldetix.agent.fragment.CalculateFragmentD;
import com.veldetix.agent.fragment.CalculateFragmentF;

import java.util.ArrayList;
import java.util.List;

public class CalculateTaxation extends FragmentActivity {

	private ViewPager mPager;
	private Context context;
	public List<Fragment> ListFragment = new ArrayList<Fragment>();
	private TextView t1,t2;
	/**
	 * Labels in page order, paired by index with ListFragment for moveImgs and the click
	 * listeners.
	 */
	private List<TextView> texts = new ArrayList<TextView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calculate_taxation);
		context = this;
		// The labels are gathered first because InitViewPager ends with moveImgs, which needs
		// texts already filled.
		InitTextView();
		InitViewPager();
	}

	private void InitTextView() {
		t1 = (TextView) findViewById(R.id.calculator_text1);
		t2 = (TextView) findViewById(R.id.calculator_text2);
		texts.add(t1);
		texts.add(t2);
		t1.setOnClickListener(new MyOnClickListener(0));
		t2.setOnClickListener(new MyOnClickListener(1));
		
		Button type = (Button) findViewById(R.id.type1);
		type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing before starting CalculateHousing makes the two screens replace each
				// other rather than stack.
				CalculateTaxation.this.finish();
				startActivity(new Intent(getApplicationContext(), CalculateHousing.class));
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
	}

	private void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.calculator_vpager);
		Fragment fr1 = new CalculateFragmentD(context);
		Fragment fr2 = new CalculateFragmentF(context);
		ListFragment.add(fr1);
		ListFragment.add(fr2);
		mPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		// With two pages, a limit of 2 keeps both fragments alive while the user swipes.
		mPager.setOffscreenPageLimit(2);
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// The page listener is attached after the first page is set and never reports it, so the
		// first label is highlighted here directly.
		moveImgs(0);
	}

	/**
	 * ViewPager适配器
	 *
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			// Returns the prebuilt fragment. It is requested only when the fragment manager does
			// not already hold one for that position.
			return ListFragment.get(arg0);
		}

		@Override
		public int getCount() {
			return ListFragment.size();
		}
	}

	/**
	 * 高亮当前页对应的标签文字
	 * @param rank
	 */
	public void moveImgs(int rank){
		// For example, rank 0 highlights t1 and greys t2; any rank other than 0 or 1 greys both.
		for (int i = 0; i < texts.size(); i++) {
			if(rank == i){
				texts.get(i).setTextColor(Color.parseColor("#F44336"));
			}else{
				texts.get(i).setTextColor(Color.parseColor("#A9A9AA"));
			}
		}
	}
	
	/**
	 * 控件点击事件
	 *
	 */
	public class MyOnClickListener implements View.OnClickListener {
		 private int index=0;
		 public  MyOnClickListener(int i) {
			 index = i;
		 }
		@Override
		public void onClick(View v) {
			// Label colors update through onPageSelected once the page changes.
			mPager.setCurrentItem(index);
		}
	}

	/**
	 * ViewPager页面监听
	 *
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int arg0) {
			// The cases cover the two pages; any other position leaves the labels as they are.
			switch (arg0) {
			case 0:
				moveImgs(0);
				break;
			case 1:
				moveImgs(1);
				break;
			}
		}
		@Override
		public void onPageScrolled(int position, float offset, int offsetPixels) {
		}
		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
	
}
