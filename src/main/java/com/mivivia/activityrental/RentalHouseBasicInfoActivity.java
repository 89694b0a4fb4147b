/*
 * Collects the basic facts of a rental listing through foldable pickers, tag groups and text
 * fields, then either carries them on to a description screen (new listing) or posts them as an
 * edit. onCreate builds the views, registers the publish receiver and requests the option lists.
 * SuccessMake then fills the wheels and tag adapters from paramInfo and, for an edit, loads the
 * saved listing, which setValue and LoctionSelecte map back onto wheel and tag positions. The
 * right-hand button runs FinshAction: OKFinsh validates, the shared fields and then the form's own
 * fields (differentWight) are copied into reInfo, and NextFinsh decides where reInfo goes. info,
 * paramInfo and reInfo are shared by all these steps, and mvlist and headerIds must stay
 * index-aligned.
 */
package com.mivivia.activityrental;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.AgentServerActivity;
import com.mivivia.activity.BaseActivity;
import com.mivivia.activity.SearchHousesActivity;
import com.mivivia.activityresold.HouseDescriptionActivity;
import com.mivivia.adapter.CheckBoxAdapter;
import com.mivivia.entity.CZFHouseParamInfo;
import com.mivivia.entity.CzfBaseMsgInfo;
import com.mivivia.entity.IdNameInfo;
import com.mivivia.entity.LonginData;
import com.mivivia.entity.ReleaseEsfModel;
import com.mivivia.entity.SearchHouseData;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.view.CustomDialog2;
import com.mivivia.view.MyNestedScrollView;
import com.mivivia.view.MyWheelView;
import com.mivivia.view.ViewInfo;
import com.jude.utils.JUtils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * 出租住宅 基本信息. Base of the villa, shop and office rental forms: each form names its layout in
 * getViewId(), maps the three wheels fkfs, czfs and sbyq to its own parameters, and checks and
 * copies its own fields in OKFinsh() and differentWight(). Here the wheels are payment way, rent
 * way and sex. HouseCode -1 publishes a new listing; any other code edits that listing.
 */
public class RentalHouseBasicInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The saved listing of an edit; the instance made in onCreate is replaced wholesale when
     * HttpGetCzfBaseMsg succeeds.
     */
    public CzfBaseMsgInfo info;
    /**
     * Option lists from the server; their list indices double as wheel and tag positions
     * throughout, so every lookup by getSelection() depends on that order.
     */
    public CZFHouseParamInfo paramInfo;
    /**
     * The outgoing model, filled by onActivityResult and FinshAction, then passed as an intent
     * extra or sent as the edit request.
     */
    public ReleaseEsfModel reInfo;
    public TextView text_house_name, tv_huxing, tv_fkfs, tv_czfs, tv_sbyq, tv_mbyt, tv_zxlb, tv_fycx;
    private TextView tv_ptss, tv_tsbq, tv_fc;
    public EditText et_all_price, et_czmj, et_floor, et_all_floor;
    public TagFlowLayout fl_mbyt, fl_ptss, fl_tsbq;
    public CheckBoxAdapter ptssAdapter, tsbqAdapter;
    public MyWheelView mv_fkfs, mv_czfs, mv_sbyq, mv_zxlb, mv_fycx, mv_fctg;
    /**
     * The room-layout wheels; their selections are not read back directly but through the text
     * built from them, which getHXStr parses.
     */
    private MyWheelView lv_shi, lv_ting, lv_wei, lv_chu, lv_yangtai;
    private MyNestedScrollView myscrollview;
    /**
     * The order here is the order of the five numbers in the room-layout text, and getHXStr uses
     * the index of a unit in this array to pick its number, so reordering breaks the parse.
     */
    String units[] = {"室", "厅", "卫", "厨", "阳台"};
    /**
     * 1 住宅 2 别墅 3 商铺 4 写字楼; a form sets it before super.initView().
     */
    public int HouseCategory = 1;
    /**
     * Read from the intent with default 0, so a missing extra is treated as an edit, not as a new
     * listing.
     */
    public int HouseCode;
    public static int SearchCode = 10;
    /**
     * Saved float promotion position; a refused choice goes back to it.
     */
    private int fcPosition;
    /**
     * The foldable pickers of the form and the ids of their headers, in the same order. A section
     * whose header is not in the form's layout is left out.
     */
    private List<ViewInfo> mvlist;
    /**
     * Parallel to mvlist: entry i in both lists belongs to the same section, which lets onClick
     * turn a tapped header id into a picker index with indexOf.
     */
    private List<Integer> headerIds;
    /**
     * Each row is header, content, arrow and finish button, in that column order; initView,
     * onClick and getHeaderId index the columns by position.
     */
    private static final int[][] SECTIONS = {
            {R.id.layout_hx, R.id.ll_huxing, R.id.iv_huxing, R.id.tv_huxing_finish},
            {R.id.layout_fkfs, R.id.ll_fkfs, R.id.iv_fkfs, R.id.tv_fkfs_finish},
            {R.id.layout_czfs, R.id.ll_czfs, R.id.iv_czfs, R.id.tv_czfs_finish},
            {R.id.layout_sbyq, R.id.ll_sbyq, R.id.iv_sbyq, R.id.tv_sbyq_finish},
            {R.id.layout_mbyt, R.id.fl_mbyt, R.id.iv_mbyt, R.id.tv_mbyt_finish},
            {R.id.layout_zxlb, R.id.ll_zxlb, R.id.iv_zxlb, R.id.tv_zxlb_finish},
            {R.id.layout_fycx, R.id.ll_fycx, R.id.iv_fycx, R.id.tv_fycx_finish},
            {R.id.layout_ptss, R.id.fl_ptss, R.id.iv_ptss, R.id.tv_ptss_finish},
            {R.id.layout_tsbq, R.id.fl_tsbq, R.id.iv_tsbq, R.id.tv_tsbq_finish},
            {R.id.layout_fctg, R.id.ll_fctg, R.id.iv_fctg, R.id.tv_fctg_finish}};
    private MyBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getViewId is called instead of a fixed layout so a form that overrides it gets its own
        // layout while reusing the rest of this setup.
        setContentView(getViewId());
        HouseCode = getIntent().getIntExtra("HouseCode", 0);
        // Fresh objects are created so setters and the back path can run before any network
        // response arrives.
        info = new CzfBaseMsgInfo();
        paramInfo = new CZFHouseParamInfo();
        reInfo = new ReleaseEsfModel();
        // The publish broadcast closes the form once the listing has been released.
        receiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivivia.release");
        registerReceiver(receiver, filter);
        // The views must exist before HttpReleaseParam, because its callback fills the wheels and
        // flow layouts found here.
        initView();
        // 发布参数
        HttpReleaseParam();
    }

    public int getViewId() {
        return R.layout.activity_rental_house_basic_info;
    }

    /**
     * Fields whose view is not in the current layout stay null; only the picker sections are
     * null-checked below.
     */
    public void initView() {
        ((TextView) findViewById(R.id.tv_top)).setText("房源基本信息");
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(this);
        myscrollview = (MyNestedScrollView) findViewById(R.id.myscrollview);
        // An edit keeps the form hidden until HttpGetCzfBaseMsg has filled it in.
        if (HouseCode != -1) {
            tv_right.setText("完成");
            myscrollview.setVisibility(View.GONE);
        } else {
            tv_right.setText("下一步");
            findViewById(R.id.ll_top).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_next).setVisibility(View.VISIBLE);
            findViewById(R.id.view_top).setVisibility(View.GONE);
        }
        // Opens building search, but only for a new listing; onClick ignores the tap for an edit.
        findViewById(R.id.layout_xq).setOnClickListener(this);
        findViewById(R.id.iv_help).setOnClickListener(this);
        text_house_name = (TextView) findViewById(R.id.text_house_name);
        tv_huxing = (TextView) findViewById(R.id.tv_huxing);
        tv_fkfs = (TextView) findViewById(R.id.tv_fkfs);
        tv_czfs = (TextView) findViewById(R.id.tv_czfs);
        tv_sbyq = (TextView) findViewById(R.id.tv_sbyq);
        tv_mbyt = (TextView) findViewById(R.id.tv_mbyt);
        tv_zxlb = (TextView) findViewById(R.id.tv_zxlb);
        tv_fycx = (TextView) findViewById(R.id.tv_fycx);
        tv_ptss = (TextView) findViewById(R.id.tv_ptss);
        tv_tsbq = (TextView) findViewById(R.id.tv_tsbq);
        tv_fc = (TextView) findViewById(R.id.tv_fc);
        et_all_price = (EditText) findViewById(R.id.et_all_price);
        et_czmj = (EditText) findViewById(R.id.et_czmj);
        et_floor = (EditText) findViewById(R.id.et_floor);
        et_all_floor = (EditText) findViewById(R.id.et_all_floor);
        fl_mbyt = (TagFlowLayout) findViewById(R.id.fl_mbyt);
        fl_ptss = (TagFlowLayout) findViewById(R.id.fl_ptss);
        fl_tsbq = (TagFlowLayout) findViewById(R.id.fl_tsbq);
        mv_fkfs = (MyWheelView) findViewById(R.id.mv_fkfs);
        mv_czfs = (MyWheelView) findViewById(R.id.mv_czfs);
        mv_sbyq = (MyWheelView) findViewById(R.id.mv_sbyq);
        mv_zxlb = (MyWheelView) findViewById(R.id.mv_zxlb);
        mv_fycx = (MyWheelView) findViewById(R.id.mv_fycx);
        mv_fctg = (MyWheelView) findViewById(R.id.mv_fctg);

        mvlist = new ArrayList<>();
        headerIds = new ArrayList<>();
        // Skipping an absent header means mvlist positions no longer match SECTIONS rows, which is
        // why finish buttons are mapped through getHeaderId and headerIds rather than by row
        // number.
        for (int[] section : SECTIONS) {
            View header = findViewById(section[0]);
            if (header == null) {
                continue;
            }
            header.setOnClickListener(this);
            // A section whose header exists must also have its finish button, content and arrow in
            // the layout, as these lookups are used without checks.
            findViewById(section[3]).setOnClickListener(this);
            ViewInfo viewInfo = new ViewInfo();
            viewInfo.setMyview(findViewById(section[1]));
            viewInfo.setJt((ImageView) findViewById(section[2]));
            viewInfo.setFinsh((TextView) findViewById(section[3]));
            mvlist.add(viewInfo);
            headerIds.add(section[0]);
        }
        // The room-layout wheels do not depend on server data, so they are built here rather than
        // in WheelDataValue.
        getHXView();
    }

    /**
     * Loads the option lists of HouseCategory for rentals (HouseType 2).
     */
    public void HttpReleaseParam() {
        // The call is asynchronous; HouseCategory picks the category and 2 marks a rental,
        // matching the HouseType extra sent by NextFinsh.
        HttpBase.HttpReleaseParam(new MyCallBack() {
            @Override
            public void onOkSuccess(String content) {
                // A null body is ignored, leaving the wheels uninitialised and, for an edit, the
                // form hidden.
                if (content != null) {
                    SuccessMake(content);
                }
            }

            @Override
            public void onFailure(String error) {
                JUtils.Toast("网络异常请检查网络");
                // An edit cannot be filled without the option lists, so it closes; a new listing
                // stays open.
                if (HouseCode != -1) {
                    finish();
                }
            }
        }, HouseCategory, 2);
    }

    /**
     * The wheels and tag adapters must exist before HttpGetCzfBaseMsg runs, because setValue maps
     * the saved ids to their positions.
     */
    public void SuccessMake(String content) {
        paramInfo = GsonUtils.toBean(content, CZFHouseParamInfo.class);
        // The wheels and tag adapters are filled first, so HttpGetCzfBaseMsg, which only starts
        // after them, always finds them ready.
        WheelDataValue();
        setCheckValue(paramInfo);
        if (HouseCode != -1) {
            HttpGetCzfBaseMsg();
        }
    }

    /**
     * A wheel whose option list is empty is left uninitialised.
     */
    public void WheelDataValue() {
        //付款方式
        if (MyUntils.FKFSList(paramInfo).size() > 0) {
            initOneWheelView(mv_fkfs);
            mv_fkfs.setWheelData(MyUntils.FKFSList(paramInfo));
        }
        //出租方式
        if (MyUntils.CZFSList(paramInfo).size() > 0) {
            initOneWheelView(mv_czfs);
            mv_czfs.setWheelData(MyUntils.CZFSList(paramInfo));
        }
        //性别要求
        if (MyUntils.XBYQList(paramInfo).size() > 0) {
            initOneWheelView(mv_sbyq);
            mv_sbyq.setWheelData(MyUntils.XBYQList(paramInfo));
        }
        //装修
        if (MyUntils.ZXQKList(paramInfo).size() > 0) {
            initOneWheelView(mv_zxlb);
            mv_zxlb.setWheelData(MyUntils.ZXQKList(paramInfo));
        }
        //房源朝向
        if (MyUntils.FYCXList(paramInfo).size() > 0) {
            initOneWheelView(mv_fycx);
            mv_fycx.setWheelData(MyUntils.FYCXList(paramInfo));
        }
        //浮层推广
        if (MyUntils.FCTGList(paramInfo).size() > 0) {
            initOneWheelView(mv_fctg);
            mv_fctg.setWheelData(MyUntils.FCTGList(paramInfo));
        }
    }

    /**
     * A tag's position in its adapter equals its index in paramInfo, which getCheckValue and
     * SelectePos rely on.
     */
    public void setCheckValue(CZFHouseParamInfo paramInfo) {
        // The tag groups are rebuilt from scratch on every response, so any earlier selection is
        // dropped.
        List<IdNameInfo> ptssList = new ArrayList<>();
        for (int i = 0; i < paramInfo.getData().getPtss().size(); i++) {
            IdNameInfo idinfo = new IdNameInfo();
            idinfo.setId(paramInfo.getData().getPtss().get(i).getPtssid());
            idinfo.setName(paramInfo.getData().getPtss().get(i).getPtssname());
            ptssList.add(idinfo);
        }
        ptssAdapter = new CheckBoxAdapter(ptssList, this);
        fl_ptss.setAdapter(ptssAdapter);

        List<IdNameInfo> tsbqList = new ArrayList<>();
        for (int i = 0; i < paramInfo.getData().getLabel().size(); i++) {
            IdNameInfo idinfo = new IdNameInfo();
            idinfo.setId(paramInfo.getData().getLabel().get(i).getCzflableid());
            idinfo.setName(paramInfo.getData().getLabel().get(i).getLablename());
            tsbqList.add(idinfo);
        }
        tsbqAdapter = new CheckBoxAdapter(tsbqList, this);
        fl_tsbq.setAdapter(tsbqAdapter);
    }

    /**
     * The room wheel uses MyUntils.SList and the other four use MyUntils.HXList; all five loop and
     * start at position 0.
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
     * flag picks the room list (true) or the shared list for the other four; text is drawn beside
     * the wheel as its unit label, with 15 and 18 dp converted to pixels.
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
        // The selection is reset to 0 after the data is set, so the wheel starts at the list's
        // first item.
        wheelView.setSelection(0);
        wheelView.setStyle(getStye());
    }

    /**
     * Gives the wheel no data; callers set the option list right after this.
     */
    public void initOneWheelView(MyWheelView wheelView) {
        wheelView.setWheelAdapter(new ArrayWheelAdapter(this));
        wheelView.setSkin(MyWheelView.Skin.Holo);
        wheelView.setLoop(true);
        wheelView.setSelection(0);
        wheelView.setStyle(getStye());
    }

    /**
     * A new style is built on each call, so wheels never share one style object; text sizes 15 and
     * 18 match the dp sizes of the unit labels.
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
     * A section header opens its picker (closing any other) or closes it; a finish button copies
     * the picked value into the row and closes the picker. Any exception thrown here is reported
     * with the network-error toast.
     */
    @Override
    public void onClick(View v) {
        try {
            // Headers are checked before the switch, so a header id never reaches the finish
            // cases.
            int index = headerIds.indexOf(v.getId());
            if (index >= 0) {
                JUtils.closeInputMethod(this);
                // Toggles the tapped picker; for example tapping a closed header at index 2 opens
                // it and closes the others, while tapping it again only closes index 2.
                setVisible(index, !mvlist.get(index).isvisble());
                WvVisibleView();
                return;
            }
            switch (v.getId()) {
                case R.id.layout_xq:
                    // For an edit the building cannot be changed, so the tap does nothing.
                    if (HouseCode == -1) {
                        Intent intent = new Intent(this, SearchHousesActivity.class);
                        intent.putExtra("HouseCategory", HouseCategory);
                        startActivityForResult(intent, SearchCode);
                    }
                    return;
                case R.id.iv_help:
                    Intent intent = new Intent(this, AgentServerActivity.class);
                    intent.putExtra("url", LonginData.FloatRecommend);
                    intent.putExtra("tittle", "注意事项");
                    startActivity(intent);
                    return;
                case R.id.tv_right:
                    // All validation and saving happen in FinshAction; this branch returns so no
                    // picker is closed.
                    FinshAction();
                    return;
                case R.id.tv_huxing_finish:
                    // Parsed back by getHXStr, for example "2室1厅1卫1厨0阳台".
                    tv_huxing.setText(lv_shi.getSelectionItem() + units[0] + lv_ting.getSelectionItem() + units[1] + lv_wei.getSelectionItem() + units[2]
                            + lv_chu.getSelectionItem() + units[3] + lv_yangtai.getSelectionItem() + units[4]);
                    break;
                case R.id.tv_fkfs_finish:
                    setWheelText(mv_fkfs, tv_fkfs);
                    break;
                case R.id.tv_czfs_finish:
                    setWheelText(mv_czfs, tv_czfs);
                    break;
                case R.id.tv_sbyq_finish:
                    setWheelText(mv_sbyq, tv_sbyq);
                    break;
                case R.id.tv_zxlb_finish:
                    setWheelText(mv_zxlb, tv_zxlb);
                    break;
                case R.id.tv_fycx_finish:
                    setWheelText(mv_fycx, tv_fycx);
                    break;
                // The indexes from getSelectedList are positions in the object-format list of
                // paramInfo.
                case R.id.tv_mbyt_finish:
                    StringBuilder mbytNames = new StringBuilder();
                    for (Integer i : fl_mbyt.getSelectedList()) {
                        mbytNames.append(paramInfo.getData().getObjectFormat().get(i).getObjectFormatName()).append(",");
                    }
                    tv_mbyt.setText(MyUntils.clearLength(mbytNames.toString()));
                    break;
                case R.id.tv_ptss_finish:
                    StringBuilder ptssNames = new StringBuilder();
                    for (Integer i : fl_ptss.getSelectedList()) {
                        ptssNames.append(paramInfo.getData().getPtss().get(i).getPtssname()).append(",");
                    }
                    tv_ptss.setText(MyUntils.clearLength(ptssNames.toString()));
                    break;
                case R.id.tv_tsbq_finish:
                    StringBuilder tsbqNames = new StringBuilder();
                    for (Integer i : fl_tsbq.getSelectedList()) {
                        tsbqNames.append(paramInfo.getData().getLabel().get(i).getLablename()).append(",");
                    }
                    tv_tsbq.setText(MyUntils.clearLength(tsbqNames.toString()));
                    break;
                case R.id.tv_fctg_finish:
                    // Turning float promotion on (P_Mark_ID 1) needs uses left, unless the listing
                    // already has it; a refused choice goes back to fcPosition.
                    mv_fctg.setSelection(mv_fctg.getCurrentPosition());
                    CZFHouseParamInfo.DataBean.FloatRecommendBean fc = paramInfo.getData().getFloatRecommend().get(mv_fctg.getSelection());
                    // Example: fcPosition 0, the user picks position 1 whose P_Mark_ID is 1 and
                    // CanUseNum is 0; the dialog shows and the wheel returns to 0. If the listing
                    // was saved at position 1, fcPosition is 1 and the same choice is accepted.
                    if (fc.getP_Mark_ID() == 1 && fc.getCanUseNum() == 0 && fcPosition != mv_fctg.getSelection()) {
                        // A SumBuyNum of -1 selects the first message, any other value the second.
                        getDialog(fc.getSumBuyNum() == -1 ? "您不是至尊版付费用户，无法使用浮层推广" : "您的浮层推广使用次数不足");
                        mv_fctg.setSelection(fcPosition);
                        tv_fc.setText(paramInfo.getData().getFloatRecommend().get(fcPosition).getP_Mark_Name());
                    } else {
                        tv_fc.setText(fc.getP_Mark_Name());
                    }
                    break;
                default:
                    // Unknown ids return here so no picker is closed for them.
                    return;
            }
            // Closes the picker whose finish button was tapped: the finish id maps to its header
            // id, then to its mvlist index; an id with no row gives header 0, which is not in
            // headerIds, so indexOf returns -1 and setVisible changes nothing.
            setVisible(headerIds.indexOf(getHeaderId(v.getId())), false);
            WvVisibleView();
        } catch (Exception e) {
            JUtils.Toast("网络异常请检查网络");
        }
    }

    /**
     * The header id of the section whose finish button is finishId.
     */
    private int getHeaderId(int finishId) {
        // Searches all of SECTIONS, including rows absent from the layout, which is harmless since
        // only ids found in headerIds are then used.
        for (int[] section : SECTIONS) {
            if (section[3] == finishId) {
                return section[0];
            }
        }
        return 0;
    }

    /**
     * Commits the wheel's scrolled position as its selection, then shows the picked item.
     */
    private void setWheelText(MyWheelView wheelView, TextView textView) {
        wheelView.setSelection(wheelView.getCurrentPosition());
        textView.setText(wheelView.getSelectionItem().toString());
    }

    /**
     * Marks picker pos as open or closed. Opening one also marks every other one closed.
     */
    public void setVisible(int pos, boolean visible) {
        // With visible false only pos is touched, so closing one picker leaves the others as they
        // were; a pos of -1 matches nothing.
        for (int i = 0; i < mvlist.size(); i++) {
            if (i == pos) {
                mvlist.get(i).setIsvisble(visible);
            } else if (visible) {
                mvlist.get(i).setIsvisble(false);
            }
        }
    }

    /**
     * An open picker shows its content and finish button and hides its arrow; a closed one does
     * the opposite.
     */
    public void WvVisibleView() {
        // Only the flags set by setVisible are read, so this must run after every setVisible call
        // for the views to follow.
        for (int i = 0; i < mvlist.size(); i++) {
            boolean open = mvlist.get(i).isvisble();
            mvlist.get(i).getMyview().setVisibility(open ? View.VISIBLE : View.GONE);
            mvlist.get(i).getJt().setVisibility(open ? View.GONE : View.VISIBLE);
            mvlist.get(i).getFinsh().setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 获取出租房源信息. The form is shown on both success and failure.
     */
    public void HttpGetCzfBaseMsg() {
        HttpBase.HttpGetCzfBaseMsg(new MyCallBack() {
            @Override
            public void onOkSuccess(String content) {
                // paramInfo is already set, since this request only starts from SuccessMake, so
                // setValue can map ids to positions.
                info = GsonUtils.toBean(content, CzfBaseMsgInfo.class);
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
     * Fills the form from the saved listing. The saved counts are used directly as positions of the
     * room-layout wheels, which start at 0.
     */
    public void setValue() {
        text_house_name.setText(info.getData().getBuildingName());
        et_all_price.setText("" + info.getData().getRentPrice());
        et_czmj.setText("" + info.getData().getRentMJ());
        lv_shi.setSelection(info.getData().getRoomNumber());
        lv_ting.setSelection(info.getData().getCustomerNumber());
        lv_wei.setSelection(info.getData().getToiletNumber());
        lv_chu.setSelection(info.getData().getKitchenNumber());
        lv_yangtai.setSelection(info.getData().getBalconyNumber());
        // Built in the same format as the finish button of the room layout, so getHXStr can parse
        // a form that is saved without reopening that picker.
        tv_huxing.setText(info.getData().getRoomNumber() + "室" + info.getData().getCustomerNumber() + "厅" + info.getData().getToiletNumber() + "卫"
                + info.getData().getKitchenNumber() + "厨" + info.getData().getBalconyNumber() + "阳台");
        et_floor.setText("" + info.getData().getFloorNumber());
        et_all_floor.setText("" + info.getData().getSumFloorNumber());
        // The rows show the saved names as sent by the server; the wheels are moved separately by
        // LoctionSelecte.
        tv_fkfs.setText(info.getData().getPaymentWayName());
        tv_czfs.setText(info.getData().getRentWayName());
        tv_sbyq.setText(info.getData().getSexName());
        tv_zxlb.setText(info.getData().getZXName());
        tv_fycx.setText(info.getData().getOrientationName());
        tv_ptss.setText(info.getData().getPTSSName());
        tv_tsbq.setText(info.getData().getLabelName());

        // Must run after the wheels and tag adapters exist, which SuccessMake ensures.
        LoctionSelecte();

        // fcPosition records the saved float choice; a new listing keeps 0.
        for (int i = 0; i < paramInfo.getData().getFloatRecommend().size(); i++) {
            if (info.getData().getIsFloatRecommend() == paramInfo.getData().getFloatRecommend().get(i).getP_Mark_ID()) {
                mv_fctg.setSelection(i);
                fcPosition = i;
                tv_fc.setText(paramInfo.getData().getFloatRecommend().get(i).getP_Mark_Name());
                break;
            }
        }
    }

    /**
     * Moves each wheel and tag group to the saved value.
     */
    public void LoctionSelecte() {
        // Each loop stops at the first option whose id equals the saved one; with no match the
        // wheel keeps its current position, which differentWight and FinshAction then send.
        for (int i = 0; i < paramInfo.getData().getPaymentWay().size(); i++) {
            if (info.getData().getPaymentWay() == paramInfo.getData().getPaymentWay().get(i).getParamID()) {
                mv_fkfs.setSelection(i);
                break;
            }
        }
        for (int i = 0; i < paramInfo.getData().getRentWay().size(); i++) {
            if (info.getData().getRentWay() == paramInfo.getData().getRentWay().get(i).getParamID()) {
                mv_czfs.setSelection(i);
                break;
            }
        }
        for (int i = 0; i < paramInfo.getData().getSex().size(); i++) {
            if (info.getData().getSex() == paramInfo.getData().getSex().get(i).getParamID()) {
                mv_sbyq.setSelection(i);
                break;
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
        // The saved ids are comma-separated strings, converted to adapter positions by SelectePos.
        SelectePos(info.getData().getPTSSID(), ptssAdapter, "ptss");
        SelectePos(info.getData().getLabelID(), tsbqAdapter, "tsbq");
    }

    /**
     * Turns a comma-separated id string such as "3,7" into adapter positions of the group named by
     * flag (ptss, tsbq or mbyt). An empty string leaves the selection as it is.
     */
    public void SelectePos(String ids, CheckBoxAdapter adapter, String flag) {
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        // Example with ptss ids [7, 3, 5] in paramInfo and ids "3,7": value 3 is found at j 1 and
        // value 7 at j 0, giving datas [1, 0].
        String[] id = ids.split(",");
        int[] datas = new int[id.length];
        for (int i = 0; i < id.length; i++) {
            int value = MyUntils.getInt(id[i]);
            if ("ptss".equals(flag)) {
                for (int j = 0; j < paramInfo.getData().getPtss().size(); j++) {
                    if (value == paramInfo.getData().getPtss().get(j).getPtssid()) {
                        // An id with no match leaves its slot at 0, so position 0 is selected in
                        // its place.
                        datas[i] = j;
                        break;
                    }
                }
            } else if ("tsbq".equals(flag)) {
                for (int j = 0; j < paramInfo.getData().getLabel().size(); j++) {
                    if (value == paramInfo.getData().getLabel().get(j).getCzflableid()) {
                        datas[i] = j;
                        break;
                    }
                }
            } else if ("mbyt".equals(flag)) {
                for (int j = 0; j < paramInfo.getData().getObjectFormat().size(); j++) {
                    if (value == paramInfo.getData().getObjectFormat().get(j).getObjectFormatID()) {
                        datas[i] = j;
                        break;
                    }
                }
            }
        }
        // setSelectedList receives every slot, including any left at 0.
        adapter.setSelectedList(datas);
    }

    /**
     * Writes the comma-joined ids and names of the selected tags of the group named by flag into
     * reInfo. An empty set leaves reInfo as it was.
     */
    public void getCheckValue(Set<Integer> set, String flag) {
        // For an edit the fields then stay as created in onCreate, since reInfo is a fresh model.
        if (set.size() <= 0) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        // Example for ptss with positions {0, 2}: ids becomes the ids at positions 0 and 2, each
        // followed by a comma, and names likewise; both are passed through MyUntils.clearLength
        // before being stored.
        for (Integer i : set) {
            if ("ptss".equals(flag)) {
                ids.append(paramInfo.getData().getPtss().get(i).getPtssid()).append(",");
                names.append(paramInfo.getData().getPtss().get(i).getPtssname()).append(",");
            } else if ("tsbq".equals(flag)) {
                ids.append(paramInfo.getData().getLabel().get(i).getCzflableid()).append(",");
                names.append(paramInfo.getData().getLabel().get(i).getLablename()).append(",");
            } else if ("mbyt".equals(flag)) {
                ids.append(paramInfo.getData().getObjectFormat().get(i).getObjectFormatID()).append(",");
                names.append(paramInfo.getData().getObjectFormat().get(i).getObjectFormatName()).append(",");
            }
        }
        if ("ptss".equals(flag)) {
            reInfo.setPTSSID(MyUntils.clearLength(ids.toString()));
            reInfo.setPTSSName(MyUntils.clearLength(names.toString()));
        } else if ("tsbq".equals(flag)) {
            reInfo.setLabelID(MyUntils.clearLength(ids.toString()));
            reInfo.setLabelName(MyUntils.clearLength(names.toString()));
        } else if ("mbyt".equals(flag)) {
            reInfo.setObjectFormatID(MyUntils.clearLength(ids.toString()));
            reInfo.setObjectFormatName(MyUntils.clearLength(names.toString()));
        }
    }

    /**
     * Returns false with a message at the first field that is missing or out of range.
     */
    public boolean OKFinsh() {
        // Checks run in screen order and stop at the first failure, so only one message shows at a
        // time; a form can override this with its own checks.
        if (MyUntils.isEmpty(text_house_name)) {
            JUtils.Toast("请输入小区名字");
            return false;
        }
        // MyUntils.RentalPrice, Area and floor return true for a value to refuse; no toast is
        // shown here for them.
        if (MyUntils.RentalPrice(et_all_price)) {
            return false;
        }
        if (MyUntils.Area(et_czmj)) {
            return false;
        }
        if (MyUntils.isEmpty(tv_huxing)) {
            JUtils.Toast("请选择户型");
            return false;
        }
        if (MyUntils.isEmpty(et_floor)) {
            JUtils.Toast("请输入楼层");
            return false;
        }
        if (MyUntils.isEmpty(et_all_floor)) {
            JUtils.Toast("请输入总楼层");
            return false;
        }
        // Runs after both floors are known to be non-empty.
        if (MyUntils.floor(et_floor, et_all_floor)) {
            return false;
        }
        if (MyUntils.isEmpty(tv_fkfs)) {
            JUtils.Toast("请选择付款方式");
            return false;
        }
        if (MyUntils.isEmpty(tv_czfs)) {
            JUtils.Toast("请选择出租方式");
            return false;
        }
        if (MyUntils.isEmpty(tv_sbyq)) {
            JUtils.Toast("请选择性别要求");
            return false;
        }
        if (MyUntils.isEmpty(tv_zxlb)) {
            JUtils.Toast("请选择装修情况");
            return false;
        }
        if (MyUntils.isEmpty(tv_fycx)) {
            JUtils.Toast("请选择房源朝向");
            return false;
        }
        return true;
    }

    /**
     * Copies the fields that differ between the rental forms into reInfo: here the floors, the sex
     * requirement, the rent way and the payment way.
     */
    public void differentWight() {
        // The floors are parsed with MyUntils.getInt rather than Integer.parseInt.
        reInfo.setFloorNumber(MyUntils.getInt(et_floor.getText().toString()));
        reInfo.setSumFloorNumber(MyUntils.getInt(et_all_floor.getText().toString()));
        // Each size check guards an empty option list, for which the wheel was never given data
        // and its selection cannot index the list.
        if (paramInfo.getData().getSex().size() > 0) {
            reInfo.setSex(paramInfo.getData().getSex().get(mv_sbyq.getSelection()).getParamID());
        }
        if (paramInfo.getData().getRentWay().size() > 0) {
            reInfo.setRentWay(paramInfo.getData().getRentWay().get(mv_czfs.getSelection()).getParamID());
        }
        if (paramInfo.getData().getPaymentWay().size() > 0) {
            reInfo.setPaymentWay(paramInfo.getData().getPaymentWay().get(mv_fkfs.getSelection()).getParamID());
        }
    }

    /**
     * Stops at the first failed check in OKFinsh; otherwise copies the shared fields into reInfo,
     * then the form's own fields through differentWight, and goes on.
     */
    public void FinshAction() {
        if (!OKFinsh()) {
            return;
        }
        // For an edit the building comes from the loaded listing, for a new listing from
        // onActivityResult.
        if (HouseCode != -1) {
            // For a new listing these come from onActivityResult instead, so a new listing saved
            // without picking a building carries none.
            reInfo.setBuildingID(info.getData().getBuildingID());
            reInfo.setBuildingName(info.getData().getBuildingName());
            reInfo.setHouseType(info.getData().getHouseType());
        }
        // -1 marks a new listing and any other value the listing being edited.
        reInfo.setCzfCode(HouseCode);
        // Price and area go through MyUntils.getDouble.
        reInfo.setRentPrice(MyUntils.getDouble(et_all_price.getText().toString()));
        reInfo.setRentMJ(MyUntils.getDouble(et_czmj.getText().toString()));
        // Each count is read back from the room-layout text, not from the wheels, so only a layout
        // confirmed with the finish button or loaded by setValue is sent.
        reInfo.setRoomNumber(getHXStr("室"));
        reInfo.setCustomerNumber(getHXStr("厅"));
        reInfo.setToiletNumber(getHXStr("卫"));
        reInfo.setKitchenNumber(getHXStr("厨"));
        reInfo.setBalconyNumber(getHXStr("阳台"));
        // Decoration and orientation are indexed by the wheel selection and guarded like the
        // wheels in differentWight.
        if (paramInfo.getData().getZxType().size() > 0) {
            reInfo.setZXName(paramInfo.getData().getZxType().get(mv_zxlb.getSelection()).getZxname());
            reInfo.setZXType(paramInfo.getData().getZxType().get(mv_zxlb.getSelection()).getZxtypeid());
        }
        if (paramInfo.getData().getCxType().size() > 0) {
            reInfo.setOrientationName(paramInfo.getData().getCxType().get(mv_fycx.getSelection()).getCxname());
            reInfo.setOrientationType(paramInfo.getData().getCxType().get(mv_fycx.getSelection()).getCxtypeid());
        }
        // Only ptss and tsbq are copied here; the mbyt group is left to forms that use it.
        getCheckValue(fl_ptss.getSelectedList(), "ptss");
        getCheckValue(fl_tsbq.getSelectedList(), "tsbq");
        // An empty tv_fc sends 0; otherwise the id at the wheel's selection is sent.
        if (!TextUtils.isEmpty(tv_fc.getText().toString())) {
            reInfo.setIsFloatRecommend(paramInfo.getData().getFloatRecommend().get(mv_fctg.getSelection()).getP_Mark_ID());
        } else {
            reInfo.setIsFloatRecommend(0);
        }
        // Runs after the shared fields are set, so a form's own version can overwrite any of them
        // before NextFinsh.
        differentWight();
        NextFinsh();
    }

    /**
     * A new listing goes on to the description screen and carries reInfo along; an edit is saved
     * here.
     */
    public void NextFinsh() {
        if (HouseCode == -1) {
            Intent intent = new Intent(this, HouseDescriptionActivity.class);
            // reInfo is carried to the next screen as a whole, so every field must be set before
            // this point.
            intent.putExtra("praminfo", reInfo);
            // 2 marks a rental, the same value HttpReleaseParam sends.
            intent.putExtra("HouseType", 2);
            intent.putExtra("HouseCode", HouseCode);
            startActivity(intent);
        } else {
            HttpEditCzfBaseMsg();
        }
    }

    /**
     * On success it broadcasts the edit action and closes the screen.
     */
    public void HttpEditCzfBaseMsg() {
        // The progress dialog is shown before the request starts; on failure nothing happens here
        // and the screen stays open.
        MyUntils.showProgressDialog(this, false);
        HttpBase.HttpEditCzfBaseMsg(new MyCallBack() {
            @Override
            public void onOkSuccess(String content) {
                SuccessInfo info = GsonUtils.toBean(content, SuccessInfo.class);
                JUtils.Toast(info.getMsg());
                Intent intent = new Intent();
                // Sends the edit action, not the release action this class listens for, so this
                // screen is closed by finish() rather than by its own receiver.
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
     * Reads one count from the room-layout text, which holds 5 numbers; otherwise 1. If the room
     * count is 0, every count is 1.
     */
    public int getHXStr(String str) {
        // Example: "2室1厅1卫1厨0阳台" holds five numbers; for "卫" the index is 2, so the third number,
        // 1, is returned.
        String[] hxs = MyUntils.nums(tv_huxing.getText().toString());
        // An empty or short text, such as a layout never picked, gives 1 for every count.
        if (hxs != null && hxs.length >= 5) {
            int index = Arrays.asList(units).indexOf(str);
            // A room count of 0 makes every count 1; otherwise the number at the unit's index is
            // returned.
            return Integer.parseInt(hxs[0]) == 0 ? 1 : Integer.parseInt(hxs[index]);
        }
        return 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, so the search screen must return an intent with
        // SearchHouseData whenever it sends RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == SearchCode) {
            SearchHouseData shd = (SearchHouseData) data.getSerializableExtra("SearchHouseData");
            text_house_name.setText(shd.getBuildingName());
            reInfo.setBuildingID(shd.getBuildingCode());
            reInfo.setBuildingName(shd.getBuildingName());
            // A new listing takes its HouseType from HouseCategory, while an edit copies it from
            // the saved listing in FinshAction.
            reInfo.setHouseType(HouseCategory);
        }
    }

    public void getDialog(String message) {
        CustomDialog2.Builder builder = new CustomDialog2.Builder(this);
        builder.setMessage(message).setTitle("提示").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog2 dialog = builder.create();
        dialog.show();
        // The window is resized after show(), with both width and height set to MATCH_PARENT.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
    }

    @Override
    public void onBackPressed() {
        // The draft is cleared before the activity closes on both back paths.
        clearData();
        super.onBackPressed();
    }

    @Override
    public void BackAction(View v) {
        clearData();
        super.BackAction(v);
    }

    /**
     * The saved publish draft is cleared only when leaving a new listing.
     */
    public void clearData() {
        // Edits keep the saved draft; only leaving a new listing clears it.
        if (HouseCode == -1) {
            MyUntils.clearPublish(this);
        }
    }

    /**
     * An inner class, so finish() closes the enclosing activity; it acts on the release action for
     * an edit as well as for a new listing.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.mivivia.release".equals(intent.getAction())) {
                finish();
            }
        }
    }
}
