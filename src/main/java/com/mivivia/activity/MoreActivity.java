/*
 * Shows a list of GridInfo items passed in the intent and lets the user pick one. A tap broadcasts
 * the chosen item with its position and removes it from this list. The adapter is refilled from
 * the same list at start and on every pull-to-refresh, after a one-second delay.
 */
package com.mivivia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import com.mivivia.R;
import com.mivivia.adapter.PersonAdapter;
import com.mivivia.entity.GridInfo;
import com.mivivia.utils.MyActivityManager;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import java.io.Serializable;
import java.util.List;

public class MoreActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ImageView back_image;
    private Handler handler = new Handler();
    private EasyRecyclerView recyclerView;
    private List<GridInfo> listmore;
    private PersonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        MyActivityManager.getActivityStack();
        // Unchecked cast of the "listmore" extra; this list is the single source the adapter is
        // rebuilt from.
        listmore = (List<GridInfo>) getIntent().getSerializableExtra("listmore");
        initView();
        onRefresh();
    }

    public void initView() {
        back_image = (ImageView) findViewById(R.id.back_image);
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider is whiteGray and 10 dp high, and setDrawLastItem also draws it under the
        // last row.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.whiteGray), JUtils.dip2px(10), 0, 0);
        itemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new PersonAdapter(this);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.setAction("com.mivivia.addmode");
                // The broadcast carries the tapped item under "addmore" with its current position.
                // After earlier removals, that is its position in the shrunken list.
                intent.putExtra("addmore",(Serializable)listmore.get(position));
                intent.putExtra("position",position);
                sendBroadcast(intent);
                // Removing the item from both listmore and the adapter keeps them in step, so
                // later positions point to the same item and a refresh does not bring it back.
                listmore.remove(position);
                adapter.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The 1000 ms delay runs on this activity's handler; clear then addAll rebuilds the
        // adapter from listmore each time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.clear();
                adapter.addAll(listmore);
                adapter.notifyDataSetChanged();
            }
        }, 1000);
    }
}
