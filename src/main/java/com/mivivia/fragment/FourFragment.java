/*
 * Builds the "my" home tab for an agent: a profile header with verification badges, a version
 * badge, remaining quotas, and a four-column grid of menu entries fetched from the server.
 * onCreateView inflates the layout, records that the tab has been entered and starts two requests.
 * HttpGetMenu fills the grid adapter, and HttpMyHome parses the profile into myHomeInfo and
 * redraws the header through initView. onActivityCreated binds the header views and registers a
 * local broadcast receiver; that receiver and several badge clicks re-run HttpMyHome. Most menu
 * entries and the renew link are blocked with a toast unless LonginData.AuthenticationState is
 * 200, and the first visit shows a one-time highlight mask that explains parts of the header.
 */
package com.mivivia.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.LoginActivity;
import com.mivivia.activityMyHome.AgentInfoActivity;
import com.mivivia.activityMyHome.AuditActivity;
import com.mivivia.activityMyHome.CalculatorActivity;
import com.mivivia.activityMyHome.ChooseCircleActivity;
import com.mivivia.activityMyHome.CreditsActivity;
import com.mivivia.activityMyHome.IllegalInfoActivity;
import com.mivivia.activityMyHome.OtherInformationVerifyActivity;
import com.mivivia.activityMyHome.SettingActivity;
import com.mivivia.activityMyHome.StoreVerifyActivity;
import com.mivivia.activityStatisticAnalysis.StatisticAnalysisActivity;
import com.mivivia.activitymessage.MyMessageActivity;
import com.mivivia.activitynewsfeed.NewsfeedActivity;
import com.mivivia.activityproducts.ProductsActivity;
import com.mivivia.adapter.MyGridAdapter;
import com.mivivia.entity.LonginData;
import com.mivivia.entity.MyHomeGridInfo;
import com.mivivia.entity.MyHomeInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.hightlight.HighLight;
import com.mivivia.utils.xUtilsImageUtils;
import com.mivivia.view.CircleImageView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import java.io.Serializable;

/**
 *  我的
 */
public class FourFragment extends Fragment implements View.OnClickListener, MyGridAdapter.OnItemViewClickListener {
    /**
     * Root of the inflated layout; every findViewById in this class searches it, so it must be set
     * before any other method runs.
     */
    View view;
    /**
     * Stays null until the first successful HttpMyHome response; the click branches that read it
     * check for null first.
     */
    private MyHomeInfo myHomeInfo;
    private TextView tv_release_ResidueNum;//日常发布
    private TextView tv_refresh_ResidueNum;//自动刷新
    private TextView tv_store_ResidueNum;//店长推荐
    private TextView tv_version;
    private ImageView iv_version_icon;
    private CircleImageView civ_my_photo;
    private TextView tv_my_name;
    private LinearLayout ll_date;
    private TextView tv_my_date;
    private TextView tv_city_name;
    private TextView tv_service_area;
    private ImageView iv_store;
    private ImageView iv_identification;
    private ImageView iv_qualification;
    private ImageView iv_card;
    private LinearLayout ll_service_area;
    private LinearLayout ll_layout_center;
    private TextView tv_pay;

    /**
     * True only on the visit where the "four" preference was still missing or true; it decides
     * whether the tip mask is posted.
     */
    private boolean isFirstIn;

    private EasyRecyclerView rv_grid;
    private MyGridAdapter adapter;
    /**
     * Set only when a menu response arrives; grid items exist only after that, so clicks that
     * reach onMyClick can read it.
     */
    private MyHomeGridInfo gridInfo;
    private HighLight mHightLight;
    /**
     * Kept so that onDestroyView can unregister the same instance that onActivityCreated
     * registered.
     */
    private BroadcastReceiver serviceReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_four, container, false);

        //第一次进入
        SharedPreferences preferences = getActivity().getSharedPreferences("first_pref", getActivity().MODE_PRIVATE);
        // A missing key defaults to true, so a fresh install counts as the first entry.
        isFirstIn = preferences.getBoolean("four", true);
        if (isFirstIn) {
            // Posting to the photo view delays the mask until after layout, so the highlighted
            // views have real bounds, and until after onActivityCreated has bound ll_service_area,
            // which showTipMask reads.
            view.findViewById(R.id.civ_my_photo).post(new Runnable() {
                @Override
                public void run() {
                    showTipMask();
                }
            });
        }

        JUtils.Log("result===========================进入页面");

        // The flag is cleared right after it is read, so the mask appears on this visit only, even
        // if the user leaves before closing it.
        isFirst();
        initRecyclerView();
        // The grid adapter must exist before the menu response arrives, which is why
        // initRecyclerView runs first.
        HttpGetMenu();//我的—选项
        HttpMyHome();//初始化视图
        return view;
    }


    //初始化RecyclerView
    public void initRecyclerView() {
        rv_grid = (EasyRecyclerView) view.findViewById(R.id.rv_grid);
        // Lays items out in four columns per row, filled left to right.
        rv_grid.setLayoutManager(new GridLayoutManager(getContext(), 4));//grid布局
        // Draws a 1 dp divider in the hint-gray colour with no horizontal or vertical offset.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.tvHintGray), JUtils.dip2px(1.0F), 0, 0);//（颜色，分割线高度dp，左右偏移，上下偏移）
        // Draws the divider after the last item too, so the bottom row is closed off like the
        // others.
        itemDecoration.setDrawLastItem(true);
        rv_grid.addItemDecoration(itemDecoration);

        adapter = new MyGridAdapter(getActivity());
        rv_grid.setAdapter(adapter);
        // Grid item taps are routed to onMyClick in this fragment.
        adapter.setItemViewClick(this);
    }


    /**
     * 记录已进入过此页面
     */
    private void isFirst() {
        SharedPreferences preferences = getActivity().getSharedPreferences("first_pref", getActivity().MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("four", false);
        // commit writes synchronously, so the cleared flag is stored before the requests start.
        editor.commit();
    }


    // 初始化View
    private void initView(MyHomeInfo myInfo) {
        // These views are looked up on every refresh. The header views used below (civ_my_photo,
        // tv_my_name and others) are bound in onActivityCreated, so this method must not run
        // before that hook.
        iv_version_icon = (ImageView) view.findViewById(R.id.iv_version_icon);
        tv_version = (TextView) view.findViewById(R.id.tv_version);
        tv_city_name = (TextView) view.findViewById(R.id.tv_city_name);
        tv_release_ResidueNum = (TextView) view.findViewById(R.id.tv_release_residueNum);
        tv_refresh_ResidueNum = (TextView) view.findViewById(R.id.tv_refresh_residueNum);
        tv_store_ResidueNum = (TextView) view.findViewById(R.id.tv_store_residueNum);

        // An empty head-image URL falls back to the default photo instead of loading from the
        // network.
        if (!TextUtils.isEmpty(myInfo.getData().getAgentInfo().getAgentHeadImage().getAuthenticationImgURL())) {
            xUtilsImageUtils.display(civ_my_photo, myInfo.getData().getAgentInfo().getAgentHeadImage().getAuthenticationImgURL(), true);
        } else {
            civ_my_photo.setImageResource(R.mipmap.myself_default_photo);     //用于默认头像
        }

        tv_my_name.setText(myInfo.getData().getAgentInfo().getRealName());
        tv_my_date.setText(myInfo.getData().getProductInfo().getEndDate());
        tv_city_name.setText(myInfo.getData().getAgentInfo().getCityName());

        // INVISIBLE keeps the row's space, so the header does not shift when the agent has no
        // service area.
        if (myInfo.getData().getAgentInfo().getBizServices().isEmpty()) {
            ll_service_area.setVisibility(View.INVISIBLE);
        } else {
            ll_service_area.setVisibility(View.VISIBLE);
            tv_service_area.setText(myInfo.getData().getAgentInfo().getBizServices());
        }


        //有版本且身份、头像、品牌均已认证时显示续费入口和到期日期
        if (myInfo.getData().getProductInfo().getVersionState() != 0 && myInfo.getData().getAgentInfo().getSFRZ().getAuthentication() >= 1
                && myInfo.getData().getAgentInfo().getAgentHeadImage().getAuthentication() >= 1
                && myInfo.getData().getAgentInfo().getBrandInfo().getAuthentication() >= 1) {
            // Example: versionState 1 with identity, head image and brand authentication each at 1
            // or more shows the renew link and end date. versionState 0 hides them even when all
            // three are verified.
            tv_pay.setVisibility(View.VISIBLE);
            ll_date.setVisibility(View.VISIBLE);
        } else {
            tv_pay.setVisibility(View.GONE);
            // The renew link is removed from layout (GONE), while the date row keeps its space
            // (INVISIBLE).
            ll_date.setVisibility(View.INVISIBLE);
        }

        // Appending "" passes a String; setText with a bare int would be read as a string resource
        // id.
        tv_release_ResidueNum.setText(myInfo.getData().getProductInfo().getReleaseResidueNum() + "");
        tv_refresh_ResidueNum.setText(myInfo.getData().getProductInfo().getRefreshResidueNum() + "");
        tv_store_ResidueNum.setText(myInfo.getData().getProductInfo().getStoreResidueNum() + "");


        // Every badge below uses the same rule: authentication of 1 or more shows the "y" icon,
        // and anything lower shows the "n" icon.
        if (myInfo.getData().getAgentInfo().getBrandInfo().getAuthentication() >= 1) {
            //品牌信息认证已完成
            iv_store.setImageResource(R.mipmap.myself_store_y);//已认证
        } else {
            //品牌信息未认证
            iv_store.setImageResource(R.mipmap.myself_store_n);//未认证
        }
        if (myInfo.getData().getAgentInfo().getSFRZ().getAuthentication() >= 1) {
            //身份信息已认证
            iv_identification.setImageResource(R.mipmap.myself_identification_y);//已认证
        } else {
            //身份信息未认证
            iv_identification.setImageResource(R.mipmap.myself_identification_n);//未认证
        }
        if (myInfo.getData().getAgentInfo().getZYZGRZ().getAuthentication() >= 1) {
            //资质信息已认证
            iv_qualification.setImageResource(R.mipmap.myself_qualification_y);//已认证
        } else {
            //资质信息未认证
            iv_qualification.setImageResource(R.mipmap.myself_qualification_n);//未认证
        }
        if (myInfo.getData().getAgentInfo().getMPRZ().getAuthentication() >= 1) {
            //名片信息已认证
            iv_card.setImageResource(R.mipmap.myself_card_y);//已认证
        } else {
            //名片信息未认证
            iv_card.setImageResource(R.mipmap.myself_card_n);//未认证
        }


        // 身份，头像，品牌均已认证时显示版本
        if (myInfo.getData().getAgentInfo().getSFRZ().getAuthentication() >= 1 && myInfo.getData().getAgentInfo().getAgentHeadImage().getAuthentication() >= 1
                && myInfo.getData().getAgentInfo().getBrandInfo().getAuthentication() >= 1) {
            // The version badge has a narrower condition than the renew link: versionState is not
            // checked here, so a trial (state 0) is shown too.
            iv_version_icon.setVisibility(View.VISIBLE);
            tv_version.setVisibility(View.VISIBLE);
            tv_version.setText(myInfo.getData().getProductInfo().getVersion());
            //判断版本
            switch (myInfo.getData().getProductInfo().getVersionState()) {
                // Only states 0 to 3 have icons; any other value leaves whatever icon the view
                // already had.
                case 0:
                    iv_version_icon.setImageResource(R.mipmap.version_try);//试用
                    break;
                case 1:
                    iv_version_icon.setImageResource(R.mipmap.version_standard);//标准
                    break;
                case 2:
                    iv_version_icon.setImageResource(R.mipmap.version_flagship);//旗舰
                    break;
                case 3:
                    iv_version_icon.setImageResource(R.mipmap.version_supreme);//至尊
                    break;
            }
        } else {
            // INVISIBLE rather than GONE keeps the header width stable while verification is
            // incomplete.
            iv_version_icon.setVisibility(View.INVISIBLE);
            tv_version.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binds the header views that initView, showTipMask and onClick rely on. Each HttpMyHome
        // response redraws through initView, which writes to these views.
        ll_layout_center = (LinearLayout) view.findViewById(R.id.ll_layout_center);
        civ_my_photo = (CircleImageView) view.findViewById(R.id.civ_my_photo);
        tv_pay = (TextView) view.findViewById(R.id.tv_my_pay);
        tv_my_name = (TextView) view.findViewById(R.id.tv_my_name);
        ll_date = (LinearLayout) view.findViewById(R.id.ll_date);
        tv_my_date = (TextView) view.findViewById(R.id.tv_my_date);
        tv_service_area = (TextView) view.findViewById(R.id.tv_service_area);
        iv_store = (ImageView) view.findViewById(R.id.iv_store);
        iv_identification = (ImageView) view.findViewById(R.id.iv_identification);
        iv_qualification = (ImageView) view.findViewById(R.id.iv_qualification);
        iv_card = (ImageView) view.findViewById(R.id.iv_card);
        ll_service_area = (LinearLayout) view.findViewById(R.id.ll_service_area);
        ll_layout_center = (LinearLayout) view.findViewById(R.id.ll_layout_center);
        // Keeps the centre block from taking clicks, so taps reach the badge views inside it.
        ll_layout_center.setClickable(false);

        civ_my_photo.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        ll_service_area.setOnClickListener(this);//服务区域
        iv_store.setOnClickListener(this);
        iv_identification.setOnClickListener(this);
        iv_qualification.setOnClickListener(this);
        iv_card.setOnClickListener(this);

        // 注册广播，服务区域变更后重新加载我的首页
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CHANGE_SERVICE");
        // Any CHANGE_SERVICE broadcast sent through LocalBroadcastManager reloads the whole header
        // from the server.
        localBroadcastManager.registerReceiver(serviceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                JUtils.Log("result","===================调用广播");
                HttpMyHome();
            }
        }, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second onDestroyView a no-op instead of unregistering
        // twice.
        if (serviceReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(serviceReceiver);
            serviceReceiver = null;
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.civ_my_photo:
                //我的头像
                startActivity(new Intent(getContext(), AgentInfoActivity.class));
                break;
            case R.id.ll_service_area:
                //服务区域
                if (myHomeInfo == null) break;
                Intent intent_service = new Intent(getContext(), ChooseCircleActivity.class);
                intent_service.putExtra("agentInfo", myHomeInfo.getData().getAgentInfo());
                // The result for this request code is not handled in onActivityResult, so it
                // causes no action here.
                startActivityForResult(intent_service, StoreVerifyActivity.SERVICE_CIRCLE);
                break;
            case R.id.iv_store:
                //品牌信息
                startActivity(new Intent(getContext(), StoreVerifyActivity.class));
                break;
            case R.id.iv_identification:
                //身份认证(未认证跳转审核中心，已认证跳转信息详情)
                HttpMyHome();
                if (myHomeInfo == null) break;
                // Authentication 0 opens the audit screen for uploading documents; any other value
                // opens the details screen with the agent info attached. The qualification and
                // card branches follow the same pattern.
                if (myHomeInfo.getData().getAgentInfo().getSFRZ().getAuthentication() == 0) {
                    Intent intentt = new Intent(getContext(), AuditActivity.class);
                    intentt.putExtra("type", "identifyAudit");
                    startActivity(intentt);
                } else {
                    Intent intents = new Intent(getContext(), OtherInformationVerifyActivity.class);
                    intents.putExtra("verifyType", "identification");
                    intents.putExtra("agentInfo", myHomeInfo.getData().getAgentInfo());
                    startActivity(intents);
                }
                break;
            case R.id.iv_qualification:
                //资质认证(未认证跳转审核中心，已认证跳转信息详情)
                HttpMyHome();
                if (myHomeInfo == null) break;
                if (myHomeInfo.getData().getAgentInfo().getZYZGRZ().getAuthentication() == 0) {
                    Intent intent2 = new Intent(getContext(), AuditActivity.class);
                    intent2.putExtra("type", "qualifyAudit");
                    startActivity(intent2);
                } else {
                    Intent intents = new Intent(getContext(), OtherInformationVerifyActivity.class);
                    intents.putExtra("verifyType", "qualification");
                    intents.putExtra("agentInfo", myHomeInfo.getData().getAgentInfo());
                    startActivity(intents);
                }
                break;
            case R.id.iv_card:
                //名片认证(未认证跳转审核中心，已认证跳转信息详情)
                HttpMyHome();
                if (myHomeInfo == null) break;
                if (myHomeInfo.getData().getAgentInfo().getMPRZ().getAuthentication() == 0) {
                    Intent intent1 = new Intent(getContext(), AuditActivity.class);
                    intent1.putExtra("type", "cardAudit");
                    startActivity(intent1);
                } else {
                    Intent intents = new Intent(getContext(), OtherInformationVerifyActivity.class);
                    intents.putExtra("verifyType", "card");
                    intents.putExtra("agentInfo", myHomeInfo.getData().getAgentInfo());
                    startActivity(intents);
                }
                break;

            case R.id.tv_my_pay:
                // 200 is the only state that lets the renew link open the product screen.
                if(LonginData.AuthenticationState!=200){
                    JUtils.Toast("信息正在审核中，请等待");
                    break;
                }
                Intent intent = new Intent(getActivity(), ProductsActivity.class);
                // Both positions are 0 here, while the grid's listing entry passes superPos 2, so
                // the two entries open different parts of the product screen.
                intent.putExtra("pos", 0);
                intent.putExtra("superPos", 0);
                startActivity(intent);
                break;

        }
    }


    //我的首页接口
    public void HttpMyHome() {
        // Every successful response replaces myHomeInfo and redraws the whole header. onFailure is
        // empty, so the previous data and views stay as they were.
        HttpBase.HttpGetMyHome(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                myHomeInfo = GsonUtils.toBean(result, MyHomeInfo.class);
                initView(myHomeInfo);
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }


    //我的—选项
    public void HttpGetMenu() {
        HttpBase.HttpGetMyMenu(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // A null body is skipped, so a failed parse never reaches the adapter.
                if (result != null) {
                    gridInfo = GsonUtils.toBean(result, MyHomeGridInfo.class);
                    // addAll appends to the list, so the grid is correct only because this request
                    // is made once per created view.
                    adapter.addAll(gridInfo.getData().getMyOperation());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String ex) {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x0005 equals the 0x005 used for the settings request; RESULT_OK from settings sends the
        // user to login and closes the host activity.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x0005) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }
    }


    /**
     * 显示蒙版
     */
    private void showTipMask() {
        // Both branches highlight the photo and the audit block; the service-area step is added
        // only when that row is visible, so the mask never points at an empty space.
        if (ll_service_area.getVisibility() == View.VISIBLE) {
            mHightLight = new HighLight(getActivity())
                    .addHighLight(R.id.civ_my_photo, R.layout.info_my_information, true, "bottom", new HighLight.OnPosCallback() {
                        @Override
                        public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                            // Places the tip relative to the photo's bounds. Example: left 20,
                            // width 60, top 100 and height 60 give rightMargin 80 and topMargin
                            // 70.
                            marginInfo.rightMargin = rectF.left + rectF.width();
                            marginInfo.topMargin = rectF.top - rectF.height() / 2;
                        }
                    })
                    .addHighLight(R.id.ll_layout_audit, R.layout.info_my_audit, false, "bottom", new HighLight.OnPosCallback() {
                        @Override
                        public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                            // right minus width equals rect.left, so the tip is left-aligned with
                            // the audit block and starts just below its bottom edge.
                            marginInfo.leftMargin = rectF.right - rectF.width();
                            marginInfo.topMargin = rectF.top + rectF.height();
                        }
                    });
                    mHightLight.addHighLight(R.id.ll_service_area, R.layout.info_my_service, false, "bottom", new HighLight.OnPosCallback() {
                        @Override
                        public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                            // Example: right 300 and width 200 give leftMargin 300 − 60 = 240; the
                            // bottom margin is raised by the row's height.
                            marginInfo.leftMargin = rectF.right - rectF.width() / 10 * 3;
                            marginInfo.bottomMargin = bottomMargin + rectF.height();
                        }
                    });
            mHightLight.show();
        } else {
            mHightLight = new HighLight(getActivity())
                    .addHighLight(R.id.civ_my_photo, R.layout.info_my_information, true, "bottom", new HighLight.OnPosCallback() {
                        @Override
                        public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                            marginInfo.rightMargin = rectF.left + rectF.width();
                            marginInfo.topMargin = rectF.top - rectF.height() / 2;
                        }
                    })
                    .addHighLight(R.id.ll_layout_audit, R.layout.info_my_audit, false, "bottom", new HighLight.OnPosCallback() {
                        @Override
                        public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                            marginInfo.leftMargin = rectF.right - rectF.width();
                            marginInfo.topMargin = rectF.top + rectF.height();
                        }
                    });
            mHightLight.show();
        }
    }

    /**
     * 点击事件
     * @param bean 被点击的菜单项
     */
    @Override
    public void onMyClick(MyHomeGridInfo.DataBean.MyOperationBean bean) {
        // Entries with isEnable 0 only show a toast, whatever their menu value.
        if (bean.getIsEnable() == 0) {
            JUtils.Toast("该功能尚未开放");
            return;
        }

        // Dispatches on the server-sent menu value; values outside 1 to 8 do nothing.
        switch (bean.getMenuValue()) {
            case 1:
                //房源管理
                if(LonginData.AuthenticationState!=200){
                    JUtils.Toast("信息正在审核中，请等待");
                    return;
                }
                Intent intent = new Intent(getActivity(), ProductsActivity.class);
                // superPos 2 with no pos extra, unlike the renew link, which sends both positions
                // as 0.
                intent.putExtra("superPos", 2);
                startActivity(intent);
                break;

            case 2:
                //新消息
                if(LonginData.AuthenticationState!=200){
                    JUtils.Toast("信息正在审核中，请等待");
                    return;
                }
                startActivity(new Intent(getActivity(), MyMessageActivity.class));
                break;

            case 3:
                //信用值
                if(LonginData.AuthenticationState!=200){
                    JUtils.Toast("信息正在审核中，请等待");
                    return;
                }
                startActivity(new Intent(getContext(), CreditsActivity.class));
                break;

            case 4:
                if(LonginData.AuthenticationState!=200){
                    JUtils.Toast("信息正在审核中，请等待");
                    return;
                }
                //投诉违规信息
                startActivity(new Intent(getContext(), IllegalInfoActivity.class));

                break;

            case 5:
                if(LonginData.AuthenticationState!=200){
                    JUtils.Toast("信息正在审核中，请等待");
                    return;
                }
                //统计分析
                startActivity(new Intent(getContext(), StatisticAnalysisActivity.class));
                break;

            case 6:
                if(LonginData.AuthenticationState!=200){
                    JUtils.Toast("信息正在审核中，请等待");
                    return;
                }
                //小区名片栏
                startActivity(new Intent(getContext(), NewsfeedActivity.class));
                break;

            case 7:
                //计算器
                startActivity(new Intent(getContext(), CalculatorActivity.class));
                break;

            case 8:
                //设置
                Intent intent1 = new Intent(getContext(), SettingActivity.class);
                // Passes the sub-operations of the last entry in the menu list, whichever entry
                // was tapped, so the server's list order decides what settings receives.
                int rt = gridInfo.getData().getMyOperation().size() ;
                intent1.putExtra("subOperation", (Serializable) gridInfo.getData().getMyOperation().get(rt - 1).getSubOperation());
                // onActivityResult matches this request code to decide whether to return to login.
                startActivityForResult(intent1, 0x005);
                break;

        }
    }
}
