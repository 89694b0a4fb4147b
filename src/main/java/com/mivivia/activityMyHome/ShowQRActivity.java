/*
 * Displays the image given by the intent's "show" extra through xUtilsImageUtils and closes on the
 * first touch.
 */
package com.mivivia.activityMyHome;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivivia.R;
import com.mivivia.utils.xUtilsImageUtils;

public class ShowQRActivity extends AppCompatActivity {

    private RelativeLayout rl_show_code;
    private ImageView iv_show_big;
    private String show;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_qr);
        show = getIntent().getStringExtra("show");

        rl_show_code= (RelativeLayout) findViewById(R.id.rl_show_code);
        iv_show_big= (ImageView) findViewById(R.id.iv_show_big);
        xUtilsImageUtils.display(iv_show_big,show);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
