/*
 * Creates a new delivery address or edits an existing one, chosen by the "addressType" extra:
 * "new" creates, and any other value edits. The edit path needs an AddressListInfo.DataBean in the
 * "addressInfo" extra, which fills the fields and supplies the rowID for the update. Saving checks
 * every field in order, disables the save button, and sends either the add or the update request.
 * Both callbacks re-enable the button; on success they broadcast the SAVE_ADDRESS action and
 * finish.
 */
package com.mivivia.activityMyHome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.entity.AddressListInfo;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.jude.utils.JUtils;

/**
 * 新建或编辑地址
 */

public class NewAddressActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_top;
    private EditText et_name;        //姓名
    private EditText et_phone_num;    //电话号码
    private EditText et_post_num;      //邮政编码
    private EditText et_location;   //所在地区
    private EditText et_street;     //所在街道
    private EditText et_address_detail;  //详细地址
    private Button btn_save;
    private LinearLayout ll_layout_default;
    private ImageView iv_set_default;
    /**
     * Compared with "new" in both initView and onClick, so it must stay set for the life of the
     * screen.
     */
    private String addressType;
    //定义设置默认地址的值
    private int isSet=0;
    //标志位
    private boolean flag;
    /**
     * Action string of the broadcast sent after a successful save; receivers must register for
     * this same value.
     */
    public static final String SAVE_ADDRESS="保存地址数据";
    private SuccessInfo info;
    /**
     * Set only on the edit path; onClick reads its rowID for the update request.
     */
    private AddressListInfo.DataBean addressInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        //从跳转页面得到数据(判断是否为新建还是编辑)
        addressType = getIntent().getStringExtra("addressType");
        initView();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone_num = (EditText) findViewById(R.id.et_phone_num);
        et_post_num = (EditText) findViewById(R.id.et_post_num);
        et_location = (EditText) findViewById(R.id.et_location);
        et_street = (EditText) findViewById(R.id.et_street);
        et_address_detail = (EditText) findViewById(R.id.et_address_detail);
        ll_layout_default = (LinearLayout) findViewById(R.id.ll_layout_default);
        iv_set_default = (ImageView) findViewById(R.id.iv_set_default);
        if (addressType.equals("new")){
            tv_top.setText("新建地址");
            // The default switch row is shown only when creating; in edit mode it is hidden and
            // isSet keeps its initial 0.
            ll_layout_default.setVisibility(View.VISIBLE);
        }else{
            tv_top.setText("编辑地址");
            addressInfo  = (AddressListInfo.DataBean) getIntent().getSerializableExtra("addressInfo");
            //如果传过来是修改状态，则设置值
            et_name.setText(addressInfo.getConsigneeName());
            et_phone_num.setText(addressInfo.getMobile());
            et_location.setText(addressInfo.getArea());
            et_street.setText(addressInfo.getStreet());
            et_address_detail.setText(addressInfo.getDetailAddress());
            //当邮编不为0的时候才设置
            if (addressInfo.getCode()!=0){
            et_post_num.setText(""+addressInfo.getCode());}
            ll_layout_default.setVisibility(View.GONE);
        }
        iv_set_default.setOnClickListener(this);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);

    }

    private void httpAddAgentAddress(String area, String code, String consigneeName, String detailAddress,
                                     int isDefault, String mobile,String street) {

        HttpBase.HttpAddAgentAddress(new MyCallBack() {

            @Override
            public void onOkSuccess(String string) {
                info = GsonUtils.toBean(string, SuccessInfo.class);
                // The button is restored before the success check, so both a rejected save and a
                // successful one leave it usable.
                btn_save.setClickable(true);
                btn_save.setText("保存");
                if (info.isSuccess() == true) {
                    JUtils.Toast(info.getMsg());
                    //发送广播
                    sendBoard();
                    finish();
                } else {
                    JUtils.Toast(info.getMsg());
                }

            }

            @Override
            public void onFailure(String error) {
                btn_save.setClickable(true);
                btn_save.setText("保存");
            }
        },  area,code, consigneeName,detailAddress,isDefault,mobile,street);
    }

    private void httpUpdateAgentAddress(String area, String code, String consigneeName, String detailAddress,
                                        int isDefault, String mobile,String street, int rowID) {

        HttpBase.HttpUpdateAgentAddress(new MyCallBack() {

            @Override
            public void onOkSuccess(String string) {
                info = GsonUtils.toBean(string, SuccessInfo.class);
                btn_save.setClickable(true);
                btn_save.setText("保存");
                if (info.isSuccess() == true) {
                    JUtils.Toast(info.getMsg());
                    //发送广播
                    sendBoard();
                    finish();
                } else {
                    JUtils.Toast(info.getMsg());
                }

            }

            @Override
            public void onFailure(String error) {
                btn_save.setClickable(true);
                btn_save.setText("保存");
            }
        },  area,code, consigneeName,detailAddress,isDefault ,mobile,street,rowID);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                String name = et_name.getText().toString();
                String phone = et_phone_num.getText().toString();
                String post_num = et_post_num.getText().toString();
                String location = et_location.getText().toString();
                String street = et_street.getText().toString();
                String address_detail = et_address_detail.getText().toString();
                // One character, e.g. "李", is rejected; two or more pass to the description check.
                if(name.length()<2){
                    JUtils.Toast("姓名不得少于两位");
                    return;
                }
                if (!MyUntils.description(name)) return;

                // EditPhone returning true means the number was rejected and the save stops.
                if (MyUntils.EditPhone(phone)) return;

                // The postal code is optional; empty input is sent as "0", the same value initView
                // treats as no code.
                if (post_num.isEmpty()) {
                    post_num = "0";

                }
                if (location.isEmpty()) {
                    JUtils.Toast("所在地区不能为空");
                    return;
                }
                if (!MyUntils.description(location)) return;

                if (street.isEmpty()) {
                    JUtils.Toast("所在街道不能为空");
                    return;
                }
                if (!MyUntils.description(street)) return;

                if (address_detail.isEmpty()) {
                    JUtils.Toast("详细地址不能为空");
                    return;
                }
                if (!MyUntils.description(address_detail)) return;

                // Disabled only after every check passes, so a failed check leaves the button
                // usable; the callbacks enable it again.
                btn_save.setClickable(false);
                btn_save.setText("保存中...");
                //判断状态,调用不同方法接口
                if (addressType.equals("new")) {
                    httpAddAgentAddress(  location, post_num,name , address_detail, isSet,  phone,street);
                } else {
                    // rowID tells the server which stored address to overwrite.
                    int rowID = addressInfo.getRowID();
                    httpUpdateAgentAddress(  location, post_num,name , address_detail, isSet,  phone,street,rowID);
                }
                break;
            case R.id.iv_set_default:
                flag = !flag;
                if (flag) {
                    iv_set_default.setImageResource(R.mipmap.setting_switch_on);
                    isSet = 1;

                } else {
                    iv_set_default.setImageResource(R.mipmap.setting_switch_off);
                    isSet = 0;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送广播
     */
    public void sendBoard(){
        Intent intent = new Intent(SAVE_ADDRESS);
        sendBroadcast(intent);
    }

}
