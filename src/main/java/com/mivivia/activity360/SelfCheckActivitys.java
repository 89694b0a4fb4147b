/*
 * Runs a self-inspection screen that fetches an inspection report and plays a one-shot frame
 * animation during a fixed 1.5 s countdown. When the countdown ends, it fills the list and the
 * level text from that report. Rows report taps through OnDo, which either opens the resale
 * listing screen in one of two release states or opens a publish panel. In that panel the user
 * first picks sell or rent, which sets HouseType, and then one of four property kinds, each
 * starting the matching sale or rental basic-info screen. The panel closes from its close button,
 * the back key or a com.mivivia.release broadcast, and the report is fetched again whenever the
 * screen restarts.
 */
package com.mivivia.activity360;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.activityrental.RentalHouseBasicInfoActivity;
import com.mivivia.activityrental.RentalOfficeBuildingBasicInfoActivity;
import com.mivivia.activityrental.RentalShopBasicInfoActivity;
import com.mivivia.activityrental.RentalVillaBasicInfoActivity;
import com.mivivia.activityresold.OfficeBuildingBasicInfoActivity;
import com.mivivia.activityresold.ReSoldHouseActivity;
import com.mivivia.activityresold.ResidenceHouseBasicInfoActivity;
import com.mivivia.activityresold.ShopBasicInfoActivity;
import com.mivivia.activityresold.VillaBasicInfoActivity;
import com.mivivia.adapter.SelfCheckAdapter;
import com.mivivia.entity.SelfInspectionInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import it.gmariotti.recyclerview.adapter.ScaleInAnimatorAdapter;

import java.io.IOException;
import java.io.InputStream;

import qiu.niorgai.StatusBarCompat;

public class SelfCheckActivitys extends BaseActivity implements View.OnClickListener, SelfCheckAdapter.OnItemViewClickListener {

    private RelativeLayout rl_self_check;
    private ImageView iv_back;
    private ImageView iv_self_check_record;
    private ImageView iv_self_check_anim;
    private TextView tv_self_check_level;
    private TextView tv_top;
    private TextView tv_operate_record;
    private EasyRecyclerView erv_self_check_list;
    /**
     * Inner adapter. The recycler view holds it wrapped in a ScaleInAnimatorAdapter, while clicks
     * and data changes go through this one.
     */
    private SelfCheckAdapter adapter;
    private Intent intent1;
    /**
     * Last parsed report; MyCount.onFinish reads it, so it must be set before the timer starts.
     */
    private SelfInspectionInfo selfInspectionInfo;
    /**
     * One-shot frame animation built by loadBitmap; stopAnim sets it back to null.
     */
    private AnimationDrawable animationDrawable;
    private int HouseType = -1; // -1 未选择，0 出租，1 出售
    /**
     * The publish panel, and the row of property-kind buttons that appears once sell or rent is
     * picked.
     */
    private LinearLayout mPanelView, ll_type;
    private ImageView mCloseButton, iv_right;
    private Animation mButtonInAnimation;
    private Animation mButtonOutAnimation;
    private Animation mCloseRotateAnimation;
    private Button btn_sell_info, btn_rent_info, btn_edit_info, btn_edit_description, btn_edit_image, btn_edit_label;
    /**
     * Countdown that delays showing the report until the frame animation has had time to play.
     */
    private MyCount mc;
    private int initCount = 0;
    private LinearLayout ll_self_check_not;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mBroadcastReceiver is a field initializer, so it already exists here even though the
        // views are not inflated yet; onDestroy unregisters it.
        registerBoradcastReceiver();
        setContentView(R.layout.activitys_self_check);
        initView();
        // Built before the request so startAnim has a drawable to play once data arrives;
        // MyUntils.image_resource and image_duration are read as parallel arrays.
        loadBitmap(iv_self_check_anim, MyUntils.image_resource, MyUntils.image_duration);
        // mPanelView, which onBackPressed and the broadcast receiver both read, is only assigned
        // here.
        initViewEdit();
        initAnimation();
        initReCyclerView();
        httpSelfInspection();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // When focus is lost the method returns without calling super, so only focus gain reaches
        // the base class.
        if (!hasFocus){
            return;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    private void initView(){
        ll_self_check_not = (LinearLayout) findViewById(R.id.ll_self_check_not);
        rl_self_check = (RelativeLayout) findViewById(R.id.rl_self_check);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_self_check_record = (ImageView) findViewById(R.id.iv_self_check_record);
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("360自检");

        iv_right = (ImageView) findViewById(R.id.iv_right2);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setOnClickListener(this);
        iv_right.setImageResource(R.mipmap.selection_record);

        //操作记录跳转
        tv_operate_record = (TextView) findViewById(R.id.tv_operate_record);
        tv_operate_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same record screen as the two record icons handled in onClick.
                Intent intent = new Intent(SelfCheckActivitys.this, SelfCheckRecordActivity.class);
                startActivity(intent);
            }
        });
        iv_self_check_anim = (ImageView) findViewById(R.id.iv_self_check_anim);
        tv_self_check_level = (TextView) findViewById(R.id.tv_self_check_level);
        // The level text starts animating now, before any report text is set; MyCount.onFinish
        // fills it in later.
        tv_self_check_level.startAnimation(AnimationUtils.loadAnimation(this, R.anim.self_check_text_anim));

        erv_self_check_list = (EasyRecyclerView) findViewById(R.id.erv_self_check_list);

        iv_back.setOnClickListener(this);
        iv_self_check_record.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }


    public void initReCyclerView(){
        erv_self_check_list = (EasyRecyclerView) findViewById(R.id.erv_self_check_list);
        erv_self_check_list.setLayoutManager(new LinearLayoutManager(this));
        // Zero-height divider in grayBg, with none after the last row.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), 0, 0, 0);//RecyclerView分割线
        itemDecoration.setDrawLastItem(false);
        erv_self_check_list.addItemDecoration(itemDecoration);
        adapter = new SelfCheckAdapter(this);
        // The wrapper animates rows scaling in as they are added.
        ScaleInAnimatorAdapter scaleInAnimatorAdapter = new ScaleInAnimatorAdapter<>(adapter, erv_self_check_list.getRecyclerView());
        erv_self_check_list.setAdapterWithProgress(scaleInAnimatorAdapter);

        // Custom progress layout shown while the list has no data.
        erv_self_check_list.setProgressView(R.layout.view_progress);

        adapter.setItemViewClick(this);
    }

    public void httpSelfInspection(){
        HttpBase.HttpSelfInspection(new MyCallBack() {
            @Override
            public void onOkSuccess(String json) {
                // Parse the report, choose the visible layout, then start the animation and a 1500
                // ms timer (2 × 750) with 1000 ms ticks; the rows appear only when the timer ends.
                selfInspectionInfo = GsonUtils.toBean(json, SelfInspectionInfo.class);
                setData(selfInspectionInfo);
                startAnim();
                mc = new MyCount(2 * 750, 1000);
                mc.start();
            }

            @Override
            public void onFailure(String json) {

            }
        });
    }


    private void setData(SelfInspectionInfo selfInspectionInfo){
        // A report with no level or an empty inspection list shows the empty-state layout with a
        // white status bar; any other report shows the result layout with the result colour.
        if (selfInspectionInfo.getData().getLevel() == null || selfInspectionInfo.getData().getSelfInspection().size() == 0){
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"), 0);
            ll_self_check_not.setVisibility(View.VISIBLE);
            rl_self_check.setVisibility(View.GONE);
        }else {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#3492E9"), 0);
            ll_self_check_not.setVisibility(View.GONE);
            rl_self_check.setVisibility(View.VISIBLE);
        }
    }

    // 动画播放结束后展示自检结果
    class MyCount extends CountDownTimer {
        /**
         * millisInFuture is the total run time and countDownInterval the spacing of onTick calls;
         * onTick is empty here, so only the total matters.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Stops the animation and clears its field, then shows the rows and level from
            // selfInspectionInfo. Because the field is cleared, later fetches such as the one in
            // onRestart skip the animation, since startAnim finds no drawable.
            stopAnim();
            adapter.clear();
            adapter.addAll(selfInspectionInfo.getData().getSelfInspection());
            tv_self_check_level.setText(selfInspectionInfo.getData().getLevel());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close:
                closePanelView();
                break;
            case R.id.iv_back:
                finish();
                // No enter animation for the screen underneath, while this one slides out to the
                // right.
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.iv_self_check_record:
                startActivity(new Intent(this, SelfCheckRecordActivity.class));
                break;
            case R.id.iv_right2:
                startActivity(new Intent(this, SelfCheckRecordActivity.class));
                break;
            case R.id.btn_sell_info:
                // Sell sets HouseType to 1, reveals the property-kind row and swaps backgrounds so
                // the sell button looks chosen and the rent button does not; the rent case mirrors
                // this.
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
                // Each property-kind button dispatches on HouseType: 1 opens the sale screen, 0
                // the rental one, and -1 (nothing chosen yet) only shows a toast. Every target
                // gets HouseCode -1, and this residence case alone also sends House = 1.
                if (HouseType == 1) {  // 住宅
                    intent1 = new Intent(this, ResidenceHouseBasicInfoActivity.class);
                    intent1.putExtra("HouseCode", -1);
                    intent1.putExtra("House", 1);
                    startActivity(intent1);
                }else if (HouseType == 0){  // 租房
                    intent1 = new Intent(this, RentalHouseBasicInfoActivity.class);
                    intent1.putExtra("HouseCode", -1);
                    intent1.putExtra("House", 1);
                    startActivity(intent1);
                }else {
                    JUtils.Toast("请选择一个发布类型");
                }
                break;
            case R.id.btn_edit_description:
                if (HouseType == 1) {  // 别墅
                    intent1 = new Intent(this, VillaBasicInfoActivity.class);
                    intent1.putExtra("HouseCode", -1);
                    startActivity(intent1);
                }else if (HouseType == 0){ // 租房别墅
                    intent1 = new Intent(this, RentalVillaBasicInfoActivity.class);
                    intent1.putExtra("HouseCode", -1);
                    startActivity(intent1);
                }else {
                    JUtils.Toast("请选择一个发布类型");
                }
                break;
            case R.id.btn_edit_image:
                if (HouseType == 1) {  // 商铺
                    intent1 = new Intent(this, ShopBasicInfoActivity.class);
                    intent1.putExtra("HouseCode", -1);
                    startActivity(intent1);
                }else if (HouseType == 0){  // 租房商铺
                    intent1 = new Intent(this, RentalShopBasicInfoActivity.class);
                    intent1.putExtra("HouseCode", -1);
                    startActivity(intent1);
                }else {
                    JUtils.Toast("请选择一个发布类型");
                }
                break;
            case R.id.btn_edit_label:
                if (HouseType == 1) {  // 写字楼
                    intent1 = new Intent(this, OfficeBuildingBasicInfoActivity.class);
                    intent1.putExtra("HouseCode", -1);
                    startActivity(intent1);
                }else if (HouseType == 0){ // 租房写字楼
                    intent1 = new Intent(this, RentalOfficeBuildingBasicInfoActivity.class);
                    intent1.putExtra("HouseCode", -1);
                    startActivity(intent1);
                }else {
                    JUtils.Toast("请选择一个发布类型");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the publish panel is open, back closes the panel instead of leaving the screen.
        if (mPanelView.getVisibility() == View.VISIBLE) {
            closePanelView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void BackAction(View view) {
        // Routes through onBackPressed so the panel rule above also applies here.
        this.onBackPressed();
    }

    public void registerBoradcastReceiver() {
        IntentFilter filter = new IntentFilter();
        // Must match the action string checked in mBroadcastReceiver.
        filter.addAction("com.mivivia.release");
        registerReceiver(mBroadcastReceiver, filter);
    }


    @Override
    public void OnDo(SelfInspectionInfo.DataBean.SelfInspectionBean selfInspectionBeanList) {
        // operationType 0 and 1 open the resale listing with ReleaseState 1 and 0 respectively,
        // and both do nothing when isRate is -1. Type 2 opens the publish panel; any other value
        // is ignored.
        switch (selfInspectionBeanList.getOperationType()){
            case 0:
                if (selfInspectionBeanList.getIsRate() == -1){
                    return;
                }
                Intent intent = new Intent(this, ReSoldHouseActivity.class);
                intent.putExtra("ReleaseState", 1);
                startActivity(intent);
                break;
            case 1:
                if (selfInspectionBeanList.getIsRate() == -1){
                    return;
                }
                Intent intent1 = new Intent(this, ReSoldHouseActivity.class);
                intent1.putExtra("ReleaseState", 0);
                startActivity(intent1);

                break;
            case 2:
                openPanelView();
                break;
        }
    }


    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Closes the panel only when it is showing, so a broadcast while it is hidden does not
            // replay the out-animation.
            if (action.equals("com.mivivia.release")) {
                if(mPanelView.getVisibility() == View.VISIBLE) {
                    closePanelView();
                }
            }
        }
    };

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
        mCloseButton.setOnClickListener(this);
        btn_edit_info.setOnClickListener(this);
        btn_edit_description.setOnClickListener(this);
        btn_edit_image.setOnClickListener(this);
        btn_edit_label.setOnClickListener(this);
    }

    private void initAnimation() {
        mButtonInAnimation  = AnimationUtils.loadAnimation(this, R.anim.button_in);
        mButtonOutAnimation  = AnimationUtils.loadAnimation(this, R.anim.button_out);
        mCloseRotateAnimation = AnimationUtils.loadAnimation(this, R.anim.close_rotate);

        // The panel is hidden only when the out-animation ends, which lets closePanelView animate
        // the buttons away first.
        mButtonOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPanelView.setVisibility(View.GONE);
            }

        });
    }

    public void openPanelView() {
        // The panel is made visible before the buttons animate in, otherwise the in-animation
        // would not be seen.
        mPanelView.setVisibility(View.VISIBLE);
        btn_sell_info.startAnimation(mButtonInAnimation);
        btn_rent_info.startAnimation(mButtonInAnimation);
        btn_edit_info.startAnimation(mButtonInAnimation);
        btn_edit_description.startAnimation(mButtonInAnimation);
        btn_edit_image.startAnimation(mButtonInAnimation);
        btn_edit_label.startAnimation(mButtonInAnimation);
        mCloseButton.startAnimation(mCloseRotateAnimation);

    }
    public void closePanelView() {
        btn_sell_info.startAnimation(mButtonOutAnimation);
        btn_rent_info.startAnimation(mButtonOutAnimation);
        btn_edit_info.startAnimation(mButtonOutAnimation);
        btn_edit_description.startAnimation(mButtonOutAnimation);
        btn_edit_image.startAnimation(mButtonOutAnimation);
        btn_edit_label.startAnimation(mButtonOutAnimation);
        // Also hides the property-kind row and restores both unchosen backgrounds; HouseType keeps
        // its last value.
        ll_type.setVisibility(View.GONE);
        btn_sell_info.setBackgroundResource(R.drawable.circle_button_edit_yellow);
        btn_rent_info.setBackgroundResource(R.drawable.circle_button_edit_label);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the report again on returning to this screen, for example after publishing; the
        // list and level refresh when the new timer ends.
        httpSelfInspection();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerBoradcastReceiver in onCreate.
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Frame i is resource name[i] shown for duration[i] ms, so duration needs at least as many
     * entries as name.
     */
    private void loadBitmap(ImageView iv, int [] name, int [] duration){
        AnimationDrawable animationDrawable = new AnimationDrawable();
        for (int i = 0; i <name.length ; i++) {
            animationDrawable.addFrame(new BitmapDrawable(readBitMap(this, name[i])),duration[i]);
        }
        // One-shot: the animation plays once and stays on its last frame.
        animationDrawable.setOneShot(true);
        this.animationDrawable = animationDrawable;
        iv.setImageDrawable(this.animationDrawable);
    }

    //动画播放
    public void startAnim() {
        if(animationDrawable != null){
            animationDrawable.start();
        }
    }
    //停止动画
    public void stopAnim() {
        if(animationDrawable != null){
            animationDrawable.stop();
            // Clearing the field makes any later startAnim and stopAnim calls do nothing.
            animationDrawable = null;
        }
    }

    public static Bitmap readBitMap(Context context, int resId){
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // inPurgeable and inInputShareable only take effect before Lollipop and are ignored from
        // then on.
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        opt.inJustDecodeBounds = false;
        // Decodes the raw resource stream directly; decodeStream returns null if the data cannot
        // be decoded.
        InputStream is = context.getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(is,null,opt);
        try {
            // The stream is closed after decoding; a failure to close is only logged, and the
            // bitmap is still returned.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
