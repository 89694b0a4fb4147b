/*
 * Shows a three-page calculator screen made of a ViewPager of three fragments and a row of three
 * text labels that act as tabs. Tapping a label moves the pager to that page, and every page
 * change recolors the labels through moveImgs, so labels and pages share the same 0–2 index. The
 * starting page comes from the launching intent's "item" extra. A button replaces this screen with
 * CalculateTaxation.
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

import com.veldetix.agent.fragment.CalculateFragmentA;
import com.veldetix.agent.fragment.CalculateFragmentB;
import com.veldetix.agent.fragment.CalculateFragmentC;

import java.util.ArrayList;
import java.util.List;

public class CalculateHousing extends FragmentActivity {
	
	private ViewPager mPager;
	private Context context;
	private List<Fragment> ListFragment = new ArrayList<Fragment>();
	private TextView t1,t2,t3;
	/**
	 * Labels in page order. Index i here must match page i in ListFragment, because moveImgs and
	 * the click listeners rely on that pairing.
	 */
	private List<TextView> texts = new ArrayList<TextView>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calculate_housing);
		context = this;
		// The labels must be collected before the pager is built, because InitViewPager ends by
		// calling moveImgs, which walks texts. With the order swapped, no label would be
		// highlighted at start.
		InitTextView();
		InitViewPager();
	}

	private void InitTextView() {
		t1 = (TextView) findViewById(R.id.calculator_text1);
		t2 = (TextView) findViewById(R.id.calculator_text2);
		t3 = (TextView) findViewById(R.id.calculator_text3);
		texts.add(t1);
		texts.add(t2);
		texts.add(t3);
		t1.setOnClickListener(new MyOnClickListener(0));
		t2.setOnClickListener(new MyOnClickListener(1));
		t3.setOnClickListener(new MyOnClickListener(2));
		
		Button type = (Button) findViewById(R.id.type2);
		type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing first keeps this screen off the back stack, so the two calculator
				// screens replace each other instead of piling up.
				CalculateHousing.this.finish();
				startActivity(new Intent(getApplicationContext(), CalculateTaxation.class));
				// Uses a fade in place of the default transition for the activity switch just
				// started.
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
		
	}

	private void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.calculator_vpager);
		Fragment fr1 = new CalculateFragmentA(context);
		Fragment fr2 = new CalculateFragmentB(context);
		Fragment fr3 = new CalculateFragmentC(context);
		ListFragment.add(fr1);
		ListFragment.add(fr2);
		ListFragment.add(fr3);
		mPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		// A limit of 3 is at least the page count minus one, so all three fragments stay created
		// while the user swipes.
		mPager.setOffscreenPageLimit(3);
		// The caller picks the opening page with the "item" extra; without it the first page is
		// shown.
		mPager.setCurrentItem(getIntent().getIntExtra("item", 0));
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// The page listener is attached only after the first page is set, so it never reports that
		// page and the matching label is highlighted here directly.
		moveImgs(getIntent().getIntExtra("item", 0));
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
			// Hands back the prebuilt fragment for that position. FragmentPagerAdapter asks for it
			// only when the fragment manager does not already hold one.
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
		// Highlights the label at rank and greys the others. For example, rank 1 colors t2 and
		// greys t1 and t3, while a rank outside 0–2 leaves all three grey.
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
			// Only moves the pager; the label colors follow through onPageSelected when the page
			// actually changes.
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
			// Each case passes its own index, so for the three pages this equals moveImgs(arg0).
			// Any other position changes nothing.
			switch (arg0) {
			case 0:
				moveImgs(0);
				break;
			case 1:
				moveImgs(1);
				break;
			case 2:
				moveImgs(2);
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
