/*
 * Shows a list of filter rows for saving a search scheme, each row a label with selectable
 * options, and returns the chosen rows to the caller. Rows are loaded by HttpQuery and passed
 * through getMyData1, which marks options selected from the positions stored in
 * PossessListActivity's static houseListInt (OperateType 1) or clientListInt (otherwise). Picking
 * a non-first option in the row at index 1 fetches an extra 商圈 row that lives at index 2, tracked
 * by isAdd, and picking its first option removes that row. Every change rebuilds the affected row
 * and notifies the adapter, and confirming writes the selected positions back to the static lists
 * before setResult.
 */
package com.mivivia.activitypossess;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.adapter.SchemeChooseAdapter;
import com.mivivia.entity.SchemeInfo;
import com.mivivia.entity.SchemeInfo.DataBean;
import com.mivivia.entity.SchemeInfo.DataBean.ParamQueryBean;
import com.mivivia.entity.ShangQuanInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.hightlight.HighLight;
import com.mivivia.view.SildingFinishLayout;
import com.jude.utils.JUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static com.mivivia.activitypossess.PossessListActivity.clientListInt;
import static com.mivivia.activitypossess.PossessListActivity.houseListInt;

public class HouseSchemeActivity extends Activity implements View.OnClickListener, SchemeChooseAdapter.GridOnitemClickListener {

	private ListView listview_search;
	private ProgressBar resold_search_pgbar;

	/**
	 * Holds only the latest list built by getMyData1, which is then appended to datalist.
	 */
	private SchemeInfo schemeInfo;
	/**
	 * Shared by reference with the adapter, so rows are replaced or inserted in place and each
	 * change is followed by notifyDataSetChanged. Row positions double as slot indexes in
	 * houseListInt or clientListInt when the result is confirmed.
	 */
	private List<SchemeInfo.DataBean> datalist;
	private SildingFinishLayout sildingFinishLayout;
	private View view_search;
	private SchemeChooseAdapter adapter;
	private TextView text_ok;
	private TextView text_clear;
	private EditText et_scheme_name;

	private String schemeName;
	private int OperateType = 1; // 1:表示二手房；2：表示租客；3:表示求租
	private boolean isReset; // 是否点击重置按钮
	private ShangQuanInfo shangQuanInfo;
	/**
	 * True once the 商圈 row has been inserted at index 2, so later 商圈 responses replace that row
	 * instead of inserting a second one. Cleared whenever the row is removed.
	 */
	private boolean isAdd;
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_scheme);
		// The tip mask shows only while the houseScheme flag still has its default true; isFirst
		// below sets it false, so later launches skip it.
		isFirstIn = getSharedPreferences("first_pref", MODE_PRIVATE).getBoolean("houseScheme", true);
		if (isFirstIn) {
			// Posted so the mask runs after the layout pass, when the name field has a measured
			// position to highlight.
			findViewById(R.id.et_scheme_name).post(new Runnable() {
				@Override
				public void run() {
					showTipMask();
				}
			});
		}
		isFirst();
		datalist = new ArrayList<SchemeInfo.DataBean>();
		schemeInfo = new SchemeInfo();
		// Read before HttpQuery, because getMyData1 picks the stored selection list by this value.
		OperateType = getIntent().getIntExtra("OperateType", 1);
		initView();
		HttpQuery(this.OperateType);
	}

	private boolean isFirstIn;
	private HighLight mHightLight;

	/**
	 * Persists the houseScheme flag as false with a synchronous commit, so the mask posted in
	 * onCreate appears on the first launch only.
	 */
	private void isFirst() {
		//实例化SharedPreferences对象
		SharedPreferences mySharedPreferences = getSharedPreferences("first_pref", MODE_PRIVATE);
		//实例化SharedPreferences.Editor对象
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putBoolean("houseScheme", false);
		//提交当前数据
		editor.commit();
	}

	/**
	 * Saves the selected client category position under index in first_pref;
	 * PossessListActivity.getType reads it back to seed slot 0 of clientListInt.
	 */
	private void setType(int i) {
		//实例化SharedPreferences对象
		SharedPreferences mySharedPreferences = getSharedPreferences("first_pref", MODE_PRIVATE);
		//实例化SharedPreferences.Editor对象
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("index", i);
		//提交当前数据
		editor.commit();
	}

	private void initView() {
		et_scheme_name = (EditText) findViewById(R.id.et_scheme_name);
		resold_search_pgbar = (ProgressBar) findViewById(R.id.resold_search_pgbar);
		view_search = findViewById(R.id.view_search);
		view_search.setOnClickListener(this);
		listview_search = (ListView) findViewById(R.id.listview_search);
		sildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sildingFinishLayout);
		sildingFinishLayout.setTouchView(listview_search);
		// A completed slide gesture closes the screen without setting a result, the same as
		// tapping the shaded area.
		sildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {
			@Override
			public void onSildingFinish() {
				finish();
			}
		});
		adapter = new SchemeChooseAdapter(this, datalist);
		listview_search.setAdapter(adapter);
		adapter.setGridOnitemClickListener(this);
		text_ok = (TextView) findViewById(R.id.text_ok);
		text_clear = (TextView) findViewById(R.id.text_clear);
		text_ok.setOnClickListener(this);
		text_clear.setOnClickListener(this);
	}

	/**
	 * 请求网络
	 */
	public void HttpQuery(final int OperateType) {
		// Both the cached and the network response go through getMyData1 and are appended to
		// datalist; a failure only hides the progress bar and leaves the list as it is.
		HttpBase.HttpGetQuery(new MyCallBack() {
			@Override
			public boolean onCache(String response) {
				resold_search_pgbar.setVisibility(View.GONE);
				SchemeInfo info = GsonUtils.toBean(response, SchemeInfo.class);
				schemeInfo.setData(getMyData1(info));
				datalist.addAll(schemeInfo.getData());
				adapter.notifyDataSetChanged();
				return true;
			}

			@Override
			public void onOkSuccess(String response) {
				// A null body is ignored and the progress bar stays visible.
				if (response != null) {
					resold_search_pgbar.setVisibility(View.GONE);
					SchemeInfo info = GsonUtils.toBean(response, SchemeInfo.class);
					schemeInfo.setData(getMyData1(info));
					datalist.addAll(schemeInfo.getData());
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(String error) {
				resold_search_pgbar.setVisibility(View.GONE);
			}

		}, OperateType);

	}

	/**
	 * 请求网络,转换类型时
	 */
	public void HttpQueryType(int OperateType) {
		HttpBase.HttpGetQuery(new MyCallBack() {
			@Override
			public void onOkSuccess(String response) {
				SchemeInfo info = GsonUtils.toBean(response, SchemeInfo.class);
				// Starts at 1 to keep row 0, the type row the user just tapped, and resets every
				// other row to its first option. Rows are replaced with set, so the response must
				// not have more rows than datalist or set throws IndexOutOfBoundsException.
				for (int i = 1; i < info.getData().size(); i++) {
					List<ParamQueryBean> paramQuerys = new ArrayList<>();
					for (int j = 0; j < info.getData().get(i).getParamQuery().size(); j++) {
						DataBean.ParamQueryBean paramQueryBean = new DataBean.ParamQueryBean();
						paramQueryBean.setParamID(info.getData().get(i).getParamQuery().get(j).getParamID());
						paramQueryBean.setParamName(info.getData().get(i).getParamQuery().get(j).getParamName());
						if (j == 0) {
							paramQueryBean.setSelect(true);
						} else {
							paramQueryBean.setSelect(false);
						}
						paramQuerys.add(paramQueryBean);
					}
					DataBean dataBean = new DataBean();
					dataBean.setLabelName(info.getData().get(i).getLabelName());
					dataBean.setParamQuery(paramQuerys);
					datalist.set(i, dataBean);
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(String error) {

			}
		}, OperateType);

	}

	/**
	 * 请求网络,根据区域获取商圈
	 */
	public void HttpSearchShangQuan(int AreaId) {
		HttpBase.HttpSearchShangQuan(new MyCallBack() {
			@Override
			public void onOkSuccess(String response) {
				shangQuanInfo = GsonUtils.toBean(response, ShangQuanInfo.class);
				DataBean dataBean = new DataBean();
				dataBean.setLabelName("商圈");
				List<ParamQueryBean> paramQuerys = new ArrayList<>();
				for (int j = 0; j < shangQuanInfo.getData().getParamQuery().size(); j++) {
					DataBean.ParamQueryBean paramQueryBean = new DataBean.ParamQueryBean();
					paramQueryBean.setParamID(shangQuanInfo.getData().getParamQuery().get(j).getParamID());
					paramQueryBean.setParamName(shangQuanInfo.getData().getParamQuery().get(j).getParamName());
					// A freshly fetched 商圈 row starts with its first option selected.
					if (j == 0) {
						paramQueryBean.setSelect(true);
					} else {
						paramQueryBean.setSelect(false);
					}
					paramQuerys.add(paramQueryBean);
				}
				dataBean.setParamQuery(paramQuerys);
				// The first response inserts the 商圈 row at index 2, shifting later rows down by
				// one; add needs at least two rows already present. While isAdd is true a new
				// response replaces that row.
				if (!isAdd) {
					datalist.add(2, dataBean);
				} else {
					datalist.set(2, dataBean);
				}
				adapter.notifyDataSetChanged();
				isAdd = true;
			}

			@Override
			public void onFailure(String error) {

			}
		}, AreaId);

	}

	/**
	 * 请求网络,按已保存的选项回显商圈
	 */
	public void HttpSearchShangQuan2(int AreaId, final int type) {
		HttpBase.HttpSearchShangQuan(new MyCallBack() {
			@Override
			public void onOkSuccess(String response) {
				shangQuanInfo = GsonUtils.toBean(response, ShangQuanInfo.class);
				DataBean dataBean = new DataBean();
				dataBean.setLabelName("商圈");
				List<ParamQueryBean> paramQuerys = new ArrayList<>();
				for (int j = 0; j < shangQuanInfo.getData().getParamQuery().size(); j++) {
					DataBean.ParamQueryBean paramQueryBean = new DataBean.ParamQueryBean();
					paramQueryBean.setParamID(shangQuanInfo.getData().getParamQuery().get(j).getParamID());
					paramQueryBean.setParamName(shangQuanInfo.getData().getParamQuery().get(j).getParamName());
					// Restores the saved choice from slot 2, which holds the 商圈 position whenever
					// an area is chosen; type 1 reads houseListInt and any other type reads
					// clientListInt.
					if (type == 1) {
						if (j == houseListInt.get(2)) {
							paramQueryBean.setSelect(true);
						} else {
							paramQueryBean.setSelect(false);
						}
					} else {
						if (j == clientListInt.get(2)) {
							paramQueryBean.setSelect(true);
						} else {
							paramQueryBean.setSelect(false);
						}
					}
					paramQuerys.add(paramQueryBean);
				}
				dataBean.setParamQuery(paramQuerys);
				if (!isAdd) {
					datalist.add(2, dataBean);
				} else {
					datalist.set(2, dataBean);
				}
				adapter.notifyDataSetChanged();
				isAdd = true;
			}

			@Override
			public void onFailure(String error) {

			}
		}, AreaId);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Uses the same slide-out animation as the finish paths in onClick.
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.view_search:// 点击阴影部分finish此界面
				finish();
				overridePendingTransition(0, R.anim.base_slide_right_out);
				break;

			case R.id.text_ok:// 传递值

				if (datalist == null) {
					JUtils.Toast("网络异常，请检查网络");
					return;
				}

				// Each selected option writes its column j into the slot matching its row i, so
				// with the 商圈 row present slot 2 holds the 商圈 choice and later rows shift by one.
				// Rows must not outnumber the slots (7 in houseListInt, 5 in clientListInt) or set
				// throws.
				for (int i = 0; i < datalist.size(); i++) {
					for (int j = 0; j < datalist.get(i).getParamQuery().size(); j++) {
						if (datalist.get(i).getParamQuery().get(j).isSelect()) {
							if (OperateType == 1) {// 二手房
								houseListInt.set(i, j);
							} else {// 租客 和 求租
								clientListInt.set(i, j);
								// Saves slot 0, the client category, on each selected option so
								// the next PossessListActivity start seeds clientListInt with it.
								setType(clientListInt.get(0));
							}
						}
					}
				}
				schemeName = et_scheme_name.getText().toString();

				// An empty name also flags the result as a reset; otherwise isReset keeps whatever
				// the clear button set.
				if (TextUtils.isEmpty(schemeName)) {
					isReset = true;
				}
				Intent intent = new Intent();
				// datalist is created as an ArrayList, so the cast to Serializable holds for the
				// list itself.
				intent.putExtra("datalist", (Serializable) datalist);
				intent.putExtra("schemeName", schemeName);
				intent.putExtra("operationType", OperateType);
				intent.putExtra("isReset", isReset);
				setResult(RESULT_OK, intent);
				finish();
				overridePendingTransition(0, R.anim.base_slide_right_out);
				break;
			case R.id.text_clear://重置 
				// Clearing isAdd matches the 商圈 row being dropped below; the stored slot lists
				// stay untouched until text_ok.
				isReset = true;
				isAdd = false;
				for (int i = 0; i < datalist.size(); i++) {
					// The 商圈 row is removed before it is rebuilt, and the same index is visited
					// again for the row that shifts into its place.
					if ("商圈".equals(datalist.get(i).getLabelName())) {
						datalist.remove(i);
						adapter.notifyDataSetChanged();
						i--;
						continue;
					}
					// Each remaining row is rebuilt as new beans with the same names and IDs,
					// selecting only the first option.
					List<DataBean.ParamQueryBean> paramQuerys = new ArrayList<DataBean.ParamQueryBean>();
					for (int j = 0; j < datalist.get(i).getParamQuery().size(); j++) {
						DataBean.ParamQueryBean paramQueryBean = new DataBean.ParamQueryBean();
						if (j == 0) {
							paramQueryBean.setSelect(true);
						} else {
							paramQueryBean.setSelect(false);
						}
						paramQueryBean.setParamName(datalist.get(i).getParamQuery().get(j).getParamName());
						paramQueryBean.setParamID(datalist.get(i).getParamQuery().get(j).getParamID());
						paramQuerys.add(paramQueryBean);
					}
					DataBean dataBean = new DataBean();
					dataBean.setLabelName(datalist.get(i).getLabelName());
					dataBean.setParamQuery(paramQuerys);
					datalist.set(i, dataBean);
				}
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
		}
	}

	/**
	 * 监听自定义适配器Grid点击
	 */
	@Override
	public void OnGridItemClick(int position, int ChooseText) {
		// For second-hand listings only the area row at position 1 has side effects: a non-zero
		// choice fetches its 商圈 row using that option's ParamID, and choice 0 drops the 商圈 row.
		if (OperateType == 1) {// 二手房
			if (position == 1) {
				if (ChooseText != 0) {
					int AreaId = datalist.get(position).getParamQuery().get(ChooseText).getParamID();
					HttpSearchShangQuan(AreaId);
				} else {
					isAdd = false;
					// The 商圈 row can only sit at index 2, so that index is removed whenever the
					// label is found.
					for (int i = 0; i < datalist.size(); i++) {
						if ("商圈".equals(datalist.get(i).getLabelName())) {
							datalist.remove(2);
							adapter.notifyDataSetChanged();
						}
					}
				}
			}

			// Whatever the side effects, the tapped row is rebuilt with only ChooseText selected;
			// tapping option 3 of row 1 marks option 3 true and options 0 to 2 false.
			List<DataBean.ParamQueryBean> paramQuerys = new ArrayList<DataBean.ParamQueryBean>();
			for (int i = 0; i < datalist.get(position).getParamQuery().size(); i++) {
				DataBean.ParamQueryBean paramQueryBean = new DataBean.ParamQueryBean();
				paramQueryBean.setParamName(datalist.get(position).getParamQuery().get(i).getParamName());
				paramQueryBean.setParamID(datalist.get(position).getParamQuery().get(i).getParamID());
				if (i == ChooseText) {
					paramQueryBean.setSelect(true);
				} else {
					paramQueryBean.setSelect(false);
				}
				paramQuerys.add(paramQueryBean);
			}
			DataBean dataBean = new DataBean();
			dataBean.setLabelName(datalist.get(position).getLabelName());
			dataBean.setParamQuery(paramQuerys);
			datalist.set(position, dataBean);
			adapter.notifyDataSetChanged();
		}

		// In tenant and rent-seeking modes row 0 switches between the two: choice 0 sets
		// OperateType 2, choice 1 sets 3, and each drops the 商圈 row and then reloads rows from
		// index 1 for the new type.
		if (OperateType == 2 || OperateType == 3) {
			if (position == 0) {
				if (ChooseText == 0) {
					isAdd = false;
					for (int i = 0; i < datalist.size(); i++) {
						if ("商圈".equals(datalist.get(i).getLabelName())) {
							datalist.remove(2);
							adapter.notifyDataSetChanged();
						}
					}
					OperateType = this.OperateType = 2;
					HttpQueryType(this.OperateType);

				} else if (ChooseText == 1) {
					isAdd = false;
					for (int i = 0; i < datalist.size(); i++) {
						if ("商圈".equals(datalist.get(i).getLabelName())) {
							datalist.remove(2);
							adapter.notifyDataSetChanged();
						}
					}
					OperateType = this.OperateType = 3;
					HttpQueryType(this.OperateType);
				}
			} else if (position == 1) {
				if (ChooseText != 0) {
					int AreaId = datalist.get(position).getParamQuery().get(ChooseText).getParamID();
					HttpSearchShangQuan(AreaId);
				} else {
					isAdd = false;
					for (int i = 0; i < datalist.size(); i++) {
						if ("商圈".equals(datalist.get(i).getLabelName())) {
							datalist.remove(2);
							adapter.notifyDataSetChanged();
						}
					}
				}
			}

			// Runs here too, so a type switch marks the chosen type option at once while the other
			// rows wait for HttpQueryType.
			List<DataBean.ParamQueryBean> paramQuerys = new ArrayList<DataBean.ParamQueryBean>();
			for (int i = 0; i < datalist.get(position).getParamQuery().size(); i++) {
				DataBean.ParamQueryBean paramQueryBean = new DataBean.ParamQueryBean();
				paramQueryBean.setParamName(datalist.get(position).getParamQuery().get(i).getParamName());
				paramQueryBean.setParamID(datalist.get(position).getParamQuery().get(i).getParamID());
				if (i == ChooseText) {
					paramQueryBean.setSelect(true);
				} else {
					paramQueryBean.setSelect(false);
				}
				paramQuerys.add(paramQueryBean);
			}
			DataBean dataBean = new DataBean();
			dataBean.setLabelName(datalist.get(position).getLabelName());
			dataBean.setParamQuery(paramQuerys);
			datalist.set(position, dataBean);
			adapter.notifyDataSetChanged();
		}
	}


	/**
	 * Copies the response rows into new beans, marking each option selected from the stored slot
	 * list for the current OperateType. When saved slot 1 (the area) is non-zero it also requests
	 * the 商圈 row through HttpSearchShangQuan2, whose callback later inserts at index 2 of
	 * datalist, after these rows have been appended.
	 */
	public List<DataBean> getMyData1(SchemeInfo info) {
		if (OperateType == 1) {
			if (houseListInt.get(1) != 0) {
				int AreaId = info.getData().get(1).getParamQuery().get(houseListInt.get(1)).getParamID();
				HttpSearchShangQuan2(AreaId, 1);
			}
		} else {
			if (clientListInt.get(1) != 0) {
				int AreaId = info.getData().get(1).getParamQuery().get(clientListInt.get(1)).getParamID();
				HttpSearchShangQuan2(AreaId, 2);
			}
		}
		List<DataBean> mData = new ArrayList<DataBean>();
		for (int j = 0; j < info.getData().size(); j++) {
			List<DataBean.ParamQueryBean> paramQuerys = new ArrayList<DataBean.ParamQueryBean>();
			for (int i = 0; i < info.getData().get(j).getParamQuery().size(); i++) {
				DataBean.ParamQueryBean paramQueryBean = new DataBean.ParamQueryBean();
				paramQueryBean.setParamName(info.getData().get(j).getParamQuery().get(i).getParamName());
				paramQueryBean.setParamID(info.getData().get(j).getParamQuery().get(i).getParamID());

				if (OperateType == 1) {
					if (houseListInt.get(1) != 0) {
						// With an area chosen, slot 2 belongs to the 商圈 row, so response rows past
						// index 1 read slot j + 1. Example: houseListInt [0, 3, 2, 1, ...] selects
						// option 3 in row 1, restores 商圈 option 2, and marks option 1 in response
						// row 2.
						if (j > 1) {
							if (i == houseListInt.get(1 + j)) {
								paramQueryBean.setSelect(true);
							} else {
								paramQueryBean.setSelect(false);
							}
						} else {
							if (i == houseListInt.get(j)) {
								paramQueryBean.setSelect(true);
							} else {
								paramQueryBean.setSelect(false);
							}
						}
					} else {
						// Without an area there is no 商圈 row, so row j reads slot j directly.
						if (i == houseListInt.get(j)) {
							paramQueryBean.setSelect(true);
						} else {
							paramQueryBean.setSelect(false);
						}
					}
				} else {
					if (clientListInt.get(1) != 0) {
						if (j > 1) {
							if (i == clientListInt.get(1 + j)) {
								paramQueryBean.setSelect(true);
							} else {
								paramQueryBean.setSelect(false);
							}
						} else {
							if (i == clientListInt.get(j)) {
								paramQueryBean.setSelect(true);
							} else {
								paramQueryBean.setSelect(false);
							}
						}
					} else {
						if (i == clientListInt.get(j)) {
							paramQueryBean.setSelect(true);
						} else {
							paramQueryBean.setSelect(false);
						}
					}
				}
				paramQuerys.add(paramQueryBean);
			}

			DataBean dataBean = new DataBean();
			dataBean.setLabelName(info.getData().get(j).getLabelName());
			dataBean.setParamQuery(paramQuerys);
			mData.add(j, dataBean);
		}

		return mData;
	}


	/**
	 * Highlights the scheme name field with the info_gain_scheme tip layout; the callback keeps
	 * the right margin and adds the field's height to the bottom margin to place the tip relative
	 * to the field.
	 */
	private void showTipMask() {
		mHightLight = new HighLight(HouseSchemeActivity.this)
				.addHighLight(R.id.et_scheme_name
						, R.layout.info_gain_scheme
						, false
						, "scheme", new HighLight.OnPosCallback() {
							@Override
							public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
								marginInfo.rightMargin = rightMargin;
								marginInfo.bottomMargin = bottomMargin + rectF.height();
							}
						});
		mHightLight.show();
	}
}
