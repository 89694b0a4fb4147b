/*
 * Shows the activity_house_topic layout and nothing else; both onCreate overloads set the same
 * layout, and the platform calls the PersistableBundle overload only for an activity declared
 * persistable.
 */
package com.mivivia.activitynew;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;

public class HouseTopPicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_house_topic);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

        setContentView(R.layout.activity_house_topic);
    }

}
