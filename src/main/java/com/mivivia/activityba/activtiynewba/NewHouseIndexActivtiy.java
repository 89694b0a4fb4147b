/*
 * Hosts BaProjectFragment in fl_main_container under a fixed title and wires up the title-bar
 * filter button. The activity keeps no filter state and has no result handling of its own; the
 * filter request is made through the fragment.
 */
package com.mivivia.activityba.activtiynewba;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.activity.TopPopActivity;
import com.mivivia.activityba.fragment.BaProjectFragment;

/**
 * Home of project-staff accounts (AgentParentType other than 0): the project list of
 * BaProjectFragment. The filter in the title bar picks an area and a type in TopPopActivity, whose
 * result (request code 10) goes straight back to the fragment.
 */
public class NewHouseIndexActivtiy extends BaseActivity implements View.OnClickListener {
    /**
     * Kept so the filter click can start TopPopActivity through this same fragment instance.
     */
    private BaProjectFragment projectFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_house_index);
        ((TextView) findViewById(R.id.tv_top)).setText("项目列表");
        findViewById(R.id.tv_right).setOnClickListener(this);
        projectFragment = new BaProjectFragment();
        // replace() leaves the container holding only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_container, projectFragment).commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right) {
            // Started from the fragment so that its onActivityResult receives the filter.
            projectFragment.startActivityForResult(new Intent(this, TopPopActivity.class), 10);
        }
    }
}
