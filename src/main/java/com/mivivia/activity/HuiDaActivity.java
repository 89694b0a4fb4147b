/*
 * Lets the user type an answer to one question and publish it. The question's code arrives in the
 * launching intent, and each edit decides whether publish is enabled. A successful post returns
 * RESULT_OK to the caller before the screen closes.
 */
package com.mivivia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.jude.utils.JUtils;

public class HuiDaActivity extends AppCompatActivity implements View.OnClickListener,
        TextWatcher {
    private EditText et_huida;
    private TextView tv_publish;
    /**
     * Code of the question being answered; it is 0 when the intent carries no "QuestionInfoCode"
     * extra.
     */
    private int QuestionInfoCode;
    private TextView tv_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hui_da);
        Intent intent = getIntent();
        QuestionInfoCode = intent.getIntExtra("QuestionInfoCode", 0);
        initView();

    }

    public void initView() {
        et_huida = (EditText) findViewById(R.id.et_huida);
        tv_publish = (TextView) findViewById(R.id.tv_publish);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
        // The activity is its own watcher, so afterTextChanged runs on every edit of the answer
        // box.
        et_huida.addTextChangedListener(this);

    }

    /**
     * Sends the current text with the question code. On success it shows the server message, sets
     * RESULT_OK so a caller that started this for a result can react, and finishes.
     */
    public void HttpAnswerQuestion() {
        HttpBase.HttpAnswerQuestion(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessInfo successInfo = GsonUtils.toBean(result, SuccessInfo.class);
                JUtils.Toast(successInfo.getMsg());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String result) {

            }
        }, et_huida.getText().toString(), QuestionInfoCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_publish:
                HttpAnswerQuestion();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit uses push_up_out with no entry animation; leaving through tv_cancel calls
        // finish without this transition.
        overridePendingTransition(R.anim.push_up_out,0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty answer greys out publish and makes it unclickable, and any text restores the
        // title colour and clickability. Only emptiness is checked, so spaces count as text.
        if (TextUtils.isEmpty(et_huida.getText().toString())) {
            tv_publish.setTextColor(getResources().getColor(R.color.light_gray));
            tv_publish.setClickable(false);
        } else {
            tv_publish.setTextColor(getResources().getColor(R.color.index_tittle));
            tv_publish.setClickable(true);
        }

    }
}
