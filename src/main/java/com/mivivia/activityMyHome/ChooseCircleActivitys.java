/*
 * Lets an agent pick one area group and up to three service circles under it, then submits that
 * choice to the server. On create the circle tree is fetched; the left list shows groups, the
 * right list shows the tapped group's children, and setData preselects the area and circles
 * carried in the "agentInfo" extra. TowLevel is the shared list of picked children, mirrored by
 * tag views in the flow layout: tapping a child adds to both, and deleting a tag removes from
 * both. The "完成" button copies TowLevel into circleId and circleName and sends the update. On
 * success it broadcasts CHANGE_SERVICE and returns the selection as the activity result.
 */
package com.mivivia.activityMyHome;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.ChildsAdapter;
import com.mivivia.adapter.GroupsAdapter;
import com.mivivia.entity.MyHomeInfo;
import com.mivivia.entity.ServiceCircleInfo;
import com.mivivia.entity.SuccessModifyBrandInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.view.FlowLayout;
import com.mivivia.view.TagView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseCircleActivitys extends BaseActivity implements TagView.OnDeleteClickListener, View.OnClickListener {
	private TextView tv_top;
	private TextView tv_right;
	private FlowLayout flow_service;
	private EasyRecyclerView recyclerView_left;
	private EasyRecyclerView recyclerView_right;
	private GroupsAdapter groupsAdapter;
	/**
	 * Picked children in pick order; the child click handler refuses new picks once this holds 3
	 * entries.
	 */
	private List<ServiceCircleInfo.DataBean.TowLevelBean> TowLevel = new ArrayList<>();
	private ChildsAdapter childsAdapter;
	private ServiceCircleInfo circleInfo;
	private MyHomeInfo.DataBean.AgentInfoBean agentInfo;
	/**
	 * Index into groupsAdapter of the group sent on submit; getGroupPosition recomputes it from
	 * the selected flags.
	 */
	private int groupPosition = 0;
	/**
	 * Filled from TowLevel only in getGroupPosition, then sent to the server and put into the
	 * result intent together with circleName.
	 */
	ArrayList<String> circleId = new ArrayList<>();
	ArrayList<String> circleName = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_circle_activitys);
		// Read before initView because setData reads it once the fetch started there completes.
		agentInfo = (MyHomeInfo.DataBean.AgentInfoBean) getIntent().getSerializableExtra("agentInfo");
		initView();
	}

	public void initView() {
		tv_top = (TextView) findViewById(R.id.tv_top);
		tv_top.setText("选择商圈");
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("完成");
		tv_right.setOnClickListener(this);
		flow_service = (FlowLayout) findViewById(R.id.flowlayout_service);
		recyclerView_left = (EasyRecyclerView) findViewById(R.id.recyclerView_left);
		recyclerView_right = (EasyRecyclerView) findViewById(R.id.recyclerView_right);
		groupsAdapter = new GroupsAdapter(this);
		childsAdapter = new ChildsAdapter(this);
		initReCyclerView(recyclerView_left, groupsAdapter);
		initReCyclerView(recyclerView_right, childsAdapter);
		HttpGetService();
		groupsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// Marks only the tapped group as selected; remove plus insert at the same index
				// replaces each item in place.
				for(int i=0;i<groupsAdapter.getCount();i++){
					ServiceCircleInfo.DataBean dataBean = groupsAdapter.getItem(i);
					if(position==i){
						dataBean.setSelected(true);
					}else {
						dataBean.setSelected(false);
					}
					groupsAdapter.remove(i);
					groupsAdapter.insert(dataBean,i);
				}
				groupsAdapter.notifyDataSetChanged();
				// Picks are kept within one group only, so switching groups clears their flags,
				// the list and, below, the tag views.
				for (ServiceCircleInfo.DataBean.TowLevelBean picked : TowLevel) {
					picked.setSelected(false);
				}
				TowLevel.clear();
				childsAdapter.clear();
				List<ServiceCircleInfo.DataBean.TowLevelBean> twoList = groupsAdapter.getItem(position).getTowLevel();
				for (int i = 0; i < twoList.size(); i++) {
					ServiceCircleInfo.DataBean.TowLevelBean c = twoList.get(i);
					// Each child is stamped with its parent group's ParamID.
					c.setGroupParamID(groupsAdapter.getItem(position).getParamID());
					childsAdapter.add(c);
				}
				childsAdapter.notifyDataSetChanged();
				flow_service.removeAllViews();
			}
		});
		childsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// The cap is checked first, so with 3 picks even a tap on an already picked child
				// shows the limit toast.
				if (TowLevel.size() < 3) {
					if (TowLevel.contains(childsAdapter.getItem(position))) {
						JUtils.Toast("您已选择此商圈");
					} else {
						TowLevel.add(childsAdapter.getItem(position));
						ServiceCircleInfo.DataBean.TowLevelBean towLevelBean = childsAdapter.getItem(position);
						towLevelBean.setSelected(true);
						// Selection is shown by swapping the same item back in at its position, as
						// in the group handler.
						childsAdapter.remove(position);
						childsAdapter.insert(towLevelBean,position);
						childsAdapter.notifyDataSetChanged();
						// The tag text is the child's name, which onDelete later uses to find the
						// pick again.
						setServiceCircle(childsAdapter.getItem(position).getParamName());
					}
				} else {
					JUtils.Toast("最多可添加3个服务商圈");
				}
			}
		});
	}

	/**
	 * Shared setup for both lists: vertical layout, 1dp divider also under the last row, and a
	 * progress view while the adapter is empty.
	 */
	public void initReCyclerView(EasyRecyclerView recycle, RecyclerArrayAdapter adapter) {
		recycle.setLayoutManager(new LinearLayoutManager(this));
		DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg),
				JUtils.dip2px(1), 0, 0);
		itemDecoration.setDrawLastItem(true);
		recycle.addItemDecoration(itemDecoration);
		recycle.setAdapterWithProgress(adapter);
		recycle.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
	}

	private void setData(ServiceCircleInfo circleInfo) {
		// An area ID of -1 means nothing is saved, so no group or circle is preselected and
		// submission falls back to group 0.
		if (agentInfo.getAreaID() != -1) {
			for (int i = 0; i < groupsAdapter.getCount(); i++) {
				if (agentInfo.getAreaID() == groupsAdapter.getItem(i).getParamID()) {
					groupPosition = i;
					ServiceCircleInfo.DataBean dataBean = groupsAdapter.getItem(i);
					dataBean.setSelected(true);
					groupsAdapter.remove(i);
					groupsAdapter.insert(dataBean,i);
					groupsAdapter.notifyDataSetChanged();
					groupsAdapter.notifyDataSetChanged();
					// Only the matched group's children are loaded; if no group matches, the right
					// list stays empty and the ID loop below finds nothing.
					childsAdapter.addAll(dataBean.getTowLevel());
					break;
				}
			}
			// ShangQuanID is a comma-separated list compared as strings, e.g. "12,15" marks the
			// children whose ParamID is 12 and 15.
			String[] shangs = agentInfo.getShangQuanID().split(",");
			for (int i = 0; i < shangs.length; i++) {
				for (int i1 = 0; i1 < childsAdapter.getCount(); i1++) {
					if (shangs[i].equals(childsAdapter.getItem(i1).getParamID() + "")) {
						ServiceCircleInfo.DataBean.TowLevelBean towLevelBean = childsAdapter.getItem(i1);
						towLevelBean.setSelected(true);
						childsAdapter.remove(i1);
						childsAdapter.insert(towLevelBean,i1);
						childsAdapter.notifyDataSetChanged();
						TowLevel.add(towLevelBean);
						setServiceCircle(towLevelBean.getParamName());
					}
				}
			}
		} else {
			groupPosition = 0;
		}
	}

	//获取商圈数据
	public void HttpGetService() {
		HttpBase.HttpGetServiceBusiness(new MyCallBack() {
			@Override
			public void onOkSuccess(String result) {
				// setData runs only after the groups are added because it searches groupsAdapter;
				// onFailure does nothing, so on failure the lists stay empty.
				circleInfo = GsonUtils.toBean(result, ServiceCircleInfo.class);
				groupsAdapter.addAll(circleInfo.getData());
				setData(circleInfo);
			}

			@Override
			public void onFailure(String result) {

			}
		});
	}

	//设置选中的商圈
	private void setServiceCircle(String name) {
		// Builds one 30dp-high chip per picked circle with 8dp side margins; the flow layout is
		// realigned after each add.
		int height = JUtils.dip2px(30);
		ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
		marginLayoutParams.setMargins(JUtils.dip2px(8), 0, JUtils.dip2px(8), 0);
		TagView tagView = new TagView(this);
		tagView.setPadding(JUtils.dip2px(10), 0, JUtils.dip2px(10), 0);
		tagView.setTextColor(Color.parseColor("#3493E9"));
		tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tagView.setText(name);
		tagView.setCheck(true);
		tagView.setGravity(Gravity.CENTER_VERTICAL);
		tagView.setLines(1);
		tagView.setOnDeleteClickListener(this);
		tagView.setBackgroundResource(R.drawable.order_time_bule);
		flow_service.addView(tagView, marginLayoutParams);
		flow_service.relayoutToAlign();
	}

	//删除商圈
	@Override
	public void onDelete(View view) {
		flow_service.removeView(view);
		// The pick is found by the tag's text, so matching depends on circle names within the
		// group.
		String name = ((TextView) view).getText().toString();
		for (int i = 0; i < TowLevel.size(); i++) {
			if (name.equals(TowLevel.get(i).getParamName())) {
				ServiceCircleInfo.DataBean.TowLevelBean removed = TowLevel.remove(i);
				// If the removed pick is not in the current child list, only TowLevel is updated.
				int position = childsAdapter.getPosition(removed);
				if (position >= 0) {
					ServiceCircleInfo.DataBean.TowLevelBean towLevelBean = childsAdapter.getItem(position);
					towLevelBean.setSelected(false);
					childsAdapter.remove(position);
					childsAdapter.insert(towLevelBean,position);
					childsAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	//修改商圈
	@Override
	public void onClick(View view) {
		if(view.getId()==R.id.tv_right){
			// Submitting needs at least one picked circle; otherwise a centered toast is shown and
			// nothing is sent.
			if(TowLevel.size()==0){
				Toast toast = Toast.makeText(getApplicationContext(), "您还没有选择商圈", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER,0,0);
				toast.show();
			}else {
				// Must run first so groupPosition, circleId and circleName reflect the current
				// picks; the area name is read from circleInfo at the same index, which matches
				// groupsAdapter because the adapter was filled from that list.
				getGroupPosition();
				httpUpdateShangQuan(groupsAdapter.getItem(groupPosition).getParamID(),circleInfo.getData().get(groupPosition).getParamName(), StoreVerifyActivity.getBizService(circleName), StoreVerifyActivity.getBizService(circleId));
			}
		}
	}
	//接口修改商圈
	public void httpUpdateShangQuan(int paramId, String paramName, String circleName, String circleID) {
		HttpBase.HttpUpdateShangQuan(new MyCallBack() {
			@Override
			public void onOkSuccess(String result) {
				SuccessModifyBrandInfo modifyBrandInfo = GsonUtils.toBean(result, SuccessModifyBrandInfo.class);
				// Only a successful response broadcasts and returns the result; otherwise the
				// server message is toasted and the screen stays open.
				if (modifyBrandInfo.isSuccess()) {

					Intent intent = new Intent(ChooseCircleActivitys.this, StoreVerifyActivity.class);
					intent.putStringArrayListExtra("circleID", circleId);
					intent.putStringArrayListExtra("circleName", ChooseCircleActivitys.this.circleName);
					intent.putExtra("AreaID",groupsAdapter.getItem(groupPosition).getParamID());
					intent.putExtra("AreaName",groupsAdapter.getItem(groupPosition).getParamName());
					sendBroad();
					ChooseCircleActivitys.this.setResult(RESULT_OK, intent);
					finish();
				} else {
					JUtils.Toast(modifyBrandInfo.getMsg());
				}
			}

			@Override
			public void onFailure(String result) {

			}
		}, paramId, paramName, circleName, circleID);
	}

	//获取选中的groupPosition，以及商圈ID和名称
	public void getGroupPosition(){
		// The first selected group wins; if none is selected, groupPosition keeps its previous
		// value.
		for (int i = 0; i < groupsAdapter.getCount(); i++) {
			if (groupsAdapter.getItem(i).isSelected()){
				groupPosition = i;
				break;
			}
		}
		circleId.clear();
		circleName.clear();
		for(int i=0;i<TowLevel.size();i++){
			circleId.add(TowLevel.get(i).getParamID()+"");
			circleName.add(TowLevel.get(i).getParamName());
		}
	}

	public void sendBroad(){
		// Local broadcast telling receivers in this app that the service circles changed.
		Intent intent = new Intent("CHANGE_SERVICE");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

}
