/*
 * Shows and edits an agent's profile. onCreate registers a receiver, requests the profile through
 * HttpMyHome and binds the views in initView. When the response arrives, setData fills in the
 * avatar, name, account and phone, and shows or hides the QR icon. Row clicks branch on the cached
 * agentInfo and each section's authentication code to open review, verification or edit screens.
 * Avatar and WeChat QR changes share one path: onClick sets image, OpenXQ picks and crops one
 * picture, HttpUpLoadCrop uploads it, and image then picks the update call, which reloads the
 * profile. The receiver either closes the screen or patches the cached review states.
 */
package com.mivivia.activityMyHome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.mivivia.R;
import com.mivivia.activity.AgentServerActivity;
import com.mivivia.activity.BaseActivity;
import com.mivivia.entity.LonginData;
import com.mivivia.entity.MyHomeInfo;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.entity.UpLoadInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.xUtilsImageUtils;
import com.mivivia.view.CircleImageView;
import com.jude.utils.JUtils;

import org.xutils.common.Callback;

/**
 * 中介信息页面
 */
public class AgentInfoActivity extends BaseActivity implements View.OnClickListener {

    private CircleImageView civ_photo;
    private TextView tv_top;
    private ImageView iv_right2;
    //  个人资料中的点击布局
    private LinearLayout ll_my_photo, ll_my_tel, ll_store, ll_identification, ll_qualification, ll_card, ll_address, ll_other_info;
    //    真实姓名, 用户名, 电话号码
    private TextView tv_real_name, tv_account, tv_my_tel;
    //    修改二维码
    private ImageView iv_code_modify;
    //    展示二维码
    private ImageView iv_show_code;
    private PopupWindow pop;
    private LinearLayout ll_popup;
    private RelativeLayout parent;
    /**
     * Last parsed profile response. It is replaced on every successful HttpMyHome, and the
     * receiver changes its review states in place.
     */
    private MyHomeInfo myHomeInfo;
    /**
     * Agent section taken from myHomeInfo. It stays null until the first profile request succeeds,
     * which is why most click branches check it before use.
     */
    private MyHomeInfo.DataBean.AgentInfoBean agentInfo;
    private String url;
    /**
     * Written by the popup's camera and gallery buttons to record which source was chosen.
     */
    private boolean isGallery;
    private Uri uri;
    private View parentView;
    private Uri picImageUri;
    //    上传到服务器的图片
    private String photourl;
    /**
     * Tells the upload callback what the picked image is for. onClick sets it to "avatar" or
     * "weChat" just before opening the gallery, and any other value makes a successful upload stop
     * without a follow-up call.
     */
    private String image = "";
    private Uri imageUri;
    /**
     * Set to true once a QR upload has succeeded. From then on, tapping the QR icon also
     * re-requests the profile.
     */
    private boolean isModify;

    /**
     * Receives the actions registered in registerBoradcastReceiver and reacts to two of them; the
     * other registered actions fall through every branch and have no effect.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String auditName = intent.getStringExtra("auditName");
            // Falls back to 0 when the sender puts no auditType extra.
            int auditType = intent.getIntExtra("auditType", 0);

            // The phone number was changed on another screen, so this screen closes instead of
            // showing the old number.
            if (action.equals("更新电话号码")) {
                finish();
            } else if (action.equals("更新审核状态")) {
                // auditName picks which section's review state to overwrite. Only the cached bean
                // changes and setData is not called, so the next click on that row sees the new
                // state while the views stay as they are.
                if (auditName.equals("identification")) {
                    myHomeInfo.getData().getAgentInfo().getSFRZ().setAuthentication(auditType);
                } else if (auditName.equals("qualification")) {
                    myHomeInfo.getData().getAgentInfo().getZYZGRZ().setAuthentication(auditType);
                } else if (auditName.equals("card")) {
                    myHomeInfo.getData().getAgentInfo().getMPRZ().setAuthentication(auditType);
                }

            } else if ("更新电话号码".equals(action)) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else and unregistered in onDestroy, so the receiver lives
        // exactly as long as this activity.
        registerBoradcastReceiver();
        parentView = getLayoutInflater().inflate(R.layout.activity_agent_info, null);
        setContentView(parentView);
        // The request is asynchronous. setData writes to the views that initView looks up below,
        // so it depends on the response being handled after onCreate has finished.
        HttpMyHome();
        initView();
    }


    private void initView() {
        //        顶部
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("个人资料");
        iv_right2 = (ImageView) findViewById(R.id.iv_right2);
        iv_right2.setVisibility(View.VISIBLE);
        iv_right2.setImageResource(R.mipmap.house_edit_caution);

        //        我的头像布局
        ll_my_photo = (LinearLayout) findViewById(R.id.ll_my_photo);
        civ_photo = (CircleImageView) findViewById(R.id.civ_my_photo);
        tv_real_name = (TextView) findViewById(R.id.tv_real_name);
        tv_account = (TextView) findViewById(R.id.tv_account);

        //       电话
        tv_my_tel = (TextView) findViewById(R.id.tv_my_tel);
        ll_my_tel = (LinearLayout) findViewById(R.id.ll_my_tel_num);
        //          修改二维码
        iv_code_modify = (ImageView) findViewById(R.id.iv_modify_code);
        //          展示二维码
        iv_show_code = (ImageView) findViewById(R.id.iv_show_code);
        //        认证布局
        ll_store = (LinearLayout) findViewById(R.id.ll_store);
        ll_identification = (LinearLayout) findViewById(R.id.ll_identification);
        ll_qualification = (LinearLayout) findViewById(R.id.ll_qualification);
        ll_card = (LinearLayout) findViewById(R.id.ll_card);
        //        其他信息
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        //        其他资料
        ll_other_info = (LinearLayout) findViewById(R.id.ll_other_info);


//       设置点击监听器
        iv_right2.setOnClickListener(this);
        ll_my_photo.setOnClickListener(this);
        ll_my_tel.setOnClickListener(this);
        iv_show_code.setOnClickListener(this);
        iv_code_modify.setOnClickListener(this);
        ll_store.setOnClickListener(this);
        ll_identification.setOnClickListener(this);
        ll_qualification.setOnClickListener(this);
        ll_card.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        ll_other_info.setOnClickListener(this);

        // Builds the photo source popup. With a background drawable, focusable and
        // outside-touchable all set, a touch outside the content dismisses it.
        pop = new PopupWindow(this);
        View view = this.getLayoutInflater().inflate(R.layout.house_image_pop, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(LinearLayout.LayoutParams.FILL_PARENT);
        pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        // Tapping the popup's backdrop closes it the same way the cancel button does.
        parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button btnCamera = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button btnGallery = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button btnCancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        btnCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isGallery = false;
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        btnGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isGallery = true;
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
    }

    /**
     * 上传图片
     *
     * @param path 裁剪后的图片路径
     */
    public void HttpUpLoadCrop(String path) {
        // The dialog opened here is closed in onFinished, and also in onError and onCancelled.
        MyUntils.showProgressDialog(AgentInfoActivity.this, true);
        HttpBase.HttpUpLoadCrop(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                UpLoadInfo upLoadInfo = GsonUtils.toBean(result, UpLoadInfo.class);
                // Only the first entry of the returned image list is checked. An issuccess of 1
                // counts as an uploaded file, and its src is the URL passed on to the update call.
                if (upLoadInfo.getImages().get(0).getIssuccess() == 1) {
                    photourl = upLoadInfo.getImages().get(0).getSrc();
                    if (image.equals("avatar")) {
                        JUtils.Log("avatar==============" + image);
                        httpUpdateHeadImg(photourl);
                    } else if (image.equals("weChat")) {
                        JUtils.Log("avatar==============" + image);
                        // Set before the QR update request starts, even though that request can
                        // still fail.
                        isModify = true;
                        httpUpdateWeChatQR(photourl);
                    }

                } else {
                    // In the failure case, the toast puts the entry's src field in the reason slot
                    // of the message.
                    JUtils.Toast("图片" + upLoadInfo.getImages().get(0).getName() + ",由于"
                            + upLoadInfo.getImages().get(0).getSrc() + ",上传失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MyUntils.closeProgressDialog();
                JUtils.Toast("图片上传失败");
                JUtils.Log(ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                MyUntils.closeProgressDialog();
            }

            @Override
            public void onFinished() {
                MyUntils.closeProgressDialog();

            }
        }, path);
    }

    /**
     * 上传头像
     */
    public void httpUpdateHeadImg(String photourl) {
        // Sends the uploaded URL as the new head image. On success it shows the server's message,
        // reloads the profile so the avatar redraws, and broadcasts CHANGE_SERVICE so other
        // screens can refresh.
        HttpBase.HttpUpdateHeadImg(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessInfo successInfo = GsonUtils.toBean(result, SuccessInfo.class);
                JUtils.Toast(successInfo.getMsg());
                HttpMyHome();
                //更新服务界面
                sendBroad();
            }

            @Override
            public void onFailure(String result) {
                JUtils.Toast(result);
            }
        }, photourl);
    }

    /**
     * 上传微信二维码
     */
    public void httpUpdateWeChatQR(String photourl) {
        // Works like httpUpdateHeadImg but for the WeChat QR image, and sends no broadcast
        // afterwards.
        HttpBase.HttpUpdateWeChatQR(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessInfo successInfo = GsonUtils.toBean(result, SuccessInfo.class);
                JUtils.Toast(successInfo.getMsg());
                HttpMyHome();
            }

            @Override
            public void onFailure(String result) {
                JUtils.Toast(result);
            }
        }, photourl);
    }


    /**
     * Copies the profile fields into the views. A null or empty avatar URL falls back to the
     * default drawable instead of loading an image.
     */
    public void setData(MyHomeInfo.DataBean.AgentInfoBean agentInfo) {


        //        我的头像
        if (!TextUtils.isEmpty(agentInfo.getAgentHeadImage().getAuthenticationImgURL())) {
            xUtilsImageUtils.display(civ_photo, agentInfo.getAgentHeadImage().getAuthenticationImgURL(), true);
        } else {
            civ_photo.setImageResource(R.mipmap.myself_default_photo);
        }
        //        我的名字
        tv_real_name.setText(agentInfo.getRealName());
        //        我的账号名字
        tv_account.setText(agentInfo.getUserName());
        //        我的电话号码
        tv_my_tel.setText(agentInfo.getMobile());
        //        二维码内容
        if (TextUtils.isEmpty(agentInfo.getQRCode())) {
            iv_show_code.setVisibility(View.GONE);
        } else {
            iv_show_code.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 获取经纪人信息
     */
    public void HttpMyHome() {
        // Fetches the profile and stores both myHomeInfo and agentInfo before redrawing. Failures
        // are ignored, so agentInfo keeps its previous value, or null before the first success.
        HttpBase.HttpGetMyHome(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                myHomeInfo = GsonUtils.toBean(result, MyHomeInfo.class);
                //得到经纪人信息
                agentInfo = myHomeInfo.getData().getAgentInfo();
                setData(agentInfo);
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right2://传图规则
            {
                //打开传图规则页面
                Intent mIntent = new Intent(this, AgentServerActivity.class);
                // The rule page is opened in AgentServerActivity, which gets the rule URL and the
                // page title as extras.
                mIntent.putExtra("url", LonginData.HeadImgRule);
                mIntent.putExtra("tittle", "传图规则");
                startActivity(mIntent);
                break;
            }
            case R.id.ll_my_photo://我的个人头像：

            {

                // Guards against a profile that has not loaded yet. The method returns here rather
                // than breaking out of the switch.
                if (agentInfo == null) {
                    JUtils.Toast("网络异常，请检查网络");
                    return;
                }

                if (agentInfo.getAgentHeadImage() == null) {
                    JUtils.Toast("网络异常，请检查网络");
                    return;
                }

                // A code of 0 means the current avatar is still under review, so changing it is
                // refused. Any other code lets the gallery open. The toast is centred and shown
                // for the long duration.
                if (agentInfo.getAgentHeadImage().getAuthentication() == 0) {
                    Toast toast = Toast.makeText(getApplicationContext(), "头像正在审核中，不能修改", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    break;
                }

                //进入到相册，上传完照片到服务器得到url，然后调用更新头像的接口
                image = "avatar";
                OpenXQ();
                break;
            }
            case R.id.ll_my_tel_num://电话号码

            {
                if (agentInfo == null) {
                    JUtils.Toast("网络异常，请检查网络");
                    return;
                }

                if (agentInfo.getSFRZ() == null) {
                    JUtils.Toast("网络异常，请检查网络");
                    return;
                }
                //得到经纪人中心审核数据中SFRZ(身份认证)中的审核状态.
                if (agentInfo.getSFRZ().getAuthentication() == 1) {//审核通过
                    //从中介信息中获取到经纪人的号码和用户名
                    Intent mIntent = new Intent(this, modifyTelNumActivity.class);
                    mIntent.putExtra("phoneNumber", agentInfo.getMobile());
                    mIntent.putExtra("UserName", agentInfo.getUserName());
                    startActivity(mIntent);
                } else if (agentInfo.getSFRZ().getAuthentication() == 0) {//审核中

                    JUtils.Toast("身份未认证");
                } else {//审核未通过
                    JUtils.Toast("身份未认证");
                }

                break;

            }

            case R.id.iv_modify_code:
            {
                //图像进入到相册，修改二维码
                image = "weChat";
                OpenXQ();
                break;
            }
            case R.id.iv_show_code:
            {
                // The reload runs asynchronously, so the intent below still carries the QR code
                // from the agentInfo that is already cached.
                if (isModify) {
                    HttpMyHome();
                }


                //点击进入到个人的二维码页面
                Intent mIntent = new Intent(this, ShowQRActivity.class);
                mIntent.putExtra("show", agentInfo.getQRCode());
                startActivity(mIntent);
                break;
            }
            case R.id.ll_store://认证门店

            {
                Intent mIntent = new Intent(this, StoreVerifyActivity.class);
                // The whole agentInfo bean travels as an extra, so its class must be a type
                // Intent.putExtra accepts, such as Serializable or Parcelable.
                mIntent.putExtra("agentInfo", agentInfo);
                startActivity(mIntent);

                break;
            }
            case R.id.ll_identification://身份证：

            {
                if (agentInfo == null) {
                    JUtils.Toast("网络异常，请检查网络");
                    return;
                }

                if (agentInfo.getSFRZ() == null) {
                    JUtils.Toast("网络异常，请检查网络");
                    return;
                }
                // Code 0 opens AuditActivity with type "identifyAudit". Any non-zero code, for
                // example 1, opens the verification form with verifyType "identification" and the
                // cached agentInfo.
                int authentication = agentInfo.getSFRZ().getAuthentication();
                if (authentication == 0) {//审核中
                    Intent mIntent = new Intent(this, AuditActivity.class);
                    mIntent.putExtra("type", "identifyAudit");
                    startActivity(mIntent);
                } else {//新填写资料或者审核未通过
                    Intent mIntent = new Intent(this, OtherInformationVerifyActivity.class);
                    mIntent.putExtra("verifyType", "identification");
                    mIntent.putExtra("agentInfo", agentInfo);
                    startActivity(mIntent);
                }
                break;
            }
            case R.id.ll_qualification://职业资格：

            {
                if (agentInfo == null) {
                    JUtils.Toast("网络异常，请检查网络");
                    return;
                }

                if (agentInfo.getZYZGRZ() == null) {
                    JUtils.Toast("网络异常，请检查网络");
                    return;
                }
                // Same routing as the identification row, using the ZYZGRZ state, "qualifyAudit"
                // and verifyType "qualification".
                int authentication = agentInfo.getZYZGRZ().getAuthentication();
                if (authentication == 0) {//审核中

                    Intent mIntent = new Intent(this, AuditActivity.class);
                    mIntent.putExtra("type", "qualifyAudit");
                    startActivity(mIntent);
                } else {//新填写资料或者审核未通过

                    Intent mIntent = new Intent(this, OtherInformationVerifyActivity.class);
                    mIntent.putExtra("verifyType", "qualification");
                    mIntent.putExtra("agentInfo", agentInfo);
                    startActivity(mIntent);
                }
                break;
            }
            case R.id.ll_card://名片认证：

            {

                if (agentInfo == null) {
                    JUtils.Toast("网络异常，请检查网络");
                    return;
                }

                if (agentInfo.getMPRZ() == null) {
                    JUtils.Toast("网络异常，请检查网络");
                    return;
                }
                // Same routing again, using the MPRZ state, "cardAudit" and verifyType "card".
                int authentication = agentInfo.getMPRZ().getAuthentication();
                if (authentication == 0) {//审核中

                    Intent mIntent = new Intent(this, AuditActivity.class);
                    mIntent.putExtra("type", "cardAudit");
                    startActivity(mIntent);
                } else {//新填写资料或者审核未通过
                    Intent mIntent = new Intent(this, OtherInformationVerifyActivity.class);
                    mIntent.putExtra("verifyType", "card");
                    mIntent.putExtra("agentInfo", agentInfo);
                    startActivity(mIntent);
                }
                break;
            }
            case R.id.ll_address://其他信息（地址管理）：

            {

                startActivity(new Intent(this, AddressManageActivity.class));
                break;
            }

            case R.id.ll_other_info:
            {
                //打开其他资料页面
                startActivity(new Intent(this, OtherInformationActivity.class));
                break;
            }
        }
    }

    /**
     * 打开相册
     */
    public void OpenXQ() {
        // Opens a single-select gallery with cropping, using Glide to load thumbnails. The result
        // arrives later through RxBus in onEvent, which uploads the cropped file path.
        RxGalleryFinal
                .with(this)
                .image()
                .radio()
                .crop()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        //文件上传
                        HttpUpLoadCrop(imageRadioResultEvent.getResult().getCropPath());
                    }
                })
                .openGallery();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call made from onCreate.
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * 注册广播
     */
    public void registerBoradcastReceiver() {
        // Registers four actions, but the receiver acts only on the phone-number and review-state
        // updates.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("切换界面");
        myIntentFilter.addAction("更新电话号码");
        myIntentFilter.addAction("CHANGE_SERVICE");
        myIntentFilter.addAction("更新审核状态");
        //注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /**
     * 发送广播
     */
    public void sendBroad() {
        // Sent through LocalBroadcastManager, so it reaches only receivers registered with that
        // manager inside this app.
        Intent mIntent = new Intent("CHANGE_SERVICE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(mIntent);
    }
}
