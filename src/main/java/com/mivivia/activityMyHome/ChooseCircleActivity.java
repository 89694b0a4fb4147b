/*
 * Lets the user pick up to three business circles within one area, starting from the area and
 * circles stored in the agentInfo extra. A service request fills the left list with areas and the
 * right list with the circles of the current area. Each chosen circle adds a deletable tag to the
 * flow layout and appends its name and id at the same index of two parallel lists. The finish
 * button sends the area and both lists to the server; on success it broadcasts CHANGE_SERVICE,
 * returns the selection as the activity result and closes.
 */
package com.mivivia.activityMyHome;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.ChildAdapter;
import com.mivivia.adapter.GroupAdapter;
import com.mivivia.entity.MyHomeInfo;
import com.mivivia.entity.ServiceCircleInfo;
import com.mivivia.entity.SuccessModifyBrandInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.view.FlowLayout;
import com.mivivia.view.TagView;
import com.jude.utils.JUtils;

import java.util.ArrayList;

public class ChooseCircleActivity extends BaseActivity implements TagView.OnDeleteClickListener, View.OnClickListener {

    private ListView lv_left;
    private ListView lv_right;
    private ServiceCircleInfo circleInfo;
    private GroupAdapter groupAdapter;
    private ChildAdapter childAdapter;
    /**
     * Index of the area whose circles are shown on the right; the finish button and the result
     * intent also read the area from this index.
     */
    private int groupPosition;
    /**
     * Index of the agent's saved area, or 0 when the agent has none; returning to this area
     * restores the saved circles.
     */
    private int startGroup;
    /**
     * Current selection; index i here and index i of circleId always describe the same circle,
     * which onDelete relies on.
     */
    private ArrayList<String> circleName;
    /**
     * Circles loaded from agentInfo, kept so they can be restored when the user returns to the
     * starting area.
     */
    private ArrayList<String>  originalCircleName;
    private FlowLayout flow_service;
    private ArrayList<String> circleId;
    private ArrayList<String> originalCircleId;
    private TextView tv_top;
    private TextView tv_right;
    private MyHomeInfo.DataBean.AgentInfoBean agentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_circle);
        agentInfo = (MyHomeInfo.DataBean.AgentInfoBean)getIntent().getSerializableExtra("agentInfo");
        // The response callback fills lists that initView creates, so it relies on arriving after
        // initView has run.
        HttpGetService();
        initView();
    }

    private void initView() {
        circleName = new ArrayList<>();
        originalCircleName = new ArrayList<>();
        circleId = new ArrayList<>();
        originalCircleId = new ArrayList<>();
        tv_top = (TextView)findViewById(R.id.tv_top);
        tv_top.setText("选择商圈");

        tv_right = (TextView)findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("完成");
        tv_right.setOnClickListener(this);
        flow_service = (FlowLayout)findViewById(R.id.flowlayout_service);
        lv_left = (ListView)findViewById(R.id.lv_left);
        lv_right = (ListView)findViewById(R.id.lv_right);
    }

    /**
     * Selects the agent's saved area and preloads its saved circles as tags; an area id of -1
     * means there is no saved choice.
     */
    private void setData(ServiceCircleInfo circleInfo) {
        if(agentInfo.getAreaID() != -1){
            // The loop does not break, so if several areas share the id, the last match wins.
            for(int i = 0;i<circleInfo.getData().size();i++){
                if(agentInfo.getAreaID() == circleInfo.getData().get(i).getParamID()){
                    groupPosition = i;
                    startGroup = i;
                }
            }
            // Names and ids are comma separated in matching order, e.g. "A,B" and "3,7" give the
            // pairs A-3 and B-7.
            String[] bizService = agentInfo.getBizServices().split(",");
            String[] circleID = agentInfo.getShangQuanID().split(",");

            for(String circle:bizService){
                circleName.add(circle);
                originalCircleName.add(circle);
            }
            for(String id:circleID){
                circleId.add(id);
                originalCircleId.add(id);
            }

            for(int i = 0;i<circleName.size();i++){
                setServiceCircle(circleName.get(i));
            }
        }else{
            groupPosition = 0;
        }

    }

    /**
     * Loads all areas with their circles, then wires both lists; the adapters and listeners exist
     * only after a successful response.
     */
    public void HttpGetService(){
        HttpBase.HttpGetServiceBusiness(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                circleInfo = GsonUtils.toBean(result, ServiceCircleInfo.class);
                setData(circleInfo);//设置数据
                // The group adapter starts with groupPosition highlighted, so setData must run
                // first to pick the saved area.
                groupAdapter = new GroupAdapter(ChooseCircleActivity.this,circleInfo.getData(),groupPosition);
                lv_left.setAdapter(groupAdapter);
                childAdapter = new ChildAdapter(ChooseCircleActivity.this,circleInfo.getData().get(groupPosition).getTowLevel());
                lv_right.setAdapter(childAdapter);

                lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            groupAdapter.setSelectedPosition(position);
                            groupAdapter.notifyDataSetChanged();

                            childAdapter = new ChildAdapter(ChooseCircleActivity.this,circleInfo.getData().get(position).getTowLevel());
                            lv_right.setAdapter(childAdapter);

                        // Tapping the starting area drops any edits and restores the saved circles
                        // with their ids; any other area starts with an empty selection.
                        if(position == startGroup){
                            groupPosition = position;
                            // With an empty selection the saved tags can be added directly;
                            // otherwise the current tags must be removed first to avoid
                            // duplicates.
                            if(circleName.size() == 0){
                                for(int i = 0;i<originalCircleName.size();i++){
                                    setServiceCircle(originalCircleName.get(i));
                                    circleName.add(originalCircleName.get(i));
                                    circleId.add(originalCircleId.get(i));
                                }
                                // Clears the selected flag on every circle of the area, so no row
                                // stays marked after the reset.
                                for(int i = 0;i<circleInfo.getData().get(groupPosition).getTowLevel().size();i++){
                                    circleInfo.getData().get(groupPosition).getTowLevel().get(i).setSelected(false);
                                }
                            }else{
                                //这里是切换已标签改变的状态
                                circleName.clear();
                                circleId.clear();
                                flow_service.removeAllViews();
                                groupPosition = position;
                                for(int i = 0;i<originalCircleName.size();i++){
                                    setServiceCircle(originalCircleName.get(i));
                                    circleName.add(originalCircleName.get(i));
                                    circleId.add(originalCircleId.get(i));
                                }
                                for(int i = 0;i<circleInfo.getData().get(groupPosition).getTowLevel().size();i++){
                                    circleInfo.getData().get(groupPosition).getTowLevel().get(i).setSelected(false);
                                }
                            }

                        }else{
                            // Switching to another area discards all chosen circles, because a
                            // selection may only contain circles of one area.
                            circleName.clear();
                            circleId.clear();
                            groupPosition = position;
                            flow_service.removeAllViews();
                            for(int i = 0;i<circleInfo.getData().get(groupPosition).getTowLevel().size();i++){
                                circleInfo.getData().get(groupPosition).getTowLevel().get(i).setSelected(false);
                            }
                        }
                    }
                });
                lv_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        childAdapter.notifyDataSetChanged();
                        // More than two entries means three are already chosen, so a fourth tap is
                        // refused.
                        if(circleName.size() > 2){
                            JUtils.Toast("最多可添加3个服务商圈");
                        }else if(circleName.contains(circleInfo.getData().get(groupPosition).getTowLevel().get(position).getParamName())){
                            JUtils.Toast("您已选择此商圈");
                        }else{
                            // Marks only the tapped circle as selected and clears the flag on the
                            // rest.
                            for(int i = 0;i<circleInfo.getData().get(groupPosition).getTowLevel().size();i++){
                                if(i == position){
                                    circleInfo.getData().get(groupPosition).getTowLevel().get(i).setSelected(true);
                                }else{
                                    circleInfo.getData().get(groupPosition).getTowLevel().get(i).setSelected(false);
                                }
                            }

                            setServiceCircle(circleInfo.getData().get(groupPosition).getTowLevel().get(position).getParamName());
                            circleName.add(circleInfo.getData().get(groupPosition).getTowLevel().get(position).getParamName());
                            // The numeric id is stored as a string to match the ids split from
                            // agentInfo.
                            circleId.add(circleInfo.getData().get(groupPosition).getTowLevel().get(position).getParamID()+"");
                        }
                    }
                });
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Saves the chosen area and circles on the server and returns the selection only if the reply
     * reports success; on failure the message from the reply is shown and the screen stays open.
     */
    public void httpUpdateShangQuan(int areaID,String areaName,String shangQuan,String shangQuanID){
        HttpBase.HttpUpdateShangQuan(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessModifyBrandInfo info = GsonUtils.toBean(result,SuccessModifyBrandInfo.class);
                if(info.isSuccess()){
                    Intent intent = new Intent(ChooseCircleActivity.this,StoreVerifyActivity.class);
                    intent.putStringArrayListExtra("circleID",circleId);
                    intent.putStringArrayListExtra("circleName",circleName);
                    // The area is read again from groupPosition, so it matches the area that was
                    // sent.
                    intent.putExtra("AreaID",circleInfo.getData().get(groupPosition).getParamID());
                    intent.putExtra("AreaName",circleInfo.getData().get(groupPosition).getParamName());
                    // The broadcast goes out before finish so that listening screens refresh while
                    // this result is delivered.
                    sendBroad();
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    JUtils.Toast(info.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {

            }
        },areaID,areaName,shangQuan,shangQuanID);
    }



    /**
     * Creates one checked, deletable tag 30dp high with 8dp side margins and 10dp side padding,
     * and reports deletes to onDelete.
     */
    private void setServiceCircle(String tag){
        int height = JUtils.dip2px(30);
        ViewGroup.MarginLayoutParams params  = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,height);
        params.setMargins(JUtils.dip2px(8),0,JUtils.dip2px(8),0);
        TagView tv = new TagView(this);
        tv.setPadding(JUtils.dip2px(10),0,JUtils.dip2px(10),0);
        tv.setTextColor(Color.parseColor("#3493E9"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        tv.setText(tag);
        tv.setCheck(true);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLines(1);
        tv.setOnDeleteClickListener(this);
        tv.setBackgroundResource(R.drawable.order_time_bule);
        flow_service.addView(tv,params);
        // Realigns the flow layout after every added tag so the rows wrap again.
        flow_service.relayoutToAlign();
    }

    @Override
    public void onDelete(View view) {
        // Removes the tag view, then the matching id and name, keeping the two lists aligned by
        // index.
        flow_service.removeView(view);
        String value = ((TextView)view).getText().toString();
        for(int i = 0;i<circleName.size();i++){
            if(circleName.get(i).equals(value)){
                 // The id is removed by the index of the matching name; circleName itself is not
                 // changed inside the loop, so the indices stay valid.
                 circleId.remove(i);
            }
        }
        // The name is removed by value, which drops its first occurrence.
        circleName.remove(value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //完成
            case R.id.tv_right:
              //Toast弹窗
                if(circleName.size() == 0){
                    // An empty selection is refused locally with a centred toast, and no request
                    // is sent.
                    Toast toast = Toast.makeText(getApplicationContext(), "您还没有选择商圈",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }else{
                    // Area id and name come from the area now shown; both lists are converted by
                    // StoreVerifyActivity.getBizService before sending.
                    httpUpdateShangQuan(circleInfo.getData().get(groupPosition).getParamID(),circleInfo.getData().get(groupPosition).getParamName(),
                            StoreVerifyActivity.getBizService(circleName),StoreVerifyActivity.getBizService(circleId));
                }
                break;
        }
    }

    /**
     * 发送广播修改页面
     */
    public void sendBroad() {
        // Uses a local broadcast, so only receivers in this app that are registered for
        // CHANGE_SERVICE get it.
        Intent intent = new Intent("CHANGE_SERVICE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
