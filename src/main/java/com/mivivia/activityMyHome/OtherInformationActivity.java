/*
 * Shows and edits the user's extra contact details: QQ, email, WeChat, phone and a
 * self-introduction. On creation the fields are set up and the home info is requested; its
 * OtherInfo part fills the fields through setData. Saving checks only the fields that are not
 * empty and then sends all five values. A successful reply shows a fixed message and closes the
 * screen; a rejected one shows the server's message.
 */
package com.mivivia.activityMyHome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.entity.MyHomeInfo;
import com.mivivia.entity.SuccessModifyBrandInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.jude.utils.JUtils;

/**
 * 其他信息
 */

public class OtherInformationActivity extends BaseActivity{

    private TextView tv_top;
    private EditText et_qq_num,et_email,et_we_chat,et_phone_num,et_relative_info;
    /**
     * Whole parsed home-info response; only its OtherInfo part is used here.
     */
    private MyHomeInfo myHomeInfo;
    private MyHomeInfo.DataBean.OtherInfoBean otherInfo;
    private Button btn_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_information);
        initView();
        // Runs after initView, because setData writes into the EditText fields that initView looks
        // up.
        HttpMyHome();
    }
    private void setData(MyHomeInfo.DataBean.OtherInfoBean otherInfoBean) {
        et_qq_num.setText(otherInfoBean.getQQ());
        et_email.setText(otherInfoBean.getMail());
        et_we_chat.setText(otherInfoBean.getWeChat());
        et_phone_num.setText(otherInfoBean.getTephone());
        et_relative_info.setText(otherInfoBean.getSelfIntroduction());

    }

    public void HttpMyHome(){
        HttpBase.HttpGetMyHome(new MyCallBack() {
            @Override
            public void onOkSuccess(String string) {

                myHomeInfo = GsonUtils.toBean(string, MyHomeInfo.class);
                otherInfo = myHomeInfo.getData().getOtherInfo();
                setData(otherInfo);

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    private void initView(){

        tv_top = (TextView) findViewById(R.id.tv_top);

        tv_top.setText("其他信息");

        et_qq_num = (EditText) findViewById(R.id.et_qq_num);
        et_email = (EditText) findViewById(R.id.et_email);

        et_we_chat = (EditText) findViewById(R.id.et_we_chat);
        et_phone_num = (EditText) findViewById(R.id.et_phone_num);
        et_relative_info = (EditText) findViewById(R.id.et_relative_info);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qq = et_qq_num.getText().toString();
                // An empty QQ is allowed and skips the format check; a non-empty one must pass
                // isQQOrWX.
                if (!TextUtils.isEmpty(qq)){
                if (!MyUntils.isQQOrWX(qq)){
                    JUtils.Toast("请检查微信号和QQ号是否正确");
                    return;
                }}
                String email = et_email.getText().toString();
                if (!TextUtils.isEmpty(email)) {
                    if (!MyUntils.isEmail(email)) {
                        JUtils.Toast("请填入正确的邮箱格式");
                        return;
                    }
                }
                // WeChat uses the same isQQOrWX check and error text as the QQ field, and is
                // likewise skipped when empty.
                String weChat = et_we_chat.getText().toString();
                if (!TextUtils.isEmpty(weChat)){
                if (!MyUntils.isQQOrWX(weChat)){
                    JUtils.Toast("请检查微信号和QQ号是否正确");
                    return;
                }}
                // Phone and self-introduction are sent without any format check.
                String phone = et_phone_num.getText().toString();

                String relative = et_relative_info.getText().toString();
                // The argument order is email, QQ, introduction, phone, WeChat, which differs from
                // the field order on screen.
                HttpUpdateOtherInfo(email,qq,relative,phone,weChat);

            }
        });

    }

    private void HttpUpdateOtherInfo(String email,String qq,String introduction,String phone,String weChat){
        HttpBase.HttpUpdateOtherInfo(new MyCallBack() {
            @Override
            public void onOkSuccess(String string) {
                SuccessModifyBrandInfo msg = GsonUtils.toBean(string, SuccessModifyBrandInfo.class);
                if (msg.isSuccess()) {
                    // A fixed text replaces the server message on success; the screen then closes.
                    JUtils.Toast("保存成功");
                    finish();
                } else {
                    JUtils.Toast(msg.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {

            }
        },email,qq,introduction,phone,weChat);

    }

}
