/*
 * Collects the basic facts of a residential resale listing: building, price, suggested down
 * payment, area, room layout, floors, and option fields picked from wheels and tag grids. It
 * serves both a new listing (HouseCode -1), which continues to HouseDescriptionActivity, and an
 * existing listing, which is saved in place. Startup first requests the option lists for
 * HouseCategory and HouseType into paramInfo. Only after they arrive does an edit fetch the stored
 * listing into info and map its IDs back to wheel and tag positions, so setValue depends on
 * paramInfo being filled. Each picker is a collapsible panel tracked in mvlist: setVisible changes
 * the flags and WvVisibleView applies them to the views. The right-hand button validates the form,
 * copies it into reInfo and either passes it on or sends it with HttpEditEsfBaseMsg, and a
 * "com.mivivia.release" broadcast closes the screen.
 */
package com.mivivia.activityresold;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.AgentServerActivity;
import com.mivivia.activity.BaseActivity;
import com.mivivia.activity.SearchHousesActivity;
import com.mivivia.activityproducts.ProductsActivity;
import com.mivivia.adapter.CheckBoxAdapter;
import com.mivivia.entity.FloatRecommendInfo;
import com.mivivia.entity.HouseMsgInfo;
import com.mivivia.entity.HouseParamInfo;
import com.mivivia.entity.IdNameInfo;
import com.mivivia.entity.LonginData;
import com.mivivia.entity.ReleaseEsfModel;
import com.mivivia.entity.SearchHouseData;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.PopwindowUtils;
import com.mivivia.utils.hightlight.HighLight;
import com.mivivia.view.CustomDialog;
import com.mivivia.view.CustomDialog2;
import com.mivivia.view.MyNestedScrollView;
import com.mivivia.view.MyWheelView;
import com.mivivia.view.ViewInfo;
import com.jude.utils.JUtils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ResidenceHouseBasicInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Stored listing as returned by HttpEsfBaseMsg. On the edit path FinshAction reads its
	 * building ID, name and house type, and the float-promotion handler reads its current
	 * IsFloatRecommend.
	 */
	public HouseMsgInfo info;
	/**
	 * Option lists from HttpReleaseParam. Every wheel position and tag position on this screen is
	 * used as an index into one of its lists, so it must be loaded before any selection is read.
	 */
	public HouseParamInfo paramInfo;
	public TextView text_house_name;
	public EditText et_all_price, et_cksf, et_czmj, et_all_floor, et_floor, et_fybh;
	public TextView tv_huxing, tv_mbyt_finish;
	private TextView tv_huxing_finish;
	public TagFlowLayout fl_ptss, fl_tsbq, fl_mbyt;
	public CheckBoxAdapter ptssAdapter, tsbqAdapter;
	private ImageView iv_huxing, iv_help, iv_tsbq, iv_ptss, iv_tgbq, iv_fctg, iv_zxlb, iv_fycx, iv_cqxz;
	public ImageView iv_mbyt;
	public LinearLayout layout_hx, layout_lc;
	private LinearLayout layout_zxlb, layout_fycx, layout_cqxz, ll_fctg, ll_fycx, ll_huxing, ll_cqxz, ll_zxlb, ll_tgbq;
	private LinearLayout layout_fctg, layout_ptss, ll_top;
	private LinearLayout layout_tgbq, layout_tsbq;
	public LinearLayout layout_dscs, layout_mbyt;
	private TextView tv_cqxz_finish, tv_zxlb_finish, tv_fycx_finish, tv_tgbq_finish, tv_fctg_finish;
	private TextView tv_ptss, tv_tsbq;
	private TextView tv_ptss_finish, tv_tsbq_finish;
	/**
	 * The five lv_ wheels build the room layout in the same order as units; each mv_ wheel backs
	 * one single-choice option field.
	 */
	public MyWheelView lv_shi, lv_ting, lv_wei, lv_chu, lv_yangtai, mv_cqxz, mv_zxlb, mv_fycx, mv_tgbq, mv_fctg;
	/**
	 * Order matters: getHXView gives each layout wheel the suffix at its index, and the text built
	 * from them is what getHXStr later parses back by position.
	 */
	String units[] = { "室", "厅", "卫", "厨", "阳台" };
	private TextView bar_text, tv_right, tv_next;
	public TextView tv_bq;
	/**
	 * -1 marks a new listing. Any other value is treated as the code of an existing listing to
	 * edit, including the default 0 when the extra is missing.
	 */
	public int HouseCode;
	/**
	 * Wheel position of the listing's float-promotion option as loaded in setValue. Rejected
	 * promotion choices snap back to it, and NextFinsh compares it with 0. On a new listing it
	 * stays 0.
	 */
	private int fcPosition;
	/**
	 * Filled asynchronously by httpGetFloatRecommendInfo and read only when a float-promotion
	 * option is confirmed.
	 */
	public FloatRecommendInfo floatRecommendInfo;
	/**
	 * Request model that FinshAction fills from the form; it is either handed to
	 * HouseDescriptionActivity or sent by HttpEditEsfBaseMsg.
	 */
	public ReleaseEsfModel reInfo;
	public TextView tv_fc, tv_mbyt, tv_zxlb, tv_fycx;
	private TextView tv_cqxz;
	private ImageView iv_xq;
	private LinearLayout layout_xq;
	/**
	 * Request code for the building search; onActivityResult only accepts results carrying it.
	 */
	public static int SearchCode = 10;
	/**
	 * Both are sent with the option request. HouseCategory is also passed to the search screen and
	 * stored as the house type of a chosen building.
	 */
	public int HouseCategory = 1, HouseType = 1;
	/**
	 * One entry per collapsible picker, each holding the panel, its arrow icon, its finish button
	 * and a visibility flag.
	 */
	public List<ViewInfo> mvlist;
	private MyNestedScrollView myscrollview;
	private MyBroadcastReceiver receiver;
	/**
	 * isEdit defaults to true when the extra is absent; isFirstIn decides whether the one-time tip
	 * overlay is shown.
	 */
	private boolean isEdit, isFirstIn;
	/**
	 * When 1, switching an existing listing's float promotion off asks for confirmation first.
	 */
	private int isRecommendAduit;
	private View view_top;
	private HighLight mHightLight;
	private PopwindowUtils popwindowUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_residence_house_basic_info);

		// The tip overlay and the first-run flag are handled only when isEdit is true.
		isEdit = getIntent().getBooleanExtra("isEdit", true);
		if (isEdit) {
			isFirstIn = getSharedPreferences("first_pref", MODE_PRIVATE).getBoolean("basicInfo", true);
			if (isFirstIn && isEdit) {
				// Posting to the view delays the overlay until after layout, so HighLight can
				// measure where tv_right sits.
				findViewById(R.id.tv_right).post(new Runnable() {
					@Override
					public void run() {
						showTipMask();
					}
				});
			}
			// The flag is cleared at once, so the overlay appears on the first visit only, even if
			// the user leaves before dismissing it.
			isFirst();
		}

		HouseCode = getIntent().getIntExtra("HouseCode", 0);
		isRecommendAduit = getIntent().getIntExtra("IsFloatAudit", 0);
		info = new HouseMsgInfo();
		// 参数初始化
		paramInfo = new HouseParamInfo();
		reInfo = new ReleaseEsfModel();
		// Registered here and unregistered in onDestroy; the pair must stay balanced, since
		// unregistering a receiver that was never registered throws.
		receiver = new MyBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mivivia.release");
		registerReceiver(receiver, filter);
		// initView must run before the two requests below, because their callbacks write into the
		// views it looks up.
		initView();
		// 发布参数
		HttpReleaseParam();
		// 浮层推广信息
		httpGetFloatRecommendInfo();
	}

	private void isFirst() {
		SharedPreferences.Editor editor = getSharedPreferences("first_pref", MODE_PRIVATE).edit();
		editor.putBoolean("basicInfo", false);
		editor.commit();
	}

	private void initView() {
		layout_xq = (LinearLayout) findViewById(R.id.layout_xq);
		layout_xq.setOnClickListener(this);
		iv_xq = (ImageView) findViewById(R.id.iv_xq);
		ll_top = (LinearLayout) findViewById(R.id.ll_top);
		tv_next = (TextView) findViewById(R.id.tv_next);
		view_top = findViewById(R.id.view_top);

		layout_mbyt = (LinearLayout) findViewById(R.id.layout_mbyt);
		tv_mbyt = (TextView) findViewById(R.id.tv_mbyt);
		tv_mbyt_finish = (TextView) findViewById(R.id.tv_mbyt_finish);
		iv_mbyt = (ImageView) findViewById(R.id.iv_mbyt);
		fl_mbyt = (TagFlowLayout) findViewById(R.id.fl_mbyt);

		// VisibleView assigns layout_hx and layout_lc. It has to run before layout_hx gets its
		// click listener further down, or that call would be made on null.
		VisibleView();

		myscrollview = (MyNestedScrollView) findViewById(R.id.myscrollview);
		layout_cqxz = (LinearLayout) findViewById(R.id.layout_cqxz);
		bar_text = (TextView) findViewById(R.id.tv_top);
		bar_text.setText("房源基本信息");
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_right.setVisibility(View.VISIBLE);
		// The edit path hides the whole form until HttpEsfBaseMsg answers, so defaults are never
		// shown in place of stored values. The new-listing path instead shows the building search
		// row and the next button.
		if (HouseCode != -1) {
			tv_right.setText("完成");
			myscrollview.setVisibility(View.GONE);
		} else {
			ll_top.setVisibility(View.VISIBLE);
			tv_next.setVisibility(View.VISIBLE);
			view_top.setVisibility(View.GONE);
			iv_xq.setVisibility(View.VISIBLE);
		}
		tv_right.setOnClickListener(this);
		tv_huxing = (TextView) findViewById(R.id.tv_huxing);
		tv_huxing_finish = (TextView) findViewById(R.id.tv_huxing_finish);
		iv_huxing = (ImageView) findViewById(R.id.iv_huxing);
		iv_help = (ImageView) findViewById(R.id.iv_help);
		text_house_name = (TextView) findViewById(R.id.text_house_name);
		et_all_price = (EditText) findViewById(R.id.et_all_price);
		et_cksf = (EditText) findViewById(R.id.et_cksf);
		et_czmj = (EditText) findViewById(R.id.et_czmj);
		tv_cqxz = (TextView) findViewById(R.id.tv_cqxz);
		tv_zxlb = (TextView) findViewById(R.id.tv_zxlb);
		tv_fycx = (TextView) findViewById(R.id.tv_fycx);
		et_floor = (EditText) findViewById(R.id.et_floor);
		et_all_floor = (EditText) findViewById(R.id.et_all_floor);

		tv_bq = (TextView) findViewById(R.id.tv_bq);
		tv_fc = (TextView) findViewById(R.id.tv_fc);
		tv_ptss = (TextView) findViewById(R.id.tv_ptss);
		tv_tsbq = (TextView) findViewById(R.id.tv_tsbq);
		et_fybh = (EditText) findViewById(R.id.et_fybh);

		ll_huxing = (LinearLayout) findViewById(R.id.ll_huxing);
		ll_cqxz = (LinearLayout) findViewById(R.id.ll_cqxz);
		mv_cqxz = (MyWheelView) findViewById(R.id.mv_cqxz);
		iv_cqxz = (ImageView) findViewById(R.id.iv_cqxz);

		layout_zxlb = (LinearLayout) findViewById(R.id.layout_zxlb);
		ll_zxlb = (LinearLayout) findViewById(R.id.ll_zxlb);
		mv_zxlb = (MyWheelView) findViewById(R.id.mv_zxlb);

		layout_fycx = (LinearLayout) findViewById(R.id.layout_fycx);
		ll_fycx = (LinearLayout) findViewById(R.id.ll_fycx);
		mv_fycx = (MyWheelView) findViewById(R.id.mv_fycx);

		ll_tgbq = (LinearLayout) findViewById(R.id.ll_tgbq);
		layout_tgbq = (LinearLayout) findViewById(R.id.layout_tgbq);
		mv_tgbq = (MyWheelView) findViewById(R.id.mv_tgbq);

		ll_fctg = (LinearLayout) findViewById(R.id.ll_fctg);
		layout_fctg = (LinearLayout) findViewById(R.id.layout_fctg);
		mv_fctg = (MyWheelView) findViewById(R.id.mv_fctg);

		iv_zxlb = (ImageView) findViewById(R.id.iv_zxlb);
		iv_fycx = (ImageView) findViewById(R.id.iv_fycx);
		iv_tgbq = (ImageView) findViewById(R.id.iv_tgbq);
		iv_fctg = (ImageView) findViewById(R.id.iv_fctg);

		tv_cqxz_finish = (TextView) findViewById(R.id.tv_cqxz_finish);
		tv_zxlb_finish = (TextView) findViewById(R.id.tv_zxlb_finish);
		tv_fycx_finish = (TextView) findViewById(R.id.tv_fycx_finish);
		tv_tgbq_finish = (TextView) findViewById(R.id.tv_tgbq_finish);
		tv_fctg_finish = (TextView) findViewById(R.id.tv_fctg_finish);

		iv_help.setOnClickListener(this);
		layout_hx.setOnClickListener(this);
		layout_cqxz.setOnClickListener(this);
		layout_zxlb.setOnClickListener(this);
		layout_fycx.setOnClickListener(this);
		layout_tgbq.setOnClickListener(this);
		layout_fctg.setOnClickListener(this);
		tv_huxing_finish.setOnClickListener(this);
		tv_cqxz_finish.setOnClickListener(this);
		tv_zxlb_finish.setOnClickListener(this);
		tv_fycx_finish.setOnClickListener(this);
		tv_tgbq_finish.setOnClickListener(this);
		tv_fctg_finish.setOnClickListener(this);

		layout_ptss = (LinearLayout) findViewById(R.id.layout_ptss);
		layout_tsbq = (LinearLayout) findViewById(R.id.layout_tsbq);
		layout_ptss.setOnClickListener(this);
		layout_tsbq.setOnClickListener(this);

		fl_ptss = (TagFlowLayout) findViewById(R.id.fl_ptss);
		fl_tsbq = (TagFlowLayout) findViewById(R.id.fl_tsbq);
		tv_ptss_finish = (TextView) findViewById(R.id.tv_ptss_finish);
		tv_tsbq_finish = (TextView) findViewById(R.id.tv_tsbq_finish);

		iv_tsbq = (ImageView) findViewById(R.id.iv_tsbq);
		iv_ptss = (ImageView) findViewById(R.id.iv_ptss);

		tv_ptss_finish.setOnClickListener(this);
		tv_tsbq_finish.setOnClickListener(this);

		// The positions onClick uses (0 with layout_hx up to 7 with layout_tsbq) follow the order
		// of the first nine arguments, and icons and finish buttons are passed in the same order,
		// so reordering any group breaks the toggles.
		mvlist = MyUntils.getMyViewList(ll_huxing, ll_cqxz, ll_zxlb, ll_fycx, ll_tgbq, ll_fctg, fl_ptss, fl_tsbq, fl_mbyt, iv_huxing, iv_cqxz, iv_zxlb,
				iv_fycx, iv_tgbq, iv_fctg, iv_ptss, iv_tsbq, iv_mbyt, tv_huxing_finish, tv_cqxz_finish, tv_zxlb_finish, tv_fycx_finish, tv_tgbq_finish,
				tv_fctg_finish, tv_ptss_finish, tv_tsbq_finish, tv_mbyt_finish);

		getHXView();

		// 首付默认为总价的三成
		et_all_price.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable editable) {
				if (!MyUntils.isEmpty(et_all_price)) {
					try {
						// For example, a total of 200 gives roughly 60 before MyUntils.getDouble
						// processes it. Text that is not a number, such as a lone ".", throws and
						// is ignored, leaving the down payment as it was. A manually entered down
						// payment is overwritten on every price edit.
						double cksf = MyUntils.getDouble("" + Double.valueOf(et_all_price.getText().toString()) * 0.3);
						et_cksf.setText("" + cksf);
					} catch (NumberFormatException e) {
					}
				}
			}
		});
	}

	/**
	 * Loads the option lists for HouseCategory and HouseType. On failure nothing is filled, and
	 * an edit, whose form stays hidden without them, is closed.
	 */
	public void HttpReleaseParam() {
		// The two category arguments select which option set the server returns.
		HttpBase.HttpReleaseParam(new MyCallBack() {
			@Override
			public void onOkSuccess(String content) {
				// A null body is ignored, which leaves every picker without data.
				if (content != null) {
					SuccessMake(content);
				}
			}

			@Override
			public void onFailure(String error) {
				JUtils.Toast("网络异常请检查网络");
				// Only the edit path closes, because its form stays hidden without the options; a
				// new listing stays open with empty pickers.
				if (HouseCode != -1) {
					finish();
				}
			}
		}, HouseCategory, HouseType);
	}

	/**
	 * Parses the options, fills wheels and tag grids, then, for an edit only, fetches the stored
	 * listing. That fetch must come last, because setValue maps stored IDs onto positions in these
	 * freshly loaded lists.
	 */
	public void SuccessMake(String content) {
		paramInfo = GsonUtils.toBean(content, HouseParamInfo.class);
		WheelDataValue();
		// The promotion-label wheel is set up only when there are labels; with none, tapping its
		// header opens the purchase dialog instead.
		if (MyUntils.TGBQList(paramInfo).size() > 0) {
			initOneWheelView(mv_tgbq);
			mv_tgbq.setWheelData(MyUntils.TGBQList(paramInfo));
		}

		setCheckValue(paramInfo);
		if (HouseCode != -1) {
			HttpEsfBaseMsg();
		}
	}

	/**
	 * Builds id/name pairs in the same order as paramInfo's ptss and label lists. A selected tag
	 * position can therefore be used directly as an index into those lists, as the finish handlers
	 * and getCheckValue do.
	 */
	public void setCheckValue(HouseParamInfo paramInfo) {
		List<IdNameInfo> ptssList = new ArrayList<IdNameInfo>();
		for (int i = 0; i < paramInfo.getData().getPtss().size(); i++) {
			IdNameInfo idinfo = new IdNameInfo();
			idinfo.setId(paramInfo.getData().getPtss().get(i).getPtssid());
			idinfo.setName(paramInfo.getData().getPtss().get(i).getPtssname());
			ptssList.add(idinfo);
		}
		ptssAdapter = new CheckBoxAdapter(ptssList, this);
		fl_ptss.setAdapter(ptssAdapter);

		List<IdNameInfo> tsbqList = new ArrayList<IdNameInfo>();
		for (int i = 0; i < paramInfo.getData().getLabel().size(); i++) {
			IdNameInfo idinfo = new IdNameInfo();
			idinfo.setId(paramInfo.getData().getLabel().get(i).getEsflableid());
			idinfo.setName(paramInfo.getData().getLabel().get(i).getLablename());
			tsbqList.add(idinfo);
		}
		tsbqAdapter = new CheckBoxAdapter(tsbqList, this);

		fl_tsbq.setAdapter(tsbqAdapter);
	}

	/**
	 * A wheel whose option list is empty gets no adapter or data. FinshAction separately checks
	 * the matching paramInfo list sizes before reading a position.
	 */
	public void WheelDataValue() {
		if (MyUntils.CQXZList(paramInfo).size() > 0) {
			initOneWheelView(mv_cqxz);
			mv_cqxz.setWheelData(MyUntils.CQXZList(paramInfo));
		}

		if (MyUntils.ZXLBList(paramInfo).size() > 0) {
			initOneWheelView(mv_zxlb);
			mv_zxlb.setWheelData(MyUntils.ZXLBList(paramInfo));
		}

		if (MyUntils.FYCXList(paramInfo).size() > 0) {
			initOneWheelView(mv_fycx);
			mv_fycx.setWheelData(MyUntils.FYCXList(paramInfo));
		}

		if (MyUntils.FCTGList(paramInfo).size() > 0) {
			initOneWheelView(mv_fctg);
			mv_fctg.setWheelData(MyUntils.FCTGList(paramInfo));
		}
	}

	/**
	 * Besides showing the room-layout and floor sections, this is where layout_hx and layout_lc
	 * are assigned.
	 */
	public void VisibleView() {
		layout_hx = (LinearLayout) findViewById(R.id.layout_hx);
		layout_hx.setVisibility(View.VISIBLE);
		layout_lc = (LinearLayout) findViewById(R.id.layout_lc);
		layout_lc.setVisibility(View.VISIBLE);
	}

	/**
	 * Only the room-count wheel uses MyUntils.SList(); the other four share MyUntils.HXList().
	 */
	public void getHXView() {
		lv_shi = (MyWheelView) findViewById(R.id.lv_shi);
		initWheelView(units[0], lv_shi, true);

		lv_ting = (MyWheelView) findViewById(R.id.lv_ting);
		initWheelView(units[1], lv_ting, false);

		lv_wei = (MyWheelView) findViewById(R.id.lv_wei);
		initWheelView(units[2], lv_wei, false);

		lv_chu = (MyWheelView) findViewById(R.id.lv_chu);
		initWheelView(units[3], lv_chu, false);

		lv_yangtai = (MyWheelView) findViewById(R.id.lv_yangtai);
		initWheelView(units[4], lv_yangtai, false);
	}

	/**
	 * flag picks the list, and text is drawn beside the wheel as its unit. Looping lets scrolling
	 * wrap from the last item to the first, and the selection starts at 0.
	 */
	public void initWheelView(String text, MyWheelView wheelView, boolean flag) {
		wheelView.setWheelAdapter(new ArrayWheelAdapter(this));
		wheelView.setExtraText(text, R.color.black, JUtils.dip2px(15), JUtils.dip2px(18));
		wheelView.setSkin(MyWheelView.Skin.Holo);
		wheelView.setLoop(true);
		if (flag)
			wheelView.setWheelData(MyUntils.SList());
		else
			wheelView.setWheelData(MyUntils.HXList());
		wheelView.setSelection(0);
		wheelView.setStyle(getStye());
	}

	/**
	 * Applies the same styling as initWheelView but adds no unit text and no data; callers set the
	 * data afterwards.
	 */
	public void initOneWheelView(MyWheelView wheelView) {
		wheelView.setWheelAdapter(new ArrayWheelAdapter(this));
		wheelView.setSkin(MyWheelView.Skin.Holo);
		wheelView.setLoop(true);
		wheelView.setSelection(0);
		wheelView.setStyle(getStye());
	}

	/**
	 * Returns a new style object on each call: unselected text is grey at half alpha and size 15,
	 * and the selected item is black at size 18.
	 */
	public MyWheelView.WheelViewStyle getStye() {
		MyWheelView.WheelViewStyle style = new MyWheelView.WheelViewStyle();
		style.selectedTextColor = Color.parseColor("#000000");
		style.backgroundColor = Color.parseColor("#FAFAFA");
		style.holoBorderColor = Color.parseColor("#DEDEDE");
		style.textAlpha = 0.5F;
		style.textSize = 15;
		style.selectedTextSize = 18;
		style.textColor = Color.GRAY;
		return style;
	}

	/**
	 * The panel headers work as an accordion. Opening one closes all others through setVisible,
	 * closing one leaves the rest as they are, and WvVisibleView then applies the flags to the
	 * views.
	 */
	@Override
	public void onClick(View v) {
		// Any exception in a handler ends in the network-error toast rather than crashing the
		// screen.
		try {
			switch (v.getId()) {
				case R.id.layout_xq:
					// A building can only be chosen for a new listing; an edited listing keeps the
					// building loaded from the server.
					if (HouseCode == -1) {
						Intent intent = new Intent(this, SearchHousesActivity.class);
						intent.putExtra("HouseCategory", HouseCategory);
						startActivityForResult(intent, SearchCode);
					}
					break;
				case R.id.iv_help:
					Intent intent = new Intent(this, AgentServerActivity.class);
					intent.putExtra("url", LonginData.FloatRecommend);
					intent.putExtra("tittle", "注意事项");
					startActivity(intent);
					break;
				case R.id.layout_ptss:
					// Hides the keyboard so the opened panel is not covered. The room-layout
					// header is the only one that skips this.
					JUtils.closeInputMethod(this);
					if (mvlist.get(6).isvisble()) {
						setVisible(6, false);
					} else {
						setVisible(6, true);
					}
					WvVisibleView();
					break;
				case R.id.layout_tsbq:
					JUtils.closeInputMethod(this);
					if (mvlist.get(7).isvisble()) {
						setVisible(7, false);
					} else {
						setVisible(7, true);
					}
					WvVisibleView();
					break;
				case R.id.layout_hx:
					if (mvlist.get(0).isvisble()) {
						setVisible(0, false);
					} else {
						setVisible(0, true);
					}
					WvVisibleView();
					break;
				case R.id.layout_cqxz:
					JUtils.closeInputMethod(this);
					if (mvlist.get(1).isvisble()) {
						setVisible(1, false);
					} else {
						setVisible(1, true);
					}
					WvVisibleView();
					break;
				case R.id.layout_zxlb:
					JUtils.closeInputMethod(this);

					if (mvlist.get(2).isvisble()) {
						setVisible(2, false);
					} else {
						setVisible(2, true);
					}
					WvVisibleView();
					break;
				case R.id.layout_fycx:
					JUtils.closeInputMethod(this);
					if (mvlist.get(3).isvisble()) {
						setVisible(3, false);
					} else {
						setVisible(3, true);
					}
					WvVisibleView();
					break;
				case R.id.layout_tgbq:
					JUtils.closeInputMethod(this);
					// With no promotion labels there is no wheel data, so the panel never opens
					// and a purchase prompt appears instead.
					if (paramInfo.getData().getRecommendLabel().size() > 0) {
						if (mvlist.get(4).isvisble()) {
							setVisible(4, false);
						} else {
							setVisible(4, true);
						}
						WvVisibleView();
					} else {
						getDialog();
					}
					break;
				case R.id.layout_fctg:
					JUtils.closeInputMethod(this);
					if (mvlist.get(5).isvisble()) {
						setVisible(5, false);
					} else {
						setVisible(5, true);
					}
					WvVisibleView();
					break;
				case R.id.tv_ptss_finish:
					StringBuilder ptssNames = new StringBuilder();
					// Selected positions index the ptss list because setCheckValue kept its order.
					// For example, picking positions 0 and 2 of A, B, C gives "A,C," and the
					// trailing comma is cut. Names follow the set's iteration order.
					for (Integer i : fl_ptss.getSelectedList()) {
						ptssNames.append(paramInfo.getData().getPtss().get(i).getPtssname()).append(",");
					}
					// An empty selection leaves nothing to trim, so substring would fail; the
					// field is cleared instead.
					if (ptssNames.length() >= 1) {
						tv_ptss.setText(ptssNames.substring(0, ptssNames.length() - 1));
					} else {
						tv_ptss.setText("");
					}

					setVisible(6, false);
					WvVisibleView();
					break;
				case R.id.tv_tsbq_finish:
					StringBuilder tsbqNames = new StringBuilder();
					// Same joining as the ptss handler, using the label list.
					for (Integer i : fl_tsbq.getSelectedList()) {
						tsbqNames.append(paramInfo.getData().getLabel().get(i).getLablename()).append(",");
					}

					if (tsbqNames.length() >= 1) {
						tv_tsbq.setText(tsbqNames.substring(0, tsbqNames.length() - 1));
					} else {
						tv_tsbq.setText("");
					}
					setVisible(7, false);
					WvVisibleView();
					break;
				case R.id.tv_cqxz_finish:
					// Writing the scrolled position back as the selection makes later getSelection
					// calls, as in FinshAction, return the item the user stopped on.
					mv_cqxz.setSelection(mv_cqxz.getCurrentPosition());
					tv_cqxz.setText(mv_cqxz.getSelectionItem().toString());
					setVisible(1, false);
					WvVisibleView();
					break;
				case R.id.tv_zxlb_finish:
					mv_zxlb.setSelection(mv_zxlb.getCurrentPosition());
					tv_zxlb.setText(mv_zxlb.getSelectionItem().toString());
					setVisible(2, false);
					WvVisibleView();
					break;
				case R.id.tv_fycx_finish:
					mv_fycx.setSelection(mv_fycx.getCurrentPosition());
					tv_fycx.setText(mv_fycx.getSelectionItem().toString());
					setVisible(3, false);
					WvVisibleView();
					break;
				case R.id.tv_tgbq_finish:
					mv_tgbq.setSelection(mv_tgbq.getCurrentPosition());
					// The label name is taken from paramInfo by position, not from the wheel's
					// item text.
					tv_bq.setText(paramInfo.getData().getRecommendLabel().get(mv_tgbq.getSelection()).getP_Mark_Name());
					setVisible(4, false);
					WvVisibleView();
					break;
				case R.id.tv_fctg_finish:
					// Commits the choice. Each rejection branch below sets the wheel back to
					// fcPosition and restores tv_fc to that option's name.
					mv_fctg.setSelection(mv_fctg.getCurrentPosition());
					// New listing: P_Mark_ID 1 is checked against purchase counts, and any other
					// ID is accepted as is.
					if (HouseCode == -1) {
						if (paramInfo.getData().getFloatRecommend().get(mv_fctg.getSelection()).getP_Mark_ID() == 1) {
							// SumBuyNum -1 with no uses left shows the not-subscribed message. A
							// SumBuyNum of 0 or more with no uses left shows the too-few-uses
							// message.
							if (paramInfo.getData().getFloatRecommend().get(mv_fctg.getSelection()).getSumBuyNum() == -1 && paramInfo.getData().getFloatRecommend().get(mv_fctg.getSelection()).getCanUseNum() == 0) {
								getDialog(false, "您不是至尊版付费用户，无法使用浮层推广");
								mv_fctg.setSelection(fcPosition);
								tv_fc.setText(paramInfo.getData().getFloatRecommend().get(fcPosition).getP_Mark_Name());
							} else if (paramInfo.getData().getFloatRecommend().get(mv_fctg.getSelection()).getSumBuyNum() >= 0 && paramInfo.getData().getFloatRecommend().get(mv_fctg.getSelection()).getCanUseNum() == 0) {
								getDialog(false, "您的浮层推广使用次数不足");
								mv_fctg.setSelection(fcPosition);
								tv_fc.setText(paramInfo.getData().getFloatRecommend().get(fcPosition).getP_Mark_Name());
							} else {
								// Uses remain, so the separately fetched float-promotion info
								// decides. Missing data counts as no uses. IsExpired 0 shows its
								// three lines and accepts the choice, and any other IsExpired
								// value changes neither tv_fc nor the wheel.
								if (floatRecommendInfo.getData() == null) {
									getDialog(false, "您的浮层推广使用次数不足");
									mv_fctg.setSelection(fcPosition);
									tv_fc.setText(paramInfo.getData().getFloatRecommend().get(fcPosition).getP_Mark_Name());
								} else if (floatRecommendInfo.getData().getIsExpired() == 0) {
									getDialog(floatRecommendInfo.getData().getInfoOne(), floatRecommendInfo.getData().getInfoTwo(), floatRecommendInfo.getData().getInfoThree());
									tv_fc.setText(paramInfo.getData().getFloatRecommend().get(mv_fctg.getSelection()).getP_Mark_Name());
								}
							}
						} else {
							tv_fc.setText(paramInfo.getData().getFloatRecommend().get(mv_fctg.getSelection()).getP_Mark_Name());
						}
					} else {
						// Edit: ID 0 switches promotion off. If isRecommendAduit is 1 the user
						// confirms in getDialog2; otherwise it applies at once.
						if (paramInfo.getData().getFloatRecommend().get(mv_fctg.getSelection()).getP_Mark_ID() == 0) {
							if (isRecommendAduit == 1) {
								getDialog2("关闭浮层推广，已扣除的推广次数不会返还，您确认关闭吗？");
							} else {
								tv_fc.setText(paramInfo.getData().getFloatRecommend().get(mv_fctg.getSelection()).getP_Mark_Name());
							}
						} else {
							// Switching on is checked like a new listing only when the listing was
							// not already promoted; if it was, the choice is accepted directly.
							if (info.getData().getIsFloatRecommend() == 0) {
								if (paramInfo.getData().getFloatRecommend().get(mv_fctg.getSelection()).getSumBuyNum() == -1 && paramInfo.getData().getFloatRecommend().get(mv_fctg.getSelection()).getCanUseNum() == 0) {
									getDialog(false, "您不是至尊版付费用户，无法使用浮层推广");
									mv_fctg.setSelection(fcPosition);
									tv_fc.setText(paramInfo.getData().getFloatRecommend().get(fcPosition).getP_Mark_Name());
								} else if (paramInfo.getData().getFloatRecommend().get(mv_fctg.getSelection()).getSumBuyNum() >= 0 && paramInfo.getData().getFloatRecommend().get(mv_fctg.getSelection()).getCanUseNum() == 0) {
									getDialog(false, "您的浮层推广使用次数不足");
									mv_fctg.setSelection(fcPosition);
									tv_fc.setText(paramInfo.getData().getFloatRecommend().get(fcPosition).getP_Mark_Name());
								} else {
									if (floatRecommendInfo.getData() == null) {
										getDialog(false, "您的浮层推广使用次数不足");
										mv_fctg.setSelection(fcPosition);
										tv_fc.setText(paramInfo.getData().getFloatRecommend().get(fcPosition).getP_Mark_Name());
									} else if (floatRecommendInfo.getData().getIsExpired() == 0) {
										getDialog(floatRecommendInfo.getData().getInfoOne(), floatRecommendInfo.getData().getInfoTwo(), floatRecommendInfo.getData().getInfoThree());
										tv_fc.setText(paramInfo.getData().getFloatRecommend().get(mv_fctg.getSelection()).getP_Mark_Name());
									}
								}
							} else {
								tv_fc.setText(paramInfo.getData().getFloatRecommend().get(mv_fctg.getSelection()).getP_Mark_Name());
							}
						}
					}
					setVisible(5, false);
					WvVisibleView();
					break;
				case R.id.tv_huxing_finish:
					// For example, wheels showing 3, 2, 1, 1 and 1 give "3室2厅1卫1厨1阳台", the text
					// getHXStr later parses.
					tv_huxing.setText(getSelecte(lv_shi) + units[0] + getSelecte(lv_ting) + units[1] + getSelecte(lv_wei) + units[2] + getSelecte(lv_chu) + units[3] + getSelecte(lv_yangtai) + units[4]);
					setVisible(0, false);
					WvVisibleView();
					break;
				case R.id.tv_right:
					// Empty tv_fc means no promotion option was ever confirmed or loaded, so 0 is
					// sent. Otherwise the ID of the wheel's committed option is sent.
					if (!TextUtils.isEmpty(tv_fc.getText().toString())) {
						reInfo.setIsFloatRecommend(paramInfo.getData().getFloatRecommend().get(mv_fctg.getSelection()).getP_Mark_ID());
					} else {
						reInfo.setIsFloatRecommend(0);
					}
					FinshAction();
					break;
				default:
					break;
			}
		} catch (Exception e) {
			JUtils.Toast("网络异常请检查网络");
		}
	}

	/**
	 * Offers to open the product centre, passing "pos" 4 to ProductsActivity. Like the other
	 * dialog builders here, it is resized to fill the screen after being shown.
	 */
	public void getDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(ResidenceHouseBasicInfoActivity.this);
		builder.setMessage("您尚未购买推广标签，您可以前往商品中心购买").setTitle("提示").setNegativeButton("去购买", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent(ResidenceHouseBasicInfoActivity.this, ProductsActivity.class);
				intent.putExtra("pos", 4);
				startActivity(intent);
			}
		}).setPositiveButton("知道了", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		CustomDialog dialog = builder.create();
		dialog.show();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(lp);
	}

	/**
	 * Joins the IDs and names at the selected positions of the list chosen by string ("ptss",
	 * "tsbq" or "mbyt") into reInfo; for example, options with IDs 12 and 15 give "12,15". An
	 * empty set returns early and leaves reInfo's previous values untouched, and an unknown string
	 * changes nothing.
	 */
	public void getCheckValue(Set<Integer> set, String string) {
		if (set.size() <= 0) {
			return;
		}

		StringBuilder AttrID = new StringBuilder();
		StringBuilder AttrName = new StringBuilder();
		if ("ptss".equals(string)) {
			for (Integer i : set) {
				AttrID.append(paramInfo.getData().getPtss().get(i).getPtssid()).append(",");
				AttrName.append(paramInfo.getData().getPtss().get(i).getPtssname()).append(",");
			}
			reInfo.setPTSSID(AttrID.substring(0, AttrID.length() - 1));
			reInfo.setPTSSName(AttrName.substring(0, AttrName.length() - 1));
		} else if ("tsbq".equals(string)) {
			for (Integer i : set) {
				AttrID.append(paramInfo.getData().getLabel().get(i).getEsflableid()).append(",");
				AttrName.append(paramInfo.getData().getLabel().get(i).getLablename()).append(",");
			}
			reInfo.setLabelID(AttrID.substring(0, AttrID.length() - 1));
			reInfo.setLabelName(AttrName.substring(0, AttrName.length() - 1));
		} else if ("mbyt".equals(string)) {
			for (Integer i : set) {
				AttrID.append(paramInfo.getData().getObjectFormat().get(i).getObjectFormatID()).append(",");
				AttrName.append(paramInfo.getData().getObjectFormat().get(i).getObjectFormatName()).append(",");
			}
			reInfo.setObjectFormatID(AttrID.substring(0, AttrID.length() - 1));
			reInfo.setObjectFormatName(AttrName.substring(0, AttrName.length() - 1));
		}
	}

	/**
	 * Replaces entries with fresh ViewInfo copies instead of changing them. pos gets the given
	 * flag; only when opening are all other entries set to closed, so closing one panel never
	 * reopens another. Views change only when WvVisibleView runs afterwards.
	 */
	public void setVisible(int pos, boolean true1) {
		for (int i = 0; i < mvlist.size(); i++) {
			if (i == pos) {
				ViewInfo info = new ViewInfo();
				info.setMyview(mvlist.get(pos).getMyview());
				info.setFinsh(mvlist.get(pos).getFinsh());
				info.setJt(mvlist.get(pos).getJt());
				info.setIsvisble(true1);
				mvlist.set(pos, info);
			} else if (true1) {
				ViewInfo info = new ViewInfo();
				info.setMyview(mvlist.get(i).getMyview());
				info.setFinsh(mvlist.get(i).getFinsh());
				info.setJt(mvlist.get(i).getJt());
				info.setIsvisble(!true1);
				mvlist.set(i, info);
			}
		}
	}

	/**
	 * Open entries show their panel and finish button and hide the arrow, and closed ones do the
	 * reverse. Every entry is refreshed on each call.
	 */
	public void WvVisibleView() {
		for (int i = 0; i < mvlist.size(); i++) {
			if (mvlist.get(i).isvisble()) {
				mvlist.get(i).getMyview().setVisibility(View.VISIBLE);
				mvlist.get(i).getJt().setVisibility(View.GONE);
				mvlist.get(i).getFinsh().setVisibility(View.VISIBLE);
			} else {
				mvlist.get(i).getMyview().setVisibility(View.GONE);
				mvlist.get(i).getJt().setVisibility(View.VISIBLE);
				mvlist.get(i).getFinsh().setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Returns the wheel's selected item cast to String, so the wheel data must hold strings.
	 */
	public String getSelecte(MyWheelView view) {
		tv_huxing.getText().toString();
		return (String) view.getSelectionItem();
	}

	/**
	 * The form hidden in initView is shown on both outcomes. On failure it appears with defaults
	 * instead of the stored values.
	 */
	public void HttpEsfBaseMsg() {
		HttpBase.HttpEsfBaseMsg(new MyCallBack() {
			@Override
			public void onOkSuccess(String content) {
				info = GsonUtils.toBean(content, HouseMsgInfo.class);
				setValue();
				myscrollview.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFailure(String error) {
				myscrollview.setVisibility(View.VISIBLE);
			}
		}, HouseCode);
	}

	/**
	 * Fills the form from info. paramInfo must already be loaded, since the selections below index
	 * into its lists.
	 */
	public void setValue() {
		text_house_name.setText(info.getData().getBuildingName());
		// Setting the price fires the 30% watcher and overwrites the down payment, which the next
		// line replaces with the stored value. Swapping these two lines would lose the stored down
		// payment.
		et_all_price.setText("" + info.getData().getPrice());
		et_cksf.setText("" + info.getData().getConsultFirstPrice());
		et_czmj.setText("" + info.getData().getCZMJ());
		tv_zxlb.setText(info.getData().getZXName());
		tv_fycx.setText(info.getData().getOrientationName());

		// The stored counts are used directly as wheel positions.
		lv_shi.setSelection(info.getData().getRoomNumber());
		lv_ting.setSelection(info.getData().getCustomerNumber());
		lv_wei.setSelection(info.getData().getToiletNumber());
		lv_chu.setSelection(info.getData().getKitchenNumber());
		lv_yangtai.setSelection(info.getData().getBalconyNumber());
		// Rebuilt from the stored counts rather than read from the wheels, so getHXStr parses
		// exactly what was loaded.
		tv_huxing.setText(info.getData().getRoomNumber() + "室" + info.getData().getCustomerNumber() + "厅" + info.getData().getToiletNumber() + "卫" + info.getData().getKitchenNumber()
				+ "厨" + info.getData().getBalconyNumber() + "阳台");
		et_floor.setText("" + info.getData().getFloorNumber());

		et_all_floor.setText("" + info.getData().getSumFloorNumber());

		tv_ptss.setText(info.getData().getPTSSName());

		tv_tsbq.setText(info.getData().getLabelName());

		et_fybh.setText(info.getData().getInternalCode());
		tv_cqxz.setText(info.getData().getCQName());

		tv_bq.setText(info.getData().getMarkName());
		tv_fc.setText(info.getData().getFloatRecommendName());

		LoctionSelecte();

		// Stops at the first match; with no match the wheel keeps position 0.
		for (int i = 0; i < paramInfo.getData().getRecommendLabel().size(); i++) {
			if (info.getData().getMarkID() == paramInfo.getData().getRecommendLabel().get(i).getP_Mark_ID()) {
				mv_tgbq.setSelection(i);
				break;
			}
		}

		// fcPosition records the loaded position, so rejected choices can return to it and
		// NextFinsh can compare it with 0.
		for (int i = 0; i < paramInfo.getData().getFloatRecommend().size(); i++) {
			if (info.getData().getIsFloatRecommend() == paramInfo.getData().getFloatRecommend().get(i).getP_Mark_ID()) {
				mv_fctg.setSelection(i);
				fcPosition = i;
				break;
			}
		}
	}

	/**
	 * Maps stored IDs onto wheel positions. The property-type loop has no break, so when IDs
	 * repeat the last match wins; the other two loops keep the first match.
	 */
	public void LoctionSelecte() {
		for (int i = 0; i < paramInfo.getData().getCqType().size(); i++) {
			if (info.getData().getCQType() == paramInfo.getData().getCqType().get(i).getCqtypeID()) {
				mv_cqxz.setSelection(i);
			}
		}

		for (int i = 0; i < paramInfo.getData().getZxType().size(); i++) {
			if (info.getData().getZXType() == paramInfo.getData().getZxType().get(i).getZxtypeid()) {
				mv_zxlb.setSelection(i);
				break;
			}
		}

		for (int i = 0; i < paramInfo.getData().getCxType().size(); i++) {
			if (info.getData().getOrientationType() == paramInfo.getData().getCxType().get(i).getCxtypeid()) {
				mv_fycx.setSelection(i);
				break;
			}
		}

		SelectePos(info.getData().getPTSSID(), ptssAdapter, "ptss");
		SelectePos(info.getData().getLabelID(), tsbqAdapter, "tsbq");
	}

	/**
	 * Converts comma-separated IDs into tag positions; for example, "3,7" against ptss IDs 1, 3,
	 * 5, 7 yields positions 1 and 3. An empty string returns with nothing selected, and an ID with
	 * no match leaves 0, which selects the first tag.
	 */
	public void SelectePos(String pos1, CheckBoxAdapter adapter, String flag) {
		if ("".equals(pos1)) {
			return;
		}
		String[] ids = pos1.split(",");
		if (ids.length > 0) {
			int[] datas = new int[ids.length];
			for (int i = 0; i < ids.length; i++) {
				if ("ptss".equals(flag)) {
					for (int j = 0; j < paramInfo.getData().getPtss().size(); j++) {
						if (MyUntils.getInt(ids[i]) == paramInfo.getData().getPtss().get(j).getPtssid()) {
							datas[i] = j;
							break;
						}
					}
				} else if ("tsbq".equals(flag)) {
					for (int j = 0; j < paramInfo.getData().getLabel().size(); j++) {
						if (MyUntils.getInt(ids[i]) == paramInfo.getData().getLabel().get(j).getEsflableid()) {
							datas[i] = j;
							break;
						}
					}
				} else if ("mbyt".equals(flag)) {
					for (int j = 0; j < paramInfo.getData().getObjectFormat().size(); j++) {
						if (MyUntils.getInt(ids[i]) == paramInfo.getData().getObjectFormat().get(j).getObjectFormatID()) {
							datas[i] = j;
							break;
						}
					}
				}
			}
			adapter.setSelectedList(datas);
		}
	}

	/**
	 * Works like SelectePos but matches by name and has no early return for an empty string. ""
	 * splits into one empty name, which matches nothing unless an option's name is empty, leaving
	 * position 0 selected.
	 */
	public void SelecteName(String names, CheckBoxAdapter adapter, String flag) {
		String[] name = names.split(",");
		int[] datas = new int[name.length];
		for (int i = 0; i < name.length; i++) {
			if ("ptss".equals(flag)) {
				for (int j = 0; j < paramInfo.getData().getPtss().size(); j++) {
					if (name[i].equals(paramInfo.getData().getPtss().get(j).getPtssname())) {
						datas[i] = j;
						break;
					}
				}
			} else if ("tsbq".equals(flag)) {
				for (int j = 0; j < paramInfo.getData().getLabel().size(); j++) {
					if (name[i].equals(paramInfo.getData().getLabel().get(j).getLablename())) {
						datas[i] = j;
						break;
					}
				}
			} else if ("mbyt".equals(flag)) {
				for (int j = 0; j < paramInfo.getData().getObjectFormat().size(); j++) {
					if (name[i].equals(paramInfo.getData().getObjectFormat().get(j).getObjectFormatName())) {
						datas[i] = j;
						break;
					}
				}
			}
		}
		adapter.setSelectedList(datas);
	}

	/**
	 * Shows a progress dialog and sends reInfo. On success it toasts the server message,
	 * broadcasts "com.mivivia.edit" and closes this screen; a failure does nothing here.
	 */
	public void HttpEditEsfBaseMsg() {
		MyUntils.showProgressDialog(this, false);
		HttpBase.HttpEditEsfBaseMsg(new MyCallBack() {
			@Override
			public void onOkSuccess(String content) {
				SuccessInfo info = GsonUtils.toBean(content, SuccessInfo.class);
				JUtils.Toast(info.getMsg());
				Intent intent = new Intent();
				intent.setAction("com.mivivia.edit");
				sendBroadcast(intent);
				finish();
			}

			@Override
			public void onFailure(String error) {
			}
		}, reInfo);
	}

	/**
	 * Fetched once at startup; on failure floatRecommendInfo keeps its previous value.
	 */
	public void httpGetFloatRecommendInfo() {
		HttpBase.HttpGetFloatRecommendInfo(new MyCallBack() {
			@Override
			public void onOkSuccess(String content) {
				floatRecommendInfo = GsonUtils.toBean(content, FloatRecommendInfo.class);
			}

			@Override
			public void onFailure(String error) {
			}
		});
	}

	/**
	 * Validation runs first, so reInfo is filled only for a form that passes every check.
	 */
	public void FinshAction() {
		if (isEmpty()) {
			return;
		}
		// Counts come from parsing tv_huxing, not from the wheels, so they reflect the last
		// confirmed layout.
		reInfo.setBalconyNumber(getHXStr("阳台"));
		// A new listing's building was set in onActivityResult; an edit copies it from the loaded
		// listing.
		if (HouseCode != -1) {
			reInfo.setBuildingID(info.getData().getBuildingID());
			reInfo.setBuildingName(info.getData().getBuildingName());
			reInfo.setHouseType(info.getData().getHouseType());
		}

		// Each wheel position is read only when its list is non-empty, because get on an empty
		// list would throw.
		if (paramInfo.getData().getCqType().size() > 0) {
			reInfo.setCQName(paramInfo.getData().getCqType().get(mv_cqxz.getSelection()).getCqname());
			reInfo.setCQType(paramInfo.getData().getCqType().get(mv_cqxz.getSelection()).getCqtypeID());
		}

		reInfo.setCZMJ(MyUntils.getDouble(et_czmj.getText().toString()));
		reInfo.setConsultFirstPrice(MyUntils.getDouble(et_cksf.getText().toString()));
		reInfo.setCustomerNumber(getHXStr("厅"));
		reInfo.setFloorNumber(MyUntils.getInt(et_floor.getText().toString()));
		reInfo.setHouseCode(HouseCode);
		reInfo.setInternalCode(et_fybh.getText().toString());
		reInfo.setKitchenNumber(getHXStr("厨"));

		getCheckValue(fl_tsbq.getSelectedList(), "tsbq");

		// Level, object-format, office and shop fields are always sent blank or 0 from this
		// residential form.
		reInfo.setLevelName("");
		reInfo.setLevelType(0);

		if (paramInfo.getData().getRecommendLabel().size() > 0) {
			// An empty label text clears only the name; MarkID and ShowDay keep whatever reInfo
			// held before.
			if (!TextUtils.isEmpty(tv_bq.getText().toString())) {
				reInfo.setMarkID(paramInfo.getData().getRecommendLabel().get(mv_tgbq.getSelection()).getP_Mark_ID());
				reInfo.setMarkName(paramInfo.getData().getRecommendLabel().get(mv_tgbq.getSelection()).getP_Mark_Name());
				reInfo.setShowDay(paramInfo.getData().getRecommendLabel().get(mv_tgbq.getSelection()).getShowDay());
			} else {
				reInfo.setMarkName("");
			}
		}
		reInfo.setObjectFormatID("");
		reInfo.setObjectFormatName("");
		reInfo.setOfficeName("");
		reInfo.setOfficeType(0);

		if (paramInfo.getData().getCxType().size() > 0) {
			reInfo.setOrientationName(paramInfo.getData().getCxType().get(mv_fycx.getSelection()).getCxname());
			reInfo.setOrientationType(paramInfo.getData().getCxType().get(mv_fycx.getSelection()).getCxtypeid());
		}
		getCheckValue(fl_ptss.getSelectedList(), "ptss");
		reInfo.setPrice(MyUntils.getDouble(et_all_price.getText().toString()));
		reInfo.setRoomNumber(getHXStr("室"));
		reInfo.setShopName("");
		reInfo.setShopType(0);
		reInfo.setSumFloorNumber(MyUntils.getInt(et_all_floor.getText().toString()));
		reInfo.setTenementFee(0.0);
		reInfo.setToiletNumber(getHXStr("卫"));
		if (paramInfo.getData().getZxType().size() > 0) {
			reInfo.setZXName(paramInfo.getData().getZxType().get(mv_zxlb.getSelection()).getZxname());
			reInfo.setZXType(paramInfo.getData().getZxType().get(mv_zxlb.getSelection()).getZxtypeid());
		}

		NextFinsh();
	}

	/**
	 * A new listing passes reInfo on to HouseDescriptionActivity, and this screen stays open until
	 * the release broadcast closes it. For an edit, when fcPosition is 0 and IsFloatRecommend is
	 * 1, a notice is shown first and its button submits; otherwise the edit is submitted
	 * immediately.
	 */
	public void NextFinsh() {
		if (HouseCode == -1) {
			Intent intent = new Intent(ResidenceHouseBasicInfoActivity.this, HouseDescriptionActivity.class);
			intent.putExtra("praminfo", reInfo);
			intent.putExtra("HouseType", HouseType);
			intent.putExtra("HouseCode", HouseCode);
			startActivity(intent);
		} else {
			if (fcPosition == 0) {
				if (reInfo.getIsFloatRecommend() == 1) {
					getDialog(true, "您使用了浮层推广，审核通过后开始展示浮层效果，审核期间不影响您的房源发布");
				} else {
					HttpEditEsfBaseMsg();
				}
			} else {
				HttpEditEsfBaseMsg();
			}
		}
	}

	/**
	 * Returns true at the first failing check, in form order, so only one problem is reported at a
	 * time. The MyUntils checks for price, down payment, floors and area add no toast in this
	 * method.
	 */
	public boolean isEmpty() {
		if (MyUntils.isEmpty(text_house_name)) {
			JUtils.Toast("请输入小区名字");
			return true;
		} else if (MyUntils.AllPrice(et_all_price)) {
			return true;
		} else if (MyUntils.FristPrice(et_all_price, et_cksf)) {
			return true;
		} else if (MyUntils.isEmpty(tv_huxing)) {
			JUtils.Toast("请输入户型");
			return true;
		} else if (MyUntils.isEmpty(et_floor)) {
			JUtils.Toast("请输入楼层");
			return true;
		} else if (MyUntils.isEmpty(et_all_floor)) {
			JUtils.Toast("请输入总楼层");
			return true;
		} else if (MyUntils.floor(et_floor, et_all_floor)) {
			return true;
		} else if (MyUntils.Area(et_czmj)) {
			return true;
		} else if (MyUntils.isEmpty(tv_cqxz)) {
			JUtils.Toast("请选择产权性质");
			return true;
		} else if (MyUntils.isEmpty(tv_zxlb)) {
			JUtils.Toast("请选择装修类别");
			return true;
		} else if (MyUntils.isEmpty(tv_fycx)) {
			JUtils.Toast("请选择房源朝向");
			return true;
		}
		return false;
	}

	/**
	 * Reads the layout text back by position: 0 室, 1 厅, 2 卫, 3 厨, 4 阳台. If the room count parses
	 * as 0, every part returns 1, and fewer than five parts or null also give 1. For example,
	 * parts 3,2,1,1,0 give 0 for 阳台, while 0,2,1,1,0 give 1 for every part.
	 */
	public int getHXStr(String str) {
		String[] hxs = MyUntils.nums(tv_huxing.getText().toString());
		if (hxs != null && hxs.length >= 5) {
			if ("室".equals(str)) {
				return Integer.parseInt(hxs[0]) == 0 ? 1 : Integer.parseInt(hxs[0]);
			} else if ("厅".equals(str)) {
				return Integer.parseInt(hxs[0]) == 0 ? 1 : Integer.parseInt(hxs[1]);
			} else if ("卫".equals(str)) {
				return Integer.parseInt(hxs[0]) == 0 ? 1 : Integer.parseInt(hxs[2]);
			} else if ("厨".equals(str)) {
				return Integer.parseInt(hxs[0]) == 0 ? 1 : Integer.parseInt(hxs[3]);
			} else if ("阳台".equals(str)) {
				return Integer.parseInt(hxs[0]) == 0 ? 1 : Integer.parseInt(hxs[4]);
			}
		}
		return 1;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful building search is handled. The picked building is shown and written
		// into reInfo, with HouseCategory as its house type.
		if (resultCode == RESULT_OK && requestCode == SearchCode) {
			SearchHouseData shd = (SearchHouseData) data.getSerializableExtra("SearchHouseData");
			text_house_name.setText(shd.getBuildingName());
			reInfo.setBuildingID(shd.getBuildingCode());
			reInfo.setBuildingName(shd.getBuildingName());
			reInfo.setHouseType(HouseCategory);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(receiver);
	}

	@Override
	public void onBackPressed() {
		// Both back paths clear the publish data before leaving.
		clearData();
		super.onBackPressed();
	}

	@Override
	public void BackAction(View v) {
		clearData();
		super.BackAction(v);
	}

	public void clearData() {
		// Only a new listing's publish data is cleared; an edit leaves it alone.
		if (HouseCode == -1) {
			MyUntils.clearPublish(this);
		}
	}

	/**
	 * Three-line notice with a single dismiss button; the caller has already applied or rejected
	 * the choice before it is shown.
	 */
	public void getDialog(String s1, String s2, String s3) {
		CustomDialog2.Builder builder = new CustomDialog2.Builder(ResidenceHouseBasicInfoActivity.this);
		builder.setTitle("提示").setMessage(s1).setMessage2(s2).setMessage3(s3).setPositiveButton("知道了", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		CustomDialog2 dialog = builder.create();
		dialog.show();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(lp);
	}

	/**
	 * With flag true, the button submits the edit after dismissing, as NextFinsh uses it; with
	 * false the dialog only informs.
	 */
	public void getDialog(final boolean flag, String s1) {
		CustomDialog2.Builder builder = new CustomDialog2.Builder(ResidenceHouseBasicInfoActivity.this);
		builder.setMessage(s1).setTitle("提示").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (flag)
					HttpEditEsfBaseMsg();
			}
		});
		CustomDialog2 dialog = builder.create();
		dialog.show();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(lp);
	}

	/**
	 * Confirms turning float promotion off. "是" shows the committed option's name in tv_fc; "否"
	 * sets the wheel back to fcPosition and leaves tv_fc as it was.
	 */
	public void getDialog2(String s1) {
		CustomDialog.Builder builder = new CustomDialog.Builder(ResidenceHouseBasicInfoActivity.this);
		builder.setMessage(s1).setTitle("提示").setPositiveButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mv_fctg.getCurrentPosition();
				tv_fc.setText(paramInfo.getData().getFloatRecommend().get(mv_fctg.getSelection()).getP_Mark_Name());
				dialog.dismiss();
			}
		}).setNegativeButton("否", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mv_fctg.setSelection(fcPosition);
				dialog.dismiss();
			}
		});
		CustomDialog dialog = builder.create();
		dialog.show();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(lp);
	}

	/**
	 * Closes this screen when a "com.mivivia.release" broadcast arrives.
	 */
	class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.mivivia.release".equals(intent.getAction())) {
				ResidenceHouseBasicInfoActivity.this.finish();
			}
		}
	}

	/**
	 * Places the tip layout under tv_right, with the given right margin and its top at the view's
	 * bottom edge (top + height). For example, a view at top 40 with height 48 puts the tip at 88.
	 */
	private void showTipMask() {
		mHightLight = new HighLight(this)
		       .addHighLight(R.id.tv_right, R.layout.info_edit_top, false, "basicInfo", "bottom", new HighLight.OnPosCallback() {
					@Override
					public void getPos(float rightMargin, float topMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
						marginInfo.rightMargin = rightMargin;
						marginInfo.topMargin = rectF.top + rectF.height();
					}
				});
		mHightLight.show();
	}
}
