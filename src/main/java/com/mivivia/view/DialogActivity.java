/*
 * An activity used as a confirmation dialog. It reads the message, the two button labels and the
 * isOne flag from the launching Intent, then fills its layout. A tap on either button finishes it
 * with OkCode or CancelCode as the result code. With isOne set, the OK button and the divider are
 * hidden, leaving only the cancel button.
 */
package com.mivivia.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.mivivia.R;

public class DialogActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The values 1 and 2 differ from RESULT_OK (−1) and RESULT_CANCELED (0), so a back press,
     * which gives RESULT_CANCELED, can be told apart from both buttons.
     */
    public static int OkCode = 1;
    public static int CancelCode = 2;

    private boolean isOne;
    private String content;
    private String str_ok;
    private String str_cancel;
    private TextView text_content;
    private TextView text_ok;
    private TextView text_cancel;
    private View view_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        // If an extra is missing, isOne defaults to false and the strings are null, which
        // TextView.setText shows as empty text.
        isOne = getIntent().getBooleanExtra("isOne", false);
        content = getIntent().getStringExtra("content");
        str_ok = getIntent().getStringExtra("str_ok");
        str_cancel = getIntent().getStringExtra("str_cancel");
        initView();
    }

    public void initView() {
        text_content = (TextView) findViewById(R.id.dialog_text_content);
        text_ok = (TextView) findViewById(R.id.text_ok);
        text_cancel = (TextView) findViewById(R.id.text_cancel);
        view_line = findViewById(R.id.view_line);
        if (isOne) {
            text_ok.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        } else {
            text_ok.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        }
        text_content.setText(content);
        text_ok.setText(str_ok);
        text_cancel.setText(str_cancel);
        // Both listeners are attached even when OK is GONE; a GONE view receives no clicks.
        text_ok.setOnClickListener(this);
        text_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_ok:
                setResult(OkCode);
                finish();
                break;
            case R.id.text_cancel:
                setResult(CancelCode);
                finish();
                break;
        }
    }
}
