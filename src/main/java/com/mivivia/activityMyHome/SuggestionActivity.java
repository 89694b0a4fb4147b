/*
 * Sends the text typed in the feedback box to the server and closes the screen once the server
 * reports success.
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
import com.mivivia.entity.SuccessModifyBrandInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.jude.utils.JUtils;

/**
 * 意见建议
 */
public class SuggestionActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_top;
    private EditText et_suggestion;
    private Button btn_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        initView();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("意见反馈");
        et_suggestion= (EditText) findViewById(R.id.et_suggestion);
        btn_submit= (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                // Empty input is ignored with no message; TextUtils.isEmpty only checks length, so
                // whitespace-only text is still sent.
                if(TextUtils.isEmpty(et_suggestion.getText().toString())){
                    return;
                }
                httpSuggestion(et_suggestion.getText().toString());
                break;
        }
    }

    //意见建议
    public void httpSuggestion(String Feedback) {
        // The server's message is toasted on both outcomes, but the screen only closes when
        // isSuccess is true; a network failure shows nothing and keeps the typed text for another
        // try.
        HttpBase.HttpSuggetion(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessModifyBrandInfo successModifyBrandInfo = GsonUtils.toBean(result, SuccessModifyBrandInfo.class);
                if(successModifyBrandInfo.isSuccess()){
                    JUtils.Toast(successModifyBrandInfo.getMsg());
                    finish();
                }else{
                    JUtils.Toast(successModifyBrandInfo.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }, Feedback);
    }
}
