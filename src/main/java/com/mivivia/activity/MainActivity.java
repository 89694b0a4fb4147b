/*
 * Runs the app's four-tab home screen. The bottom bar switches between the index, three and four
 * fragments. The second tab instead opens an animated panel where the user picks sell or rent and
 * a property kind, which launches the matching entry screen. onCreate registers a global broadcast
 * receiver, binds views, loads animations and starts two HTTP requests whose replies land in the
 * info field and in the static LonginData. Every tab change goes through setColor for the bar's
 * look and switchContent for the fragment swap, with mFragment as the only record of which
 * fragment is visible. Tabs two and three are gated by menu flags and by the authentication state
 * in info, and no tab but index acts until info has loaded.
 */
package com.mivivia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activityrental.RentalHouseActivity;
import com.mivivia.activityrental.RentalHouseBasicInfoActivity;
import com.mivivia.activityrental.RentalOfficeBuildingBasicInfoActivity;
import com.mivivia.activityrental.RentalShopBasicInfoActivity;
import com.mivivia.activityrental.RentalVillaBasicInfoActivity;
import com.mivivia.activityresold.OfficeBuildingBasicInfoActivity;
import com.mivivia.activityresold.ReSoldHouseActivity;
import com.mivivia.activityresold.ResidenceHouseBasicInfoActivity;
import com.mivivia.activityresold.ShopBasicInfoActivity;
import com.mivivia.activityresold.VillaBasicInfoActivity;
import com.mivivia.entity.LonginData;
import com.mivivia.entity.ReZhengInfo;
import com.mivivia.entity.SaleserInfoByMobileInfo;
import com.mivivia.fragment.FourFragment;
import com.mivivia.fragment.IndexFragment;
import com.mivivia.fragment.ThreeFragment;
import com.mivivia.fragment.TwoFragment;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyActivityManager;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.SPUtils;
import com.jude.utils.JUtils;

import qiu.niorgai.StatusBarCompat;

/**
 * Listens for clicks on every view it binds, and acts as IndexFragment's OnEditerListener, so the
 * index fragment drives the delete bar and the tooltip overlay through the callbacks below.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, IndexFragment.OnEditerListener {
    private LinearLayout index, two, three, four;
    private LinearLayout mPanelView, ll_type;
    private ImageView mCloseButton;
    private Button btn_sell_info, btn_rent_info, btn_edit_info, btn_edit_description, btn_edit_image, btn_edit_label;
    private TextView index_text, two_text, three_text, four_text;
    private ImageView index_image, two_image, three_image, four_image;
    private IndexFragment indexfragment;
    private TwoFragment twoFragment;
    private ThreeFragment threeFragment;
    private FourFragment fourFragment;
    private Animation mCloseRotateAnimation, mButtonInAnimation, mButtonOutAnimation;
    /**
     * Holds the fragment currently shown. It starts as an empty Fragment that is never added, so
     * the first switchContent has something to hide; after that only switchContent assigns it.
     */
    private Fragment mFragment;
    /**
     * Shared by the panel's edit buttons; each tap overwrites it with a new Intent before starting
     * it.
     */
    private Intent intent1;
    private LinearLayout delete_text, layout_bottom, layout_no_net;
    private TextView delete_t, back_bottom;
    private RelativeLayout layout_tm;
    /**
     * Set when onTSMore shows the tooltip overlay so that onBackPressed dismisses the overlay
     * first; it is cleared only there.
     */
    private boolean tsmore = false;
    /**
     * Copied from the release broadcast's extras just before launching the resale or rental
     * screen. HouseTypes holds that extra and is separate from the panel's HouseType below.
     */
    private int ReleaseState, HouseTypes;
    /**
     * Holds the last parsed authentication reply. It is null until the first request succeeds, and
     * the tab handlers treat null as data still loading.
     */
    private ReZhengInfo info;
    // 发布类型：-1 未选择，1 出售，0 出租
    private int HouseType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout is set. Receiver callbacks run on the main thread, so none
        // can reach the view fields before onCreate has finished assigning them.
        registerBoradcastReceiver();
        setContentView(R.layout.activity_main);
        MyActivityManager.getActivityStack();
        initView();
        // initViewEdit binds the panel views that closePanelView and the receiver's release branch
        // read, and initAnimation loads the animations openPanelView starts; both must run before
        // any panel can open.
        initViewEdit();
        initAnimation();
        // Its result goes only to LonginData. A failure is ignored and is not retried here.
        HttpGetMySaleserInfoByMobile();
    }

    /**
     * Handles the five actions added in registerBoradcastReceiver; the "page" extra picks the tab
     * and defaults to 1, the index tab.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int pager = intent.getIntExtra("page", 1);
            // Tab switch request. Page 2 opens the publish panel rather than showing TwoFragment,
            // page 4 also sends the local "CHANGE_SERVICE" broadcast after FourFragment is shown,
            // and any other page does nothing.
            if (action.equals("切换界面")) {
                switch (pager) {
                    case 1:
                        setColor(true, false, false, false);
                        switchContent(mFragment, indexfragment);
                        break;
                    case 2:
                        setColor(false, true, false, false);
                        openPanelView();
                        break;
                    case 3:
                        setColor(false, false, true, false);
                        switchContent(mFragment, threeFragment);
                        break;
                    case 4:
                        setColor(false, false, false, true);
                        switchContent(mFragment, fourFragment);
                        sendBroad();
                        break;
                }
            } else if (action.equals("com.mivivia.release")) {
                // If the panel is showing, it is closed and the index tab restored before the new
                // screen starts.
                if (mPanelView.getVisibility() == View.VISIBLE) {
                    closePanelView();
                    setColor(true, false, false, false);
                    switchContent(mFragment, indexfragment);
                }
                ReleaseState = intent.getIntExtra("ReleaseState", 0);
                HouseTypes = intent.getIntExtra("HouseType", 0);
                // A HouseType extra of 1 starts ReSoldHouseActivity. Any other value, including a
                // missing extra that defaults to 0, starts RentalHouseActivity. This local intent1
                // shadows the field.
                Intent intent1;
                if(HouseTypes==1){
                    intent1 = new Intent(MainActivity.this, ReSoldHouseActivity.class);
                    intent1.putExtra("ReleaseState", ReleaseState);
                }else {
                    intent1 = new Intent(MainActivity.this, RentalHouseActivity.class);
                    intent1.putExtra("ReleaseState", ReleaseState);
                }
                startActivity(intent1);
            } else if (action.equals("更新电话号码")) {
                // Clears the static login data, stores isLogin as false and closes this screen.
                LonginData.clear();
                SPUtils.put(MainActivity.this, "isLogin", false);
                finish();
            } else if ("com.mivivia.nonet".equals(action)) {
                // The network actions only toggle the no-network banner; tapping the banner opens
                // the system wireless settings.
                layout_no_net.setVisibility(View.VISIBLE);
            } else if ("com.mivivia.net".equals(action)) {
                layout_no_net.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Binds the tab bar, delete bar and overlay views, sets up the fragments, shows the index tab
     * and starts the authentication request.
     */
    public void initView() {
        mFragment = new Fragment();
        // 获取控件
        index = (LinearLayout) findViewById(R.id.index);
        two = (LinearLayout) findViewById(R.id.two);
        three = (LinearLayout) findViewById(R.id.three);
        four = (LinearLayout) findViewById(R.id.four);
        index_text = (TextView) findViewById(R.id.index_text);
        index_image = (ImageView) findViewById(R.id.index_image);
        two_text = (TextView) findViewById(R.id.two_text);
        two_image = (ImageView) findViewById(R.id.two_image);
        three_text = (TextView) findViewById(R.id.three_text);
        three_image = (ImageView) findViewById(R.id.three_image);
        four_text = (TextView) findViewById(R.id.four_text);
        four_image = (ImageView) findViewById(R.id.four_image);
        delete_text = (LinearLayout) findViewById(R.id.delete_text);
        delete_t = (TextView) findViewById(R.id.delete_t);
        back_bottom = (TextView) findViewById(R.id.back_bottom);
        layout_bottom = (LinearLayout) findViewById(R.id.layout_bottom);
        layout_tm = (RelativeLayout) findViewById(R.id.layout_tm);
        layout_no_net = (LinearLayout) findViewById(R.id.layout_no_net);

        layout_no_net.setOnClickListener(this);
        back_bottom.setOnClickListener(this);
        layout_tm.setOnClickListener(this);
        index.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        delete_t.setOnClickListener(this);
        // 初始化页面
        if (indexfragment == null) indexfragment = new IndexFragment();
        if (twoFragment == null) twoFragment = new TwoFragment();
        if (threeFragment == null) threeFragment = new ThreeFragment();
        if (fourFragment == null) fourFragment = new FourFragment();
        // After a restore, three and four may come back added and visible; hiding them here keeps
        // them from overlapping the index fragment, which switchContent then shows.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        if (threeFragment.isAdded()) restored.hide(threeFragment);
        if (fourFragment.isAdded()) restored.hide(fourFragment);
        restored.commitAllowingStateLoss();
        // mFragment is still the unadded placeholder here, so this hides it and adds or shows
        // indexfragment.
        switchContent(mFragment, indexfragment);
        setColor(true, false, false, false);
        // Starts the request whose reply fills info. Until it arrives, taps on tabs two to four
        // only show a loading toast.
        HttpGetAgentAuthenticationInfo();

    }

    @Override
    protected void onActivityResult(int requestCode, int pager, Intent data) {
        super.onActivityResult(requestCode, pager, data);
        switch (pager) {
            case 1:
                setColor(true, false, false, false);
                switchContent(mFragment, indexfragment);
                break;
            case 2:
                setColor(false, true, false, false);
                break;
            case 3:
                setColor(false, false, true, false);
                switchContent(mFragment, threeFragment);
                break;
            case 4:
                setColor(false, false, false, true);
                switchContent(mFragment, fourFragment);
                break;
            case 5:
                setColor(false, false, false, true);
                switchContent(mFragment, fourFragment);
                break;
        }

    }

    /**
     * 切换界面
     */
    public void switchContent(Fragment from, Fragment to) {
        // Does nothing when the target is already current, so repeated taps on the same tab create
        // no transaction.
        if (mFragment != to) {
            mFragment = to;
            // Commits allow state loss, so a switch requested after the state is saved, such as
            // one from the broadcast receiver, does not throw; such a change may be lost.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A fragment not yet added is added to fragment_container; one already added is just
            // shown again, keeping its views and state.
            if (!to.isAdded()) { // 先判断是否被add过
                // Leaving FourFragment removes it instead of hiding it. Its isAdded then becomes
                // false, so the next visit to tab four adds it again and rebuilds its view, while
                // the other fragments are only hidden.
                if (from != fourFragment) {
                    transaction.hide(from).add(R.id.fragment_container, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    transaction.remove(from).add(R.id.fragment_container, to)
                            .commitAllowingStateLoss(); // 移除当前的fragment，add下一个到Activity中
                }
            } else {
                if (from != fourFragment) {
                    transaction.hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
                } else {
                    transaction.remove(from).show(to).commitAllowingStateLoss(); // 移除当前的fragment，显示下一个
                }
            }
        }
    }

    /**
     * 设置选中状态
     */

    public void setColor(boolean boo1, boolean boo2, boolean boo3, boolean boo4) {
        // Selected state is set on all four tabs straight from the flags, but text, icons and
        // status bar follow only the first true flag in order. If every flag is false, only the
        // selected states change.
        index.setSelected(boo1);
        two.setSelected(boo2);
        three.setSelected(boo3);
        four.setSelected(boo4);
        if (boo1) {
            index_text.setTextColor(getResources().getColor(R.color.index_tittle));
            two_text.setTextColor(Color.GRAY);
            three_text.setTextColor(Color.GRAY);
            four_text.setTextColor(Color.GRAY);
            index_image.setImageResource(R.mipmap.homepage_selected);
            two_image.setImageResource(R.mipmap.announce);
            three_image.setImageResource(R.mipmap.answer);
            four_image.setImageResource(R.mipmap.mine);
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"), 0);
        } else if (boo2) {
            index_text.setTextColor(Color.GRAY);
            two_text.setTextColor(getResources().getColor(R.color.index_tittle));
            three_text.setTextColor(Color.GRAY);
            four_text.setTextColor(Color.GRAY);
            index_image.setImageResource(R.mipmap.homepage);
            two_image.setImageResource(R.mipmap.announce_selected);
            three_image.setImageResource(R.mipmap.answer);
            four_image.setImageResource(R.mipmap.mine);
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"), 0);
        } else if (boo3) {
            index_text.setTextColor(Color.GRAY);
            two_text.setTextColor(Color.GRAY);
            three_text.setTextColor(getResources().getColor(R.color.index_tittle));
            four_text.setTextColor(Color.GRAY);
            index_image.setImageResource(R.mipmap.homepage);
            two_image.setImageResource(R.mipmap.announce);
            three_image.setImageResource(R.mipmap.answer_selected);
            four_image.setImageResource(R.mipmap.mine);
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"), 0);
        } else if (boo4) {
            index_text.setTextColor(Color.GRAY);
            two_text.setTextColor(Color.GRAY);
            three_text.setTextColor(Color.GRAY);
            four_text.setTextColor(getResources().getColor(R.color.index_tittle));
            index_image.setImageResource(R.mipmap.homepage);
            two_image.setImageResource(R.mipmap.announce);
            three_image.setImageResource(R.mipmap.answer);
            four_image.setImageResource(R.mipmap.mine_selected);
            // Tab four alone gets its own status bar colour; the other three use white.
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#3492E9"), 0);
        }
    }

    // 点击监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.index:
                // The index tab re-requests authentication on every tap. It switches only once
                // info exists; otherwise it shows the loading toast and waits for the reply.
                if (info != null) {
                    HttpGetAgentAuthenticationInfo();
                    setColor(true, false, false, false);
                    switchContent(mFragment, indexfragment);
                } else {
                    HttpGetAgentAuthenticationInfo();
                    JUtils.Toast("数据加载中，请稍后");
                }
                break;
            case R.id.two:
                // Menu flags are read only when LonginData.list holds more than three entries.
                // Entry 1 is checked by its menu name, so with a shorter list, a different name or
                // a nonzero IsEnable the tab carries on.
                if (LonginData.list != null && LonginData.list.size() > 3) {
                    if("发布".equals(LonginData.list.get(1).getMenuName())&&LonginData.list.get(1).getIsEnable() == 0) {
                        JUtils.Toast("该功能尚未开放");
                        return;
                    }
                }
                if (info != null) {
                    // Any authentication state other than 200 is copied into LonginData, opens
                    // RenZhengActivity for result with request code 5 and leaves the tab
                    // unchanged. Its result then arrives in onActivityResult.
                    if (info.getData().getAuthenticationState() != 200) {
                        LonginData.AuthenticationState = info.getData().getAuthenticationState();
                        Intent intent = new Intent(MainActivity.this, RenZhengActivity.class);
                        intent.putExtra("ReZhengInfo", info);
                        startActivityForResult(intent, 5);
                        return;
                    }
                    setColor(false, true, false, false);
                    openPanelView();
                } else {
                    JUtils.Toast("数据加载中，请稍后");
                }

                break;
            case R.id.three:
                // Uses the same gate as tab two, but checks entry 2 of the menu list against its
                // own menu name.
                if (LonginData.list != null && LonginData.list.size() > 3) {
                    if("问答".equals(LonginData.list.get(2).getMenuName())&&LonginData.list.get(2).getIsEnable() == 0) {
                        JUtils.Toast("该功能尚未开放");
                        return;
                    }
                }
                if (info != null) {
                    if (info.getData().getAuthenticationState() != 200) {
                        LonginData.AuthenticationState = info.getData().getAuthenticationState();
                        Intent intent = new Intent(MainActivity.this, RenZhengActivity.class);
                        intent.putExtra("ReZhengInfo", info);
                        startActivityForResult(intent, 5);
                        return;
                    }
                    setColor(false, false, true, false);
                    switchContent(mFragment, threeFragment);
                } else {
                    JUtils.Toast("数据加载中，请稍后");
                }
                break;
            case R.id.four:
                // Tab four only needs info to be loaded; it has no menu or authentication check.
                if (info != null) {
                    setColor(false, false, false, true);
                    switchContent(mFragment, fourFragment);
                } else {
                    JUtils.Toast("数据加载中，请稍后");
                }
                break;
            case R.id.delete_t:
                // Sends the global "com.mivivia.delete" broadcast, which this screen does not act
                // on itself. delete_t becomes clickable only once onDeleteVisb reports a nonzero
                // count.
                Intent intent = new Intent();
                intent.setAction("com.mivivia.delete");
                sendBroadcast(intent);
                break;
            case R.id.back_bottom:
                // Leaves delete mode by hiding the delete bar, restoring the tab bar and sending
                // "com.mivivia.showtab" globally, the same steps onBackPressed takes.
                delete_text.setVisibility(View.GONE);
                layout_bottom.setVisibility(View.VISIBLE);
                Intent delete = new Intent();
                delete.setAction("com.mivivia.showtab");
                sendBroadcast(delete);
                break;
            case R.id.layout_no_net:
                startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                break;
            case R.id.layout_tm:
                // Removes the tooltip views added by onTSMore and hides the overlay.
                layout_tm.removeAllViews();
                layout_tm.setVisibility(View.GONE);
                break;
            case R.id.close:
                // Opening the panel never changes mFragment, so closing it reselects whichever of
                // three, four or index was showing before. For index this only recolours the bar,
                // because switchContent skips the current fragment.
                closePanelView();
                if (mFragment instanceof ThreeFragment) {
                    setColor(false, false, true, false);
                    switchContent(mFragment, threeFragment);
                } else if (mFragment instanceof FourFragment) {
                    setColor(false, false, false, true);
                    switchContent(mFragment, fourFragment);
                } else {
                    setColor(true, false, false, false);
                    switchContent(mFragment, indexfragment);
                }
                break;

            case R.id.btn_sell_info:
                // Choosing sell or rent sets HouseType for the kind buttons, reveals the ll_type
                // row and swaps backgrounds. The drawable with the trailing s marks the chosen
                // button, and closePanelView restores the plain pair.
                HouseType = 1;
                ll_type.setVisibility(View.VISIBLE);

                btn_sell_info.setBackgroundResource(R.drawable.circle_button_edit_yellows);
                btn_rent_info.setBackgroundResource(R.drawable.circle_button_edit_label);
                break;
            case R.id.btn_rent_info:
                HouseType = 0;
                ll_type.setVisibility(View.VISIBLE);

                btn_sell_info.setBackgroundResource(R.drawable.circle_button_edit_yellow);
                btn_rent_info.setBackgroundResource(R.drawable.circle_button_edit_labels);
                break;

            case R.id.btn_edit_info:
                // Each kind button starts the resale screen when HouseType is 1 and the rental
                // screen when it is 0, always passing HouseCode -1; while HouseType is still -1 it
                // only shows a toast. This button opens the residence screens and also passes
                // House 1.
                if (HouseType == 1) {
                    intent1 = new Intent(MainActivity.this, ResidenceHouseBasicInfoActivity.class);
                    intent1.putExtra("HouseCode", -1);
                    intent1.putExtra("House", 1);
                    startActivity(intent1);
                } else if (HouseType == 0) {
                    intent1 = new Intent(MainActivity.this, RentalHouseBasicInfoActivity.class);
                    intent1.putExtra("HouseCode", -1);
                    intent1.putExtra("House", 1);
                    startActivity(intent1);
                } else {
                    JUtils.Toast("请选择一个发布类型");
                }
                break;
            case R.id.btn_edit_label:
                // Opens the office building screens.
                if (HouseType == 1) {
                    intent1 = new Intent(MainActivity.this, OfficeBuildingBasicInfoActivity.class);
                    intent1.putExtra("HouseCode", -1);
                    startActivity(intent1);
                } else if (HouseType == 0) {
                    intent1 = new Intent(MainActivity.this, RentalOfficeBuildingBasicInfoActivity.class);
                    intent1.putExtra("HouseCode", -1);
                    startActivity(intent1);

                } else {
                    JUtils.Toast("请选择一个发布类型");
                }
                break;
            case R.id.btn_edit_image:
                // Opens the shop screens.
                if (HouseType == 1) {
                    intent1 = new Intent(MainActivity.this, ShopBasicInfoActivity.class);
                    intent1.putExtra("HouseCode", -1);
                    startActivity(intent1);
                } else if (HouseType == 0) {
                    intent1 = new Intent(MainActivity.this, RentalShopBasicInfoActivity.class);
                    intent1.putExtra("HouseCode", -1);
                    startActivity(intent1);

                } else {
                    JUtils.Toast("请选择一个发布类型");
                }
                break;
            case R.id.btn_edit_description:
                // Opens the villa screens.
                if (HouseType == 1) {
                    intent1 = new Intent(MainActivity.this, VillaBasicInfoActivity.class);
                    intent1.putExtra("HouseCode", -1);
                    startActivity(intent1);
                } else if (HouseType == 0) {
                    intent1 = new Intent(MainActivity.this, RentalVillaBasicInfoActivity.class);
                    intent1.putExtra("HouseCode", -1);
                    startActivity(intent1);

                } else {
                    JUtils.Toast("请选择一个发布类型");
                }
                break;
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Runs whenever the fragment manager attaches a child fragment, including restored ones
        // during super.onCreate, which is before initView. Only a still-null field is filled, so
        // the first instance of each type wins.
        super.onAttachFragment(fragment);
        if (indexfragment == null && fragment instanceof IndexFragment) {
            indexfragment = (IndexFragment) fragment;
        } else if (twoFragment == null && fragment instanceof TwoFragment) {
            twoFragment = (TwoFragment) fragment;
        } else if (threeFragment == null && fragment instanceof ThreeFragment) {
            threeFragment = (ThreeFragment) fragment;
        } else if (fourFragment == null && fragment instanceof FourFragment) {
            fourFragment = (FourFragment) fragment;
        }
    }

    /**
     * 编辑
     */
    @Override
    public void onShowEditer() {
        // Enters delete mode from IndexFragment. The tab bar becomes INVISIBLE, so it keeps its
        // layout space, and the delete bar appears with delete_t greyed and unclickable until
        // onDeleteVisb reports a selection.
        layout_bottom.setVisibility(View.INVISIBLE);
        delete_text.setVisibility(View.VISIBLE);
        delete_t.setTextColor(Color.GRAY);
        delete_t.setClickable(false);
    }

    /**
     * 判断备选设置
     */
    @Override
    public void onDeleteVisb(int num) {
        // num is the count reported by IndexFragment. A value of 0 disables delete_t; any other
        // value, negative included, enables it in the title colour.
        if (num == 0) {
            delete_t.setTextColor(Color.GRAY);
            delete_t.setClickable(false);
        } else {
            delete_t.setTextColor(getResources().getColor(R.color.index_tittle));
            delete_t.setClickable(true);
        }
    }

    /**
     * tip展示  弹窗 
     *
     * @param x x轴
     * @param y y轴
     */
    @Override
    public void onTSMore(int x, int y) {
        // Draws the tooltip overlay on layout_tm: a white-backed square image one third of the
        // screen width wide at x, y, plus a centred hint line above or below it.
        TextView textView = new TextView(MainActivity.this);
        String text = "被删除功能可在“+”中，再次添加到首页";
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A point in the lower half puts the text 60dp above y; otherwise the text goes below the
        // image, whose height is screen width / 3. For a 1080 by 1920 screen, y = 1200 gives a top
        // margin of 1200 - dip2px(60), and y = 400 gives 360 + 400 + dip2px(60).
        if (y >= JUtils.getScreenHeight() / 2) {
            layoutParams.setMargins(0, y - JUtils.dip2px(60), 0, 0);
        } else {
            layoutParams.setMargins(0, JUtils.getScreenWidth() / 3 + y + JUtils.dip2px(60), 0, 0);
        }
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Views are only added here and never cleared, so a second call before the overlay is
        // dismissed stacks another text and image pair.
        layout_tm.addView(textView, layoutParams);
        ImageView imageView = new ImageView(MainActivity.this);
        imageView.setImageResource(R.mipmap.indexmore);
        imageView.setBackgroundResource(R.color.white);
        RelativeLayout.LayoutParams imageLP = new RelativeLayout.LayoutParams(JUtils.getScreenWidth() / 3,
                JUtils.getScreenWidth() / 3);
        imageLP.setMargins(x, y, 0, 0);
        layout_tm.addView(imageView, imageLP);
        layout_tm.setVisibility(View.VISIBLE);
        tsmore = true;
    }

    @Override
    public void onBackPressed() {
        // Back unwinds one layer per press, in this order: tooltip overlay, delete mode, publish
        // panel, and finally finishing the activity.
        if (tsmore) {
            tsmore = false;
            layout_tm.removeAllViews();
            layout_tm.setVisibility(View.GONE);
        } else if (delete_text.getVisibility() == View.VISIBLE) {
            delete_text.setVisibility(View.GONE);
            layout_bottom.setVisibility(View.VISIBLE);
            Intent delete = new Intent();
            delete.setAction("com.mivivia.showtab");
            sendBroadcast(delete);
        } else {
            if (mPanelView.getVisibility() == View.VISIBLE) {
                // Restores the tab that was showing before the panel opened, the same way the
                // close button does.
                closePanelView();
                if (mFragment instanceof ThreeFragment) {
                    setColor(false, false, true, false);
                    switchContent(mFragment, threeFragment);
                } else if (mFragment instanceof FourFragment) {
                    setColor(false, false, false, true);
                    switchContent(mFragment, fourFragment);
                } else {
                    setColor(true, false, false, false);
                    switchContent(mFragment, indexfragment);
                }
            } else {
                finish();
            }
        }
    }

    public void HttpGetMySaleserInfoByMobile() {
        HttpBase.HttpGetMySaleserInfoByMobile(new MyCallBack() {
            @Override
            public void onOkSuccess(String data) {
                // Parses the response body with Gson into SaleserInfoByMobileInfo and hands it to
                // LonginData.setInfo; this screen never reads it back.
                SaleserInfoByMobileInfo binfo = GsonUtils.toBean(data, SaleserInfoByMobileInfo.class);
                LonginData.setInfo(binfo);
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    // 变量初始化
    public void initViewEdit() {
        mPanelView = (LinearLayout) findViewById(R.id.panel);
        ll_type = (LinearLayout) findViewById(R.id.ll_type);
        mCloseButton = (ImageView) findViewById(R.id.close);
        btn_sell_info = (Button) findViewById(R.id.btn_sell_info);
        btn_rent_info = (Button) findViewById(R.id.btn_rent_info);
        btn_edit_info = (Button) findViewById(R.id.btn_edit_info);
        btn_edit_description = (Button) findViewById(R.id.btn_edit_description);
        btn_edit_image = (Button) findViewById(R.id.btn_edit_image);
        btn_edit_label = (Button) findViewById(R.id.btn_edit_label);
        btn_sell_info.setOnClickListener(this);
        btn_rent_info.setOnClickListener(this);

        // mCloseButton has the id R.id.close, which routes its taps to the close case in onClick.
        mCloseButton.setOnClickListener(this);
        btn_edit_info.setOnClickListener(this);
        btn_edit_description.setOnClickListener(this);
        btn_edit_image.setOnClickListener(this);
        btn_edit_label.setOnClickListener(this);
    }

    // 加载动画
    private void initAnimation() {
        // The six panel buttons all share these same Animation instances.
        mButtonInAnimation = AnimationUtils.loadAnimation(this, R.anim.button_in);
        mButtonOutAnimation = AnimationUtils.loadAnimation(this, R.anim.button_out);
        mCloseRotateAnimation = AnimationUtils.loadAnimation(this, R.anim.close_rotate);
        mButtonOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel is hidden only when the out animation ends, so closePanelView never
                // sets it GONE itself and the buttons stay visible while they animate out.
                mPanelView.setVisibility(View.GONE);
            }
        });

    }

    // 显示编辑选项
    public void openPanelView() {
        // Shows the panel, plays the in animation on all six buttons and rotates the close button.
        // HouseType keeps whatever was chosen before.
        mPanelView.setVisibility(View.VISIBLE);
        btn_sell_info.startAnimation(mButtonInAnimation);
        btn_rent_info.startAnimation(mButtonInAnimation);
        btn_edit_info.startAnimation(mButtonInAnimation);
        btn_edit_description.startAnimation(mButtonInAnimation);
        btn_edit_image.startAnimation(mButtonInAnimation);
        btn_edit_label.startAnimation(mButtonInAnimation);
        mCloseButton.startAnimation(mCloseRotateAnimation);
    }

    // 影藏编辑选项
    public void closePanelView() {
        btn_sell_info.startAnimation(mButtonOutAnimation);
        btn_rent_info.startAnimation(mButtonOutAnimation);
        btn_edit_info.startAnimation(mButtonOutAnimation);
        btn_edit_description.startAnimation(mButtonOutAnimation);
        btn_edit_image.startAnimation(mButtonOutAnimation);
        btn_edit_label.startAnimation(mButtonOutAnimation);
        // Hides the kind row and resets both type buttons to their plain backgrounds but leaves
        // HouseType unchanged. mPanelView becomes GONE later, through the out animation's
        // listener.
        ll_type.setVisibility(View.GONE);
        btn_sell_info.setBackgroundResource(R.drawable.circle_button_edit_yellow);
        btn_rent_info.setBackgroundResource(R.drawable.circle_button_edit_label);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call made in onCreate.
        unregisterReceiver(mBroadcastReceiver);
    }

    public void HttpGetAgentAuthenticationInfo() {
        HttpBase.HttpGetAgentAuthenticationInfo(new MyCallBack() {
            @Override
            public void onOkSuccess(String data) {
                // Replaces info on every success and mirrors the state into LonginData. Any state
                // other than 200 opens RenZhengActivity with request code 5 at once, so each index
                // tap can reopen it while the state stays that way.
                info = GsonUtils.toBean(data, ReZhengInfo.class);
                LonginData.AuthenticationState = info.getData().getAuthenticationState();
                if (info.getData().getAuthenticationState() != 200) {
                    Intent intent = new Intent(MainActivity.this, RenZhengActivity.class);
                    intent.putExtra("ReZhengInfo", info);
                    startActivityForResult(intent, 5);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    public void registerBoradcastReceiver() {
        // Builds the filter for the five actions mBroadcastReceiver handles; the receiver is
        // registered globally rather than through LocalBroadcastManager, and onDestroy unregisters
        // it.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("切换界面");
        myIntentFilter.addAction("com.mivivia.release");
        myIntentFilter.addAction("更新电话号码");
        myIntentFilter.addAction("com.mivivia.nonet");
        myIntentFilter.addAction("com.mivivia.net");
        // 注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    public void sendBroad() {
        // "CHANGE_SERVICE" goes through LocalBroadcastManager, so only receivers registered
        // locally in this process get it, unlike the global broadcasts sent from onClick.
        Intent intent = new Intent("CHANGE_SERVICE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
