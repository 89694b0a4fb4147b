/*
 * Lets the user look up a building by name, pick it from a popup list, see its area rows and then
 * submit it as a 优选 entry. The search box's text watcher sends a building lookup on each edit. The
 * popup's item click stores the chosen building's code and loads its rows into the recycler
 * adapter, and the set button submits that code. The handlers share buildingInfo (the last lookup
 * result, indexed by popup position), buildingCode, canUse and the textSetFromPick flag, which
 * keeps a picked name from starting another lookup.
 */
package com.mivivia.activityAgent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.AreaSituationAdapter;
import com.mivivia.adapter.GetBuildingAdapter;
import com.mivivia.entity.GetBuildingInfo;
import com.mivivia.entity.GoldAgentListInfo;
import com.mivivia.entity.SearchAreaSituationInfo;
import com.mivivia.entity.SetAgentInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.KeyBoardUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.PopwindowUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

public class SetGoldActivity extends BaseActivity {

    private TextView tv_top, tv_detail;
    private LinearLayout layout_search, ll_building_info, ll_edit_location;
    private EditText et_search;
    private PopwindowUtils utils;
    private ListView poplayout_listview;
    private GetBuildingAdapter buildingAdapter;
    /**
     * Latest building lookup result; the popup's item click indexes its data by position, which
     * matches because the popup adapter is built from this same list.
     */
    private GetBuildingInfo buildingInfo;
    /**
     * Set just before a pick writes the name into the box, so the watcher skips a new lookup for
     * that change; the watcher's else branch resets it to false.
     */
    private boolean textSetFromPick;
    private TextView tv_building_name, tv_building_area, tv_building_address, tv_set_gold;
    private ImageView iv_close_search;
    /**
     * Code of the last picked building; null until a pick, and the set button sends it as it
     * stands.
     */
    private String buildingCode;
    private GoldAgentListInfo info;
    private EasyRecyclerView erv_setgold_list;
    private AreaSituationAdapter adapter;

    private String buildingName;
    private Toast toast;
    /**
     * Remaining count from the server, lowered locally by one after each successful set.
     */
    private int canUse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_gold);
        // The success callback writes tv_detail, which initView assigns only afterwards, so this
        // order relies on the callback running after onCreate returns.
        HttpGetAgentList();
        initView();
        // Creates the adapter that the text watcher and the popup click both clear, so it must
        // exist before any user input.
        initReCyclerView();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("设置优选");
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        et_search = (EditText) findViewById(R.id.edit_search);
        layout_search = (LinearLayout) findViewById(R.id.layout_search);
        ll_building_info = (LinearLayout) findViewById(R.id.ll_building_info);
        tv_building_name = (TextView) findViewById(R.id.tv_building_name);
        tv_building_area = (TextView) findViewById(R.id.tv_building_area);
        tv_building_address = (TextView) findViewById(R.id.tv_building_address);
        tv_set_gold = (TextView) findViewById(R.id.tv_set_gold);
        ll_edit_location = (LinearLayout) findViewById(R.id.ll_edit_location);
        iv_close_search = (ImageView) findViewById(R.id.iv_close_search);
        iv_close_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text also fires afterTextChanged, which hides the building card and
                // empties the list.
                et_search.setText("");
                utils.closePopupWindow();
                ll_edit_location.setGravity(Gravity.CENTER);
            }
        });
        tv_set_gold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpSetAgent(buildingCode);
            }
        });
        // The popup content is inflated once, and its ListView is reused for every lookup; only
        // its adapter is replaced.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_search_listview, null);
        utils = new PopwindowUtils(layout_search, this, view, false, true);
        poplayout_listview = (ListView) view.findViewById(R.id.poplayout_listview);
        poplayout_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Must come before setText so the watcher takes its else branch, which centers the
                // box, hides the close icon, closes the popup and clears this flag.
                textSetFromPick = true;
                buildingName = buildingInfo.getData().get(position).getBuildingName();
                et_search.setText(buildingName);
                //光标置最后
                et_search.setSelection(et_search.getText().length());
                ll_building_info.setVisibility(View.VISIBLE);
                tv_building_name.setText(buildingInfo.getData().get(position).getBuildingName());
                tv_building_area.setText(buildingInfo.getData().get(position).getAreaName());
                tv_building_address.setText(buildingInfo.getData().get(position).getBuildingAddress());
                // Kept for the set button and for the area lookup below.
                buildingCode = buildingInfo.getData().get(position).getBuildingCode();
                utils.closePopupWindow();
                // Old rows are cleared first, because the area lookup replaces rows only on a
                // non-empty result; a building with no rows therefore shows an empty list.
                adapter.clear();
                HttpSearchAreaSituation(buildingCode);
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lookup is sent on every edit that leaves text typed by the user; typing "ab"
                // sends a request for "a" and then one for "ab".
                if (et_search.getText().toString().length() >= 1 && !textSetFromPick) {
                    textSetFromPick = false;
                    ll_edit_location.setGravity(Gravity.LEFT);
                    iv_close_search.setVisibility(View.VISIBLE);
                    String buildingName = et_search.getText().toString();
                    HttpGetBuilding(buildingName);
                } else {
                    ll_edit_location.setGravity(Gravity.CENTER);
                    iv_close_search.setVisibility(View.GONE);
                    textSetFromPick = false;
                    utils.closePopupWindow();
                }
                // Runs after either branch: an empty box hides the building card and empties the
                // row list.
                if (TextUtils.isEmpty(et_search.getText().toString())) {
                    ll_building_info.setVisibility(View.GONE);
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void initReCyclerView() {
        erv_setgold_list = (EasyRecyclerView) findViewById(R.id.erv_setgold_list);
        erv_setgold_list.setLayoutManager(new LinearLayoutManager(this));
        // Gray dividers 2dp tall; setDrawLastItem(false) leaves no divider under the final row.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), JUtils.dip2px(2f), 0, 0);
        itemDecoration.setDrawLastItem(false);
        erv_setgold_list.addItemDecoration(itemDecoration);
        adapter = new AreaSituationAdapter(this);
        erv_setgold_list.setAdapterWithProgress(adapter);
        adapter.setNoMore(R.layout.view_nomore);
        erv_setgold_list.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
        erv_setgold_list.setAdapter(adapter);
    }

    /**
     * Reads the remaining count into canUse and shows it; a failure is ignored, so tv_detail keeps
     * its layout text.
     */
    public void HttpGetAgentList() {
        HttpBase.HttpGetGoldAgentList(new MyCallBack() {
            @Override
            public void onOkSuccess(String response) {
                info = GsonUtils.toBean(response, GoldAgentListInfo.class);
                canUse = info.getData().getCanUseNum();
                tv_detail.setText("产品检测：您当前可以设置" + canUse + "个优选！");
            }

            @Override
            public void onFailure(String response) {
            }
        }, "", -1, 1);
    }

    public void HttpGetBuilding(String buildingName) {
        HttpBase.HttpGetBuildingList(new MyCallBack() {
            @Override
            public void onOkSuccess(String response) {
                // Each response replaces both buildingInfo and the popup adapter, keeping click
                // positions aligned with the list shown.
                buildingInfo = GsonUtils.toBean(response, GetBuildingInfo.class);
                buildingAdapter = new GetBuildingAdapter(SetGoldActivity.this, R.layout.item_to_left, buildingInfo.getData());
                poplayout_listview.setAdapter(buildingAdapter);
                // Puts the cursor after the query this request was sent for, measured by that
                // query's length, capped at the box's current text length.
                et_search.setSelection(Math.min(buildingName.length(), et_search.getText().length()));
                // An empty result doesn't open the popup, but this code doesn't close one that is
                // already open.
                if (buildingInfo.getData().size() > 0) {
                    utils.showPopwindow3();
                }
            }

            @Override
            public void onFailure(String response) {
            }
        }, buildingName, 0);
    }

    public void HttpSearchAreaSituation(String buildingCode) {
        HttpBase.HttpSearchAreaSituation(new MyCallBack() {
            @Override
            public void onOkSuccess(String response) {
                SearchAreaSituationInfo searchAreaSituationInfo = GsonUtils.toBean(response, SearchAreaSituationInfo.class);
                // Only a non-empty result replaces the rows; an empty one leaves the current list
                // in place.
                if (searchAreaSituationInfo.getData().size() != 0) {
                    adapter.clear();
                    adapter.addAll(searchAreaSituationInfo.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String response) {
            }
        }, buildingCode);
    }

    /**
     * Submits the code and branches on the response code: 200 is success, 191 means the building
     * already has 4 people, and any other code shows the server message.
     */
    private void HttpSetAgent(final String buildingCode) {
        HttpBase.HttpSetGold(new MyCallBack() {
            @Override
            public void onOkSuccess(String response) {
                SetAgentInfo setAgentInfo = GsonUtils.toBean(response, SetAgentInfo.class);
                if (setAgentInfo.getCode() == 200) {
                    // Broadcasts first so listeners for UPDATE_LIST can refresh, then reloads this
                    // building's rows to show the new entry.
                    sendBroad();
                    getToast(setAgentInfo.getMsg(), 0);
                    HttpSearchAreaSituation(buildingCode);
                    // Worked example: with canUse 1 this gives 0 and the label reads 0; starting
                    // from 0 it gives -1, and the check below still shows 0 rather than a negative
                    // number.
                    canUse = canUse - 1;
                    if (canUse <= 0) {
                        tv_detail.setText("产品检测：您当前可以设置0个优选！");
                    } else {
                        tv_detail.setText("产品检测：您当前可以设置" + canUse + "个优选！");
                    }
                } else if (setAgentInfo.getCode() == 191) {
                    getToast("该楼盘人数已满4位", 1);
                } else {
                    // This local toast shadows the unused toast field; it is a plain long toast
                    // centered on screen.
                    Toast toast = Toast.makeText(getApplicationContext(), setAgentInfo.getMsg(), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }

            @Override
            public void onFailure(String response) {
            }
        }, buildingCode);
    }

    /**
     * Type 0 shows the success icon with one line; any other type shows the failure icon and adds
     * a second line, 无法设置.
     */
    public void getToast(String s, int type) {
        View view = LayoutInflater.from(this).inflate(R.layout.toast_layout, null);
        TextView tv_text1 = (TextView) view.findViewById(R.id.tv_context1);
        TextView tv_text2 = (TextView) view.findViewById(R.id.tv_context2);
        ImageView image = (ImageView) view.findViewById(R.id.image_toast);
        if (type == 0) {
            image.setImageResource(R.mipmap.hint_ok);
            tv_text1.setText(s);
            tv_text2.setVisibility(View.GONE);
        } else {
            image.setImageResource(R.mipmap.hint_fail);
            tv_text1.setText(s);
            tv_text2.setVisibility(View.VISIBLE);
            tv_text2.setText("无法设置");
        }
        // The empty string is passed as text because the custom view already carries the message.
        MyUntils.toastShow(this, view, "", MyUntils.ToastDurationMin);
    }

    @Override
    public void BackAction(View v) {
        // Toolbar back and system back both close the keyboard and set RESULT_OK, so the caller
        // gets the same result whichever way the user leaves.
        KeyBoardUtils.closeKeybord(et_search, this);
        Intent intent = new Intent(this, GoldAgentActivity.class);
        setResult(Activity.RESULT_OK, intent);
        super.BackAction(v);
    }

    public void sendBroad() {
        // Sent without a target component, so any receiver registered for the UPDATE_LIST action
        // gets it.
        Intent mIntent = new Intent("UPDATE_LIST");
        //发送广播
        sendBroadcast(mIntent);
    }

    @Override
    public void onBackPressed() {
        KeyBoardUtils.closeKeybord(et_search, this);
        Intent intent = new Intent(this, GoldAgentActivity.class);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }
}
