/*
 * Shows one page whose single button opens SetGoldActivity to pick a preferred agent. The screen
 * is launched through the hosting activity and carries the request code
 * GoldAgentActivity.SET_GOLD, so the activity can react when it returns.
 */
package com.mivivia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivivia.R;
import com.mivivia.activityAgent.GoldAgentActivity;
import com.mivivia.activityAgent.SetGoldActivity;

/**
 * Page of GoldAgentActivity when quota is left but no preferred agent is set: leads to setting
 * one.
 */
public class AgentToSetFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agent_to_set, container, false);
        view.findViewById(R.id.btn_to_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到设置界面; started from the activity so its SET_GOLD result reloads the list
                Intent intent = new Intent(getActivity(), SetGoldActivity.class);
                // The result comes back to the activity's onActivityResult and never reaches this
                // fragment's own onActivityResult. The request code must stay
                // GoldAgentActivity.SET_GOLD for the activity to match it.
                getActivity().startActivityForResult(intent, GoldAgentActivity.SET_GOLD);
            }
        });
        return view;
    }
}
