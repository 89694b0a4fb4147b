/*
 * Lets an agent view and set the company brand, store and service circle on their profile, and
 * submit them with an invite code for verification. onCreate fetches the profile, and setData
 * fills the three fields. setData shows the invite-code row and the submit button only while the
 * brand's authentication value is -1. A tap on each row opens either a picker for a result or, in
 * other authentication states, an audit or change screen. onActivityResult copies picks into
 * fields and into the shared agentInfo object, and a successful submit broadcasts CHANGE_SERVICE
 * locally before closing.
 */
package com.mivivia.activityMyHome;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.mivivia.entity.MyHomeInfo;
import com.mivivia.entity.StoreInfo;
import com.mivivia.entity.SuccessModifyBrandInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.jude.utils.JUtils;

import java.util.ArrayList;

public class StoreVerifyActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_top;
    private LinearLayout ll_company;
    private TextView tv_brand;
    private LinearLayout ll_store;
    private TextView tv_store;
    private EditText et_invite_code;
    private String code;
    private LinearLayout ll_service_circle;
    private LinearLayout ll_invite_code;
    private View view_line;
    private TextView tv_service_circle;
    private Button btn_submit;
    private String storeName;
    private MyHomeInfo myHomeInfo;
    /**
     * Stays null until the profile response arrives, which is why each row tap checks it first;
     * the SERVICE_CIRCLE result writes area and circle values into it, and submit reads them back.
     */
    private MyHomeInfo.DataBean.AgentInfoBean agentInfo;
    private String brandName;  //品牌名
    /**
     * Start at 0 and take the profile's IDs when its names are non-null, or a picker's result,
     * which falls back to -1 if the extra is missing.
     */
    private int brandID; //品牌ID
    private int storeID; //门店ID
    private int AreaID;  //服务商圈ID
    private String AreaName;//服务商圈名
    /**
     * Request codes that let onActivityResult tell the three pickers apart.
     */
    public static final  int SEARCH_BRAND=0X1010;
    public static final int SEARCH_STORE=0X1011;
    public static final int SERVICE_CIRCLE=0X1012;
    /**
     * Latest circle names and IDs from the circle picker, each joined with commas by
     * getBizService.
     */
    private ArrayList<String> circleName;
    private ArrayList<String> circleID;
    private Toast toast;
    /**
     * Only assigned from a SEARCH_BRAND result, so a submit without a fresh brand pick sends null.
     */
    private String brandLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_verify);
        // HttpMyHome runs before initView, yet its callback writes into views that initView looks
        // up, so the response has to land after initView has run.
        HttpMyHome();
        initView();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("门店认证");
        ll_company= (LinearLayout) findViewById(R.id.ll_company);
        tv_brand= (TextView) findViewById(R.id.tv_brand);
        ll_store= (LinearLayout) findViewById(R.id.ll_store);
        tv_store= (TextView) findViewById(R.id.tv_store);
        et_invite_code= (EditText) findViewById(R.id.et_invite_number);
        ll_invite_code= (LinearLayout) findViewById(R.id.ll_invite_code);
        view_line = findViewById(R.id.view_line);
        ll_service_circle= (LinearLayout) findViewById(R.id.ll_service_circle);
        tv_service_circle= (TextView) findViewById(R.id.tv_service_circle);
        btn_submit= (Button) findViewById(R.id.btn_submit);
        ll_company.setOnClickListener(this);
        ll_store.setOnClickListener(this);
        ll_service_circle.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }



    //获取个人信息
    public void HttpMyHome() {
        HttpBase.HttpGetMyHome(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                myHomeInfo = GsonUtils.toBean(result, MyHomeInfo.class);
                agentInfo = myHomeInfo.getData().getAgentInfo();
                setData(agentInfo);
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
    /**
     * Fills a field only when the profile has a value: a null brand or company name leaves the
     * text and IDs untouched, and an AreaID of -1 leaves the service circle blank. Authentication
     * -1 is the one state that shows the invite code and submit; every other value hides them, so
     * only the row taps remain.
     */
    public void setData(MyHomeInfo.DataBean.AgentInfoBean myHomeInfo) {
        if(myHomeInfo.getBrandName()!=null){
            tv_brand.setText(myHomeInfo.getBrandName());
            brandName = myHomeInfo.getBrandName();
            brandID = myHomeInfo.getBrandID();
        }
        if(myHomeInfo.getCompanyName()!=null){
            tv_store.setText(myHomeInfo.getCompanyName());
            storeName = myHomeInfo.getCompanyName();
            storeID = myHomeInfo.getCompanyID();
        }
        if(myHomeInfo.getAreaID()!=-1){
            tv_service_circle.setText(myHomeInfo.getBizServices());
        }
        if (myHomeInfo.getBrandInfo().getAuthentication()==-1) {
            ll_invite_code.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
        } else {
            ll_invite_code.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_company:
                // A tap before the profile has loaded, or on a profile without brand info, is
                // ignored.
                if(agentInfo==null){
                    return;
                }
                if(agentInfo.getBrandInfo()==null){
                    return;
                }
                // Routing by authentication: 0 opens the audit screen, -2 or any positive value
                // opens the change screen, and anything else, such as -1, falls through to the
                // brand search, whose pick returns as SEARCH_BRAND.
                if(agentInfo.getBrandInfo().getAuthentication()==0){
                    Intent intent = new Intent(this, AuditActivity.class);
                    intent.putExtra("type", "brandAudit");
                    startActivity(intent);
                    return;
                }
                // 不可更改的审核中、审核失败、认证成功 ChangeBrandActivity
                if (agentInfo.getBrandInfo().getAuthentication() == -2||agentInfo.getBrandInfo().getAuthentication()>0) {

                    Intent intent = new Intent(this, ChangeBrandActivity.class);
                    intent.putExtra("change", "brand");

                    startActivity(intent);
                    return;
                }
                // 未认证
                startActivityForResult(new Intent(this, SearchCompanyActivity.class),SEARCH_BRAND);
                break;
            case R.id.ll_store: {//门店认证，
                if(agentInfo==null){
                    return;
                }
                if(agentInfo.getBrandInfo()==null){
                    return;
                }
                // While unverified, a store can only be picked after a company, because the store
                // search is limited to the chosen brandID; an empty brand text shows a centred
                // toast instead.
                if (agentInfo.getBrandInfo().getAuthentication()==-1) {
                    if(TextUtils.isEmpty(tv_brand.getText().toString())){
                        toast = Toast.makeText(getApplicationContext(), "请先选择所属公司", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }
                    Intent intent = new Intent(this, SearchStoreActivity.class);
                    // brandID comes from the server profile or from a SEARCH_BRAND result.
                    intent.putExtra("brandID", brandID);
                    startActivityForResult(intent, SEARCH_STORE);
                    return;
                }
                // 不可更改的审核中、审核失败、认证成功
                Intent intent = new Intent(this, ChangeBrandActivity.class);
                // In every other state the change screen gets the profile's brand rather than a
                // local pick, and its result still comes back under SEARCH_STORE.
                intent.putExtra("brandID", agentInfo.getBrandID());
                intent.putExtra("brandName", agentInfo.getBrandName());
                intent.putExtra("change", "store");
                startActivityForResult(intent, SEARCH_STORE);
                break;
            }
            case R.id.ll_service_circle:
                if(agentInfo==null){
                    return;
                }
                Intent intent = new Intent(this, ChooseCircleActivity.class);
                // The whole profile part goes to the circle picker, so AgentInfoBean must be a
                // type that putExtra accepts, Serializable or Parcelable.
                intent.putExtra("agentInfo", agentInfo);
                startActivityForResult(intent, SERVICE_CIRCLE);
                break;
            case R.id.btn_submit:
                // All four fields must be filled; the service circle text comes from the profile's
                // BizServices or from a circle pick.
                if (
                        TextUtils.isEmpty(tv_brand.getText().toString())
                                || TextUtils.isEmpty(tv_store.getText().toString())
                                || TextUtils.isEmpty(tv_service_circle.getText().toString())
                                || TextUtils.isEmpty(et_invite_code.getText().toString())
                        ) {
                    JUtils.Toast("请检查信息是否完整");
                    return;
                }
                code=et_invite_code.getText().toString();
                // Area, business services and shangQuan come from agentInfo, which the
                // SERVICE_CIRCLE result overwrites, while brand and store come from the profile or
                // this screen's own picks.
                httpUpdateBrand(agentInfo.getAreaID(), agentInfo.getAreaName(),agentInfo.getBizServices(),brandID,brandLogo ,brandName,code, storeID, storeName, "", agentInfo.getShangQuanID());
                break;
        }
    }

    //认证、认证审核中门店信息更改
    public void httpUpdateBrand(int areaID, String areaName, String bizServices, int brandID,String brandLogo ,String brandName, String code, int storeID, String storeName, String userName, String shangQuanID) {
        // Only a response whose isSuccess is true does anything; a false flag or a network failure
        // leaves the screen unchanged and shows no message.
        HttpBase.HttpUpdateBrand(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessModifyBrandInfo successModifyBrandInfo = GsonUtils.toBean(result, SuccessModifyBrandInfo.class);
                if(successModifyBrandInfo.isSuccess()){
                    sendBroad();
                    // The authentication value here is the one loaded on open, so an unverified
                    // agent just closes the screen while others pass through the audit screen
                    // first.
                    if(agentInfo.getBrandInfo().getAuthentication()==-1){
                        finish();

                    }else {
                        Intent intent=new Intent(StoreVerifyActivity.this, AuditActivity.class);
                        intent.putExtra("type","brandAudit");
                        startActivity(intent);
                        finish();
                    }
                }
            }
            @Override
            public void onFailure(String error) {

            }
        }, areaID, areaName,  bizServices,  brandID,brandLogo ,brandName,  code,  storeID,  storeName,  userName,  shangQuanID);
    }
    //获取品牌下门店列表
    public void httpSearchCompany(int brandID ,String key){
        // Checks whether the current storeID is among the stores returned for brandID. Each
        // non-matching entry clears the store text and a match restores storeName and stops, so
        // the name survives only if the ID appears somewhere. For IDs [5, 7] with storeID 7 the
        // text is cleared at 5 and restored at 7, and an empty list leaves the text as it was.
        HttpBase.HttpSearchCompany(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                StoreInfo searchInfo = GsonUtils.toBean(result, StoreInfo.class);
                for (int i = 0; i < searchInfo.getData().size(); i++) {
                    if (searchInfo.getData().get(i).getParamID() == storeID) {
                        tv_store.setText(storeName);
                        return;
                    }
                    tv_store.setText("");
                }
            }

            @Override
            public void onFailure(String error) {

            }
        },brandID,key );
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SEARCH_BRAND:
                    // A missing extra gives brandID -1.
                    brandID = data.getIntExtra("brandID", -1);
                    brandName = data.getStringExtra("brandName");
                    brandLogo=data.getStringExtra("brandLogo");
                    tv_brand.setText(brandName);
                    // Changing brand while unverified rechecks an already chosen store against the
                    // new brand, searching with an empty key.
                    if(agentInfo.getBrandInfo().getAuthentication()==-1) {
                        if (!TextUtils.isEmpty(tv_store.getText().toString())){
                            httpSearchCompany(brandID,"");
                        }
                    }
                    break;
                case SEARCH_STORE:
                    storeName = data.getStringExtra("storeName");
                    storeID = data.getIntExtra("storeID", -1);
                    tv_store.setText(storeName);
                    break;
                case SERVICE_CIRCLE:
                    circleName = data.getStringArrayListExtra("circleName");
                    circleID = data.getStringArrayListExtra("circleID");
                    AreaID = data.getIntExtra("AreaID", -1);
                    AreaName = data.getStringExtra("AreaName");
                    // The comma-joined names become both the displayed text and agentInfo's
                    // BizServices, and the joined IDs become its ShangQuanID, which submit sends
                    // later.
                    tv_service_circle.setText(getBizService(circleName));
                    agentInfo.setBizServices(getBizService(circleName));
                    agentInfo.setShangQuanID(getBizService(circleID));
                    agentInfo.setAreaID(AreaID);
                    agentInfo.setAreaName(AreaName);
                    break;
            }
        }
    }
    @NonNull
    public static String getBizService(ArrayList<String> circleID) {
        StringBuffer strBuf=new StringBuffer();
        for(int i=0; i<circleID.size();i++){
            strBuf.append(circleID.get(i)+",");
        }
        strBuf.deleteCharAt(strBuf.lastIndexOf(","));
        return strBuf.toString();
    }
    public void sendBroad() {
        // Goes through LocalBroadcastManager, so only receivers in this app's process that are
        // registered for CHANGE_SERVICE get it; the intent carries no extras.
        Intent intent = new Intent("CHANGE_SERVICE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
