/*
 * Shows the floor-plan images passed in through the intent as swipeable pages, opening on the
 * chosen one. Tapping the right-hand bar text downloads the image on the current page. onCreate
 * builds the views in initView and then installs StrictMode policies. The list from the "hlist"
 * extra is shared: the adapter draws its pages from it, and saveHuxingPic indexes into it with the
 * pager's current item.
 */
package com.mivivia.activitynew;

import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.HuXingPicAdapter;
import com.mivivia.entity.NewHouseDetail;
import com.mivivia.utils.XUtil;
import com.mivivia.view.vp.autoscroll.AutoScrollViewPager;

import java.util.List;

public class HuxingPicActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Stays null until initView reads the "hlist" extra; after that both the pager adapter and
	 * saveHuxingPic read from this same list.
	 */
	private List<NewHouseDetail.DataBean.HListBean> hlist = null;
	private ImageView iv_back;
	private View view_top;
	private TextView tv_right;
	private TextView bar_text;// 标题

	private RelativeLayout rl_bar;
	private static final ColorDrawable TRANSPARENT_DRAWABLE = new ColorDrawable(
			Color.parseColor("#00000000"));

	private AutoScrollViewPager mViewPager;
	/**
	 * Index of the page to open on, taken from the "position" extra; it falls back to 0 when the
	 * extra is absent.
	 */
	private int positions;// 选中图片position

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huxing_pic);
		initView();
		// These StrictMode policies are set after the views are built, so any disk or network use
		// during initView is not covered. In debuggable builds the VM policy kills the process on a
		// leaked SQLite or closable object.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build();
		StrictMode.setThreadPolicy(policy);

		// Only the VM policy depends on the debuggable flag; the thread policy above applies in
		// every build and only logs.
		if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
					.penaltyLog().penaltyDeath().build();
			StrictMode.setVmPolicy(vmPolicy);
		}

	}

	private void initView() {
		// Unchecked cast: the caller must put a serializable List of HListBean under "hlist".
		hlist = (List<com.mivivia.entity.NewHouseDetail.DataBean.HListBean>) getIntent()
				.getSerializableExtra("hlist");
		rl_bar = (RelativeLayout) findViewById(R.id.rl_barlayout);
		rl_bar.setBackgroundColor(Color.parseColor("#00000000"));
		view_top = findViewById(R.id.view_top);
		view_top.setBackgroundColor(Color.parseColor("#00000000"));
		bar_text = (TextView) findViewById(R.id.tv_top);
		tv_right = (TextView) findViewById(R.id.tv_right);
		iv_back = (ImageView) findViewById(R.id.back_image);

		bar_text.setText("户型图");
		bar_text.setTextColor(Color.parseColor("#000000"));
		// tv_right is the only view given this activity as click listener, so every onClick call
		// comes from it.
		tv_right.setVisibility(View.VISIBLE);

		positions = getIntent().getIntExtra("position", 0);
		mViewPager = (AutoScrollViewPager) findViewById(R.id.view_pager);
		mViewPager.setAdapter(new HuXingPicAdapter(this, hlist));

		// Called after setAdapter so the index refers to the adapter's pages; with five plans and
		// position 2, the third plan opens first.
		mViewPager.setCurrentItem(positions);
		// A limit equal to the list size keeps every page alive once built; with 5 plans, up to 5
		// pages on each side are retained.
		mViewPager.setOffscreenPageLimit(hlist.size());
		tv_right.setOnClickListener(this);
	}

	/**
	 * 保存图片
	 */
	private void saveHuxingPic() {
		// Uses the pager's current item rather than positions, so the image saved is the one on
		// screen now, not the one first opened.
		XUtil.downloadImagesByUrl(this, hlist.get(mViewPager.getCurrentItem())
				.getHuXingSourceImageUrl());
	}

	@Override
	public void onClick(View v) {
		// 保存图片
		saveHuxingPic();

	}

}
