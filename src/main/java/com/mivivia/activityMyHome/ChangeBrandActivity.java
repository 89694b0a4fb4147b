/*
 * One screen serves two change requests, chosen by the "change" extra: "brand" moves the user to
 * another company and needs a reason, otherwise a store is changed with an invite code. Tapping
 * the row opens a search screen for a result, and onActivityResult stores the picked id and name
 * and shows the name in tv_brand. Submit checks tv_brand and the text field before sending. A
 * brand success opens AuditActivity for "brandAudit", sends a local "CHANGE_SERVICE" broadcast and
 * finishes. A store success returns storeID and storeName to the caller with RESULT_OK.
 */
package com.mivivia.activityMyHome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.entity.SuccessModifyBrandInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.jude.utils.JUtils;

public class ChangeBrandActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_top;
    private TextView tv_title;
    private TextView tv_brand;
    private EditText et_invite_code;
    private LinearLayout ll_brand;
    private LinearLayout ll_reason;
    private LinearLayout ll_caution;
    private LinearLayout ll_invite_code;
    private EditText et_modify_reason;
    private Button btn_submit;
    /**
     * -1 when the caller sent no "brandID" extra; replaced by the company search result.
     */
    private int brandID;
    private String brandName;
    /**
     * Set only from the SEARCH_BRAND result, so it is null until a company is picked here.
     */
    private String brandLogo;
    /**
     * Holds 0 until a store is picked, since it is filled only from the SEARCH_STORE result.
     */
    private int storeID;
    private String storeName;
    private String type;
    private String inviteCode;
    private String reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_brand);
        type = getIntent().getStringExtra("change");
        brandID = getIntent().getIntExtra("brandID",-1);
        brandName = getIntent().getStringExtra("brandName");
        initView();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_brand = (TextView) findViewById(R.id.tv_brand);
        et_invite_code = (EditText) findViewById(R.id.et_invite_number);
        ll_brand = (LinearLayout) findViewById(R.id.ll_brand);
        ll_reason = (LinearLayout) findViewById(R.id.ll_reason);
        ll_caution = (LinearLayout) findViewById(R.id.ll_caution);
        ll_invite_code = (LinearLayout) findViewById(R.id.ll_invite_code);
        et_modify_reason = (EditText) findViewById(R.id.et_modify_reason);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        // initView and the row click test for "brand", while submit tests for "store". Both agree
        // only when type is exactly one of those two values, and it must not be null.
        if (type.equals("brand")) {
            tv_top.setText("更换公司");
            tv_title.setText("所属公司");
            tv_brand.setHint("请选择所属公司");
            ll_reason.setVisibility(View.VISIBLE);
            ll_caution.setVisibility(View.VISIBLE);
            ll_invite_code.setVisibility(View.GONE);
            btn_submit.setText("提交审核");
        } else {
            tv_top.setText("更换门店");
            tv_title.setText("门店名称");
            tv_brand.setHint("请选择门店");
            ll_reason.setVisibility(View.GONE);
            ll_caution.setVisibility(View.GONE);
            ll_invite_code.setVisibility(View.VISIBLE);
            btn_submit.setText("提交");
        }
        ll_brand.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_brand:
                if(type.equals("brand")){
                    // Request code SEARCH_BRAND is matched in onActivityResult for a company pick,
                    // and SEARCH_STORE for a store pick.
                    startActivityForResult(new Intent(this,SearchCompanyActivity.class),StoreVerifyActivity.SEARCH_BRAND);
                }else {
                    // The current brandID goes to the store search; it is -1 if none was passed
                    // in.
                    Intent intent = new Intent(this,SearchStoreActivity.class);
                    intent.putExtra("brandID",brandID);
                    startActivityForResult(intent,StoreVerifyActivity.SEARCH_STORE);
                }
                break;
            case R.id.btn_submit:
                if (type.equals("store")){
                    inviteCode = et_invite_code.getText().toString();
                    // The picked name shown in tv_brand is the check that a selection was made.
                    // storeID and storeName are set only from the SEARCH_STORE result.
                    if(TextUtils.isEmpty(tv_brand.getText().toString())){
                        Toast toast = Toast.makeText(getApplicationContext(), "请先选择门店", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }else if(TextUtils.isEmpty(inviteCode)){
                        Toast toast = Toast.makeText(getApplicationContext(), "请填写邀请码", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }else {
                        httpUpdateCompany(inviteCode,storeID,storeName);
                    }

                }else {
                    // tv_brand is filled only by onActivityResult. A brandName that came in with
                    // the intent therefore does not pass the check below until a company is picked
                    // on this screen.
                    reason = et_modify_reason.getText().toString();
                    if(TextUtils.isEmpty(tv_brand.getText().toString())){
                        Toast toast = Toast.makeText(getApplicationContext(), "请先选择所属公司", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }else if(TextUtils.isEmpty(reason)){
                        Toast toast = Toast.makeText(getApplicationContext(), "请填写修改原因", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }else {
                        // Only brandID, brandLogo, brandName and reason carry values here; every
                        // other argument is sent as 0 or an empty string.
                        httpUpdateBrand(0,"","",brandID,brandLogo,brandName,"",0,"",reason,"");
                    }

                }
                break;

        }
    }

    public void httpUpdateBrand(int adProtect, String appAgentBond, String appAgentLogo, int brandID, String brandIntroduce,
                                String brandName, String brandPhoto, int perforCancel, String tradDuration, String reason, String sXformImg){
        HttpBase.HttpUpdateBrand(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessModifyBrandInfo modifyInfo = GsonUtils.toBean(result,SuccessModifyBrandInfo.class);
                if (modifyInfo.isSuccess()){
                    Intent intent = new Intent(ChangeBrandActivity.this,AuditActivity.class);
                    // AuditActivity reads this extra to choose the company-review branch of its
                    // setData.
                    intent.putExtra("type","brandAudit");
                    startActivity(intent);
                    // The broadcast is sent before finish, while this activity's context is still
                    // valid.
                    sendBroad();
                    finish();
                }else {
                    // On a rejected request the server message is shown and the screen stays open,
                    // so the user can edit and submit again.
                    JUtils.Toast(modifyInfo.getMsg());
                }
            }

            // Empty, so a failed request shows nothing and leaves the screen unchanged.
            @Override
            public void onFailure(String message) {

            }
        },adProtect,appAgentBond,appAgentLogo,brandID,brandIntroduce,brandName,brandPhoto,perforCancel,tradDuration,reason,sXformImg);
    }
    public void httpUpdateCompany(String inviteCode,int storeID, String storeName){
        HttpBase.HttpUpdateCompany(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessModifyBrandInfo modifyInfo = GsonUtils.toBean(result,SuccessModifyBrandInfo.class);
                if(modifyInfo.isSuccess()) {

                    Intent intent = new Intent(ChangeBrandActivity.this,StoreVerifyActivity.class);
                    // The fields read here hold the same values that were passed as parameters,
                    // since the call in onClick supplies storeID and storeName from these fields.
                    intent.putExtra("storeID",ChangeBrandActivity.this.storeID);
                    intent.putExtra("storeName",ChangeBrandActivity.this.storeName);
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    JUtils.Toast(modifyInfo.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {

            }
        },inviteCode,storeID,storeName);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored, and data is only read when it was returned.
        if(resultCode != RESULT_OK)
            return;
        switch (requestCode){
            case StoreVerifyActivity.SEARCH_BRAND:
                // -1 if the search screen returned no id.
                brandID = data.getIntExtra("brandID",-1);
                brandName = data.getStringExtra("brandName");
                brandLogo = data.getStringExtra("brandLogo");

                tv_brand.setText(brandName);
                break;
            case StoreVerifyActivity.SEARCH_STORE:
                // -1 if the search screen returned no id; this value is what httpUpdateCompany
                // sends.
                storeID = data.getIntExtra("storeID",-1);
                storeName = data.getStringExtra("storeName");
                tv_brand.setText(storeName);
                break;

        }

    }
    /**
     * Delivered only inside this app's process, to receivers registered with LocalBroadcastManager
     * for the "CHANGE_SERVICE" action.
     */
    public void sendBroad(){
        Intent intent = new Intent("CHANGE_SERVICE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
