/*
 * Shows one page whose single button opens ProductsActivity so the user can buy more
 * preferred-agent quota. The fragment keeps no state and reads no data; everything it does happens
 * in the click listener.
 */
package com.mivivia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivivia.R;
import com.mivivia.activityproducts.ProductsActivity;

/**
 * Page of GoldAgentActivity when no preferred-agent quota is left and none is set: leads to the
 * product centre to buy one.
 */
public class AgentToBuyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agent_to_buy, container, false);
        view.findViewById(R.id.btn_to_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到购买界面
                Intent intent = new Intent(getActivity(), ProductsActivity.class);
                // The integer 2 under the key "pos" is read by ProductsActivity, which decides
                // what to show first.
                intent.putExtra("pos", 2);
                startActivity(intent);
            }
        });
        return view;
    }
}
