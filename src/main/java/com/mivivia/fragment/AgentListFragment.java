/*
 * Shows the current preferred agents in an EasyRecyclerView and lets the user act on each row. The
 * first rows come from GoldAgentActivity's already-loaded info. Later reloads go through
 * HttpGetAgentList, which replaces the adapter contents. Row taps arrive in OnTextClick: a
 * cancellable row opens a confirmation dialog whose confirm button calls HttpCancelGold. That
 * call's success broadcasts UPDATE_LIST, which this fragment's own receiver turns back into a
 * reload. The receiver is registered in onCreateView and unregistered in onDestroyView, so the two
 * calls must stay paired.
 */
package com.mivivia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.mivivia.R;
import com.mivivia.activityAgent.GoldAgentActivity;
import com.mivivia.activityproducts.ProductsActivity;
import com.mivivia.adapter.AgentListAdapter;
import com.mivivia.entity.CancelGoldAgent;
import com.mivivia.entity.GoldAgentListInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.view.CustomDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

/**
 * Page of GoldAgentActivity listing the preferred agents already set. It starts from the list the
 * activity loaded and reloads on the UPDATE_LIST broadcast.
 */
public class AgentListFragment extends Fragment implements AgentListAdapter.OnItemViewClickListener {

    private EasyRecyclerView erv_agent_list;
    private AgentListAdapter adapter;
    private CustomDialog dialog;

    //收到 UPDATE_LIST 广播时重新请求列表
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's extras are ignored; any UPDATE_LIST broadcast, including the one
            // HttpCancelGold sends, triggers a full reload.
            HttpGetAgentList();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agent_list, container, false);
        erv_agent_list = (EasyRecyclerView) view.findViewById(R.id.erv_agent_list);
        erv_agent_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), 0, 0, 0);
        itemDecoration.setDrawLastItem(false);
        erv_agent_list.addItemDecoration(itemDecoration);
        adapter = new AgentListAdapter(getActivity());
        // Routes row taps to OnTextClick on this fragment.
        adapter.setOnItemViewClickListener(this);
        erv_agent_list.setAdapter(adapter);
        // Casts the host to GoldAgentActivity and reads its info directly, so this fragment works
        // only inside that activity and only after info and its Data are loaded; otherwise this
        // line throws.
        adapter.addAll(((GoldAgentActivity) getActivity()).info.getData().getGoldAgent());
        // Registered on the host activity's context, which is why onDestroyView unregisters
        // through getActivity() as well.
        getActivity().registerReceiver(receiver, new IntentFilter("UPDATE_LIST"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering in onDestroyView matches the registration in onCreateView, so a recreated
        // view registers exactly once again.
        getActivity().unregisterReceiver(receiver);
    }

    //请求优选经纪人列表 (first page, no building filter, as the activity does)
    public void HttpGetAgentList() {
        HttpBase.HttpGetGoldAgentList(new MyCallBack() {
            @Override
            public void onOkSuccess(String contentStr) {
                GoldAgentListInfo info = GsonUtils.toBean(contentStr, GoldAgentListInfo.class);
                // Clearing first makes a reload replace the rows rather than append a second copy.
                adapter.clear();
                adapter.addAll(info.getData().getGoldAgent());
            }

            @Override
            public void onFailure(String msg) {

            }
        }, "", -1, 1);
    }

    /**
     * State 0 may be cancelled after confirmation; state 1 leads to buying more.
     */
    @Override
    public void OnTextClick(final GoldAgentListInfo.DataBean.GoldAgentBean data) {
        // A state other than 0 or 1 falls through both branches, and the tap does nothing.
        if (data.getOperationState() == 0) {
            getDialog("取消会扣除本次的金牌设置数，\n您确认取消吗？", data);
        } else if (data.getOperationState() == 1) {
            //跳到购买界面
            Intent intent = new Intent(getActivity(), ProductsActivity.class);
            // The extra is keyed pos; ProductsActivity must read the same key for it to have any
            // effect.
            intent.putExtra("pos", 2);
            startActivity(intent);
        }
    }

    /**
     * data is final so the button listener can reach it; the built dialog is kept in the dialog
     * field.
     */
    public void getDialog(String message, final GoldAgentListInfo.DataBean.GoldAgentBean data) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage(message)
                .setNegativeButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // This handler sits on the negative button, labelled yes, so that button
                        // is the one that confirms. It dismisses the dialog, then cancels the
                        // agent by its GoldAgentID.
                        HttpCancelGold(data.getGoldAgentID());
                    }
                })
                .setPositiveButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog = builder.create();
        dialog.show();
        // The window attributes are read after show() and written back, stretching the dialog
        // window to fill the screen.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
    }

    //取消该优选经纪人
    public void HttpCancelGold(int id) {
        HttpBase.HttpCancelGoldAgent(new MyCallBack() {
            @Override
            public void onOkSuccess(String succeed) {
                CancelGoldAgent cancelAgent = GsonUtils.toBean(succeed, CancelGoldAgent.class);
                // The server's Msg is shown whether or not the cancellation succeeded; nothing
                // here checks a success flag.
                JUtils.Toast(cancelAgent.getMsg());
                // Reloads this list and lets the activity choose its page again.
                if (getActivity() != null) {
                    // getActivity() is null once the fragment is detached, which can happen before
                    // this reply arrives.
                    getActivity().sendBroadcast(new Intent("UPDATE_LIST"));
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        }, id);
    }
}
