/*
 * Lets the user submit one of three verifications (identification, qualification or card), chosen
 * by the "verifyType" extra, and shows either an upload form or the record already held in the
 * "agentInfo" extra. Tapping the image opens a single-image gallery picker, and HttpUpLoad sends
 * the chosen file; a successful upload fills photourl and sets hasPhoto. Submit checks the photo
 * and, for identification and qualification, a non-empty number, then calls httpVerify. On success
 * it sends broadcasts, opens AuditActivity with a matching type and finishes. The type string is
 * branched on by setData, onClick and httpVerify, so it must be read before any of them run.
 */
package com.mivivia.activityMyHome;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.entity.MyHomeInfo;
import com.mivivia.entity.SuccessModifyBrandInfo;
import com.mivivia.entity.UpLoadInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.KeyBoardUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.xUtilsImageUtils;
import com.jude.utils.JUtils;

import java.io.File;
import java.io.IOException;

public class OtherInformationVerifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult: gallery() passes GALLERY and photo() passes
     * TAKE_PHOTO.
     */
    public static final int TAKE_PHOTO = 4371;
    public static final int CROP_PHOTO = 4370;
    public static final int GALLERY = 4372;
    private TextView tv_top;
    private View parentView;
    private ImageView iv_verify;
    private EditText et_type_id;
    private Button btn_submit;
    private TextView tv_title, tv_image_hint, tv_type_id;
    /**
     * Read from the "verifyType" extra in onCreate; each branch compares it to "identification",
     * "qualification" or "card", and any other value matches none of them.
     */
    private String type;
    private MyHomeInfo.DataBean.AgentInfoBean agentInfo;
    private LinearLayout layout_id;
    /**
     * File URI of the camera target, set in photo() and handed to the camera as EXTRA_OUTPUT.
     */
    private Uri imageUri;
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    private RelativeLayout parent;
    /**
     * hasPhoto and photourl are set together, and only when an upload reports success; submit
     * stops with a toast until hasPhoto is true.
     */
    private boolean hasPhoto;
    private String photourl;
    /**
     * Action of the app-wide broadcast sent by sendBroadVerify; it is public so receivers
     * elsewhere can register for the same string.
     */
    public static final String CHANGE_AUDIT = "更新审核状态";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = getLayoutInflater().inflate(R.layout.activity_identify_verify, null);
        setContentView(parentView);
        // Both extras are read before initView and setData, because setData needs type and
        // agentInfo at once.
        type = getIntent().getStringExtra("verifyType");
        agentInfo = (MyHomeInfo.DataBean.AgentInfoBean) getIntent().getSerializableExtra("agentInfo");
        initView();
        setData();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_verify = (ImageView) findViewById(R.id.iv_verify);
        tv_image_hint = (TextView) findViewById(R.id.tv_image_hint);
        layout_id = (LinearLayout) findViewById(R.id.layout_id);
        tv_type_id = (TextView) findViewById(R.id.tv_type_id);
        et_type_id = (EditText) findViewById(R.id.et_type_id);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        iv_verify.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        // A full-width popup built from house_image_pop; the background drawable together with
        // focusable and outside-touchable lets a touch outside the popup dismiss it.
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.house_image_pop, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button btnCamera = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button btnGallery = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button btnCancel = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
    }

    /**
     * Sets the labels for the type, then checks that type's record: an authentication value of -1
     * gives the editable form with a sample image, a clickable image and a visible submit button;
     * any other value shows the stored number and image read-only and hides submit.
     */
    private void setData() {
        if (type.equals("identification")) {
            tv_top.setText("身份认证");
            tv_title.setText("身份证");
            tv_type_id.setText("身份证号码");
            layout_id.setVisibility(View.VISIBLE);
            if (agentInfo.getSFRZ().getAuthentication() == -1) {
                tv_image_hint.setVisibility(View.VISIBLE);
                tv_image_hint.setText("上传身份证正面");
                et_type_id.setHint("请输入身份证号码");
                iv_verify.setImageResource(R.mipmap.demo_identify);
                iv_verify.setClickable(true);
                btn_submit.setVisibility(View.VISIBLE);
                // TYPE_CLASS_TEXT allows typing the number, while TYPE_NULL in the read-only
                // branch blocks keyboard input on the shown value.
                et_type_id.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                tv_image_hint.setVisibility(View.INVISIBLE);
                et_type_id.setText(agentInfo.getSFRZ().getCertificateNum());
                xUtilsImageUtils.display(iv_verify, agentInfo.getSFRZ().getAuthenticationImgURL(), ImageView.ScaleType.FIT_CENTER);
                iv_verify.setClickable(false);
                btn_submit.setVisibility(View.GONE);
                et_type_id.setInputType(InputType.TYPE_NULL);
            }
        } else if (type.equals("qualification")) {
            tv_top.setText("资格认证");
            tv_title.setText("资格证");
            tv_type_id.setText("证件号码");
            layout_id.setVisibility(View.VISIBLE);

            if (agentInfo.getZYZGRZ().getAuthentication() == -1) {
                tv_image_hint.setVisibility(View.VISIBLE);
                tv_image_hint.setText("上传资格证正面");
                et_type_id.setHint("请输入证件号码");
                iv_verify.setImageResource(R.mipmap.demo_qualify);
                iv_verify.setClickable(true);
                btn_submit.setVisibility(View.VISIBLE);
                et_type_id.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                tv_image_hint.setVisibility(View.INVISIBLE);
                et_type_id.setText(agentInfo.getZYZGRZ().getCertificateNum());
                xUtilsImageUtils.display(iv_verify, agentInfo.getZYZGRZ().getAuthenticationImgURL(), ImageView.ScaleType.FIT_CENTER);
                iv_verify.setClickable(false);
                btn_submit.setVisibility(View.GONE);
                et_type_id.setInputType(InputType.TYPE_NULL);
            }
        } else if (type.equals("card")) {
            tv_top.setText("名片认证");
            tv_title.setText("名片");
            // Cards have no number, so the number row is hidden and et_type_id is never filled for
            // this type.
            layout_id.setVisibility(View.GONE);

            if (agentInfo.getMPRZ().getAuthentication() == -1) {
                tv_image_hint.setVisibility(View.VISIBLE);
                tv_image_hint.setText("上传名片正面");
                iv_verify.setImageResource(R.mipmap.demo_card);
                iv_verify.setClickable(true);
                btn_submit.setVisibility(View.VISIBLE);
            } else {
                tv_image_hint.setVisibility(View.INVISIBLE);
                xUtilsImageUtils.display(iv_verify, agentInfo.getMPRZ().getAuthenticationImgURL(), ImageView.ScaleType.FIT_CENTER);
                iv_verify.setClickable(false);
                btn_submit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the number, photo URL and authType to the verification request and parses the reply as
     * SuccessModifyBrandInfo; nothing happens when isSuccess is false or the request fails.
     */
    public void httpVerify(final String certificateNum, String photoUrl, int authType) {
        HttpBase.HttpVerifyTheInformation(new MyCallBack() {
            @Override
            public void onOkSuccess(String json) {
                SuccessModifyBrandInfo info = GsonUtils.toBean(json, SuccessModifyBrandInfo.class);
                if (info.isSuccess()) {
                    sendBroad();
                    // The intent is built once and only gets its "type" extra inside the branch
                    // matching the current type.
                    Intent intent = new Intent(OtherInformationVerifyActivity.this, AuditActivity.class);
                    // identification maps to "identifyAudit", qualification to "qualifyAudit" and
                    // card to "cardAudit"; after starting AuditActivity the broadcasts go out and
                    // finish removes this screen from the back stack.
                    if (type.equals("identification")) {
                        intent.putExtra("type", "identifyAudit");
                        startActivity(intent);
                        sendBroad();
                        sendBroadVerify("identification");
                        finish();
                    } else if (type.equals("qualification")) {
                        intent.putExtra("type", "qualifyAudit");
                        startActivity(intent);
                        sendBroad();
                        sendBroadVerify("qualification");
                        finish();
                    } else if (type.equals("card")) {
                        intent.putExtra("type", "cardAudit");
                        startActivity(intent);
                        sendBroad();
                        sendBroadVerify("card");
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(String failTime) {

            }
        }, certificateNum, photoUrl, authType);


    }
    /**
     * Shows a progress dialog, uploads the file at path, and reads only the first image entry of
     * the reply: an issuccess of 1 stores its src as photourl, displays it and sets hasPhoto; any
     * other value toasts the entry's name and src.
     */
    public void HttpUpLoad(String path) {
        MyUntils.showProgressDialog(OtherInformationVerifyActivity.this, false);
        HttpBase.HttpUpLoadCrop(new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                JUtils.Log(json);
                UpLoadInfo upLoadInfo = GsonUtils.toBean(json, UpLoadInfo.class);
                if (upLoadInfo.getImages().get(0).getIssuccess() == 1) {
                    photourl = upLoadInfo.getImages().get(0).getSrc();
                    xUtilsImageUtils.display(iv_verify, photourl, ImageView.ScaleType.FIT_CENTER);
                    hasPhoto = true;
                } else {
                    // On failure the src field is placed in the message as the reason text.
                    JUtils.Toast("图片" + upLoadInfo.getImages().get(0).getName() + "由于" + upLoadInfo.getImages().get(0).getSrc() + ",上传失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // onError closes the dialog, toasts and logs the exception message; onCancelled
                // and onFinished also close it, so it does not stay open after success.
                MyUntils.closeProgressDialog();
                JUtils.Toast("图片上传失败");
                JUtils.Log(ex.getMessage());
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                MyUntils.closeProgressDialog();
            }

            @Override
            public void onFinished() {
                MyUntils.closeProgressDialog();
            }
        }, path);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_verify:
                // Closes the keyboard tied to et_type_id before the gallery opens.
                KeyBoardUtils.closeKeybord(et_type_id,this);
                OpenXQ();
                break;
            case R.id.btn_submit:
                String certificateNum = et_type_id.getText().toString();
                // The photo is checked first, so if both the photo and the number are missing only
                // the photo toast appears.
                if (!hasPhoto) {
                    JUtils.Toast("请上传图片");
                    return;
                }
                if (type.equals("identification")) {
                    if (TextUtils.isEmpty(certificateNum)) {
                        JUtils.Toast("请填入证件信息");
                        return;
                    }
                    // authType sent is 0 for identification, 2 for qualification and 1 for card.
                    httpVerify(certificateNum, photourl, 0);
                } else if (type.equals("qualification")) {
                    if (TextUtils.isEmpty(certificateNum)) {
                        JUtils.Toast("请填入证件信息");
                        return;
                    }
                    httpVerify(certificateNum, photourl, 2);
                } else if (type.equals("card")) {
                    // Card skips the number check and sends the field's text, which is empty,
                    // since setData never fills it for this type.
                    httpVerify(certificateNum, photourl, 1);
                }
                break;
        }
    }


    /**
     * Configures a single-selection image gallery with the Glide loader; the subscription is made
     * before openGallery so the picked result reaches onEvent, which uploads the image's original
     * path.
     */
    public void OpenXQ() {
        RxGalleryFinal mRxGalleryFinal = RxGalleryFinal.with(this)
                .image()
                .radio()
                .imageLoader(ImageLoaderType.GLIDE);
        mRxGalleryFinal.subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                MediaBean bean = imageRadioResultEvent.getResult();
                HttpUpLoad(bean.getOriginalPath());
            }
        }).openGallery();
    }
    /**
     * Starts the system picker on external images with request code GALLERY.
     */
    public void gallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, GALLERY);
    }

    /**
     * Deletes and recreates output_image.jpg in the external storage root so the camera writes to
     * a fresh file, keeps its URI in imageUri and starts capture with TAKE_PHOTO; an IOException
     * from createNewFile is only printed and the camera still starts.
     */
    public void photo() {
        File file = new File(Environment.getExternalStorageDirectory(),
                "output_image.jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        imageUri = Uri.fromFile(file);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }
    /**
     * Sends "CHANGE_SERVICE" through LocalBroadcastManager, so only receivers registered in this
     * app process get it.
     */
    public void sendBroad() {
        Intent intent = new Intent("CHANGE_SERVICE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Sends CHANGE_AUDIT through the normal system broadcast with auditType 0 and auditName set to
     * the type string, for example "card".
     */
    public void sendBroadVerify(String auditName) {
        Intent intent = new Intent(CHANGE_AUDIT);
        intent.putExtra("auditType", 0);
        intent.putExtra("auditName", auditName);
        sendBroadcast(intent);
    }
}
