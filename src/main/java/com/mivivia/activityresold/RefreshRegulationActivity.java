/*
 * Shows the activity_refresh_regulation layout on creation and adds no other behaviour beyond what
 * BaseActivity supplies.
 */
package com.mivivia.activityresold;

import android.os.Bundle;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;

public class RefreshRegulationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_regulation);
    }
}
