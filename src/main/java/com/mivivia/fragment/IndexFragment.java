/*
 * Builds the home screen: an auto-scrolling banner and a draggable grid of feature modules, both
 * loaded from the server. onCreate registers a receiver for three broadcasts, and initView starts
 * the banner and menu requests. getList builds the grid adapter from the sorted modules and keeps
 * the unsorted ones in listmore. A click either toggles a module's selection in edit mode or opens
 * a feature screen, and a long press starts edit mode through the host activity listener. The
 * broadcasts finish editing, move the checked modules into listmore, or move one module from
 * listmore back into the grid, and updataMores keeps a trailing "更多" tile in step with listmore.
 */
package com.mivivia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.mivivia.R;
import com.mivivia.activity.MoreActivity;
import com.mivivia.activity360.SelfCheckActivitys;
import com.mivivia.activityAgent.GoldAgentActivitys;
import com.mivivia.activityImpression.ImpressionActivity;
import com.mivivia.activityRecommendHouse.RecommendHouseActivity;
import com.mivivia.activitynew.NewHouseActivity;
import com.mivivia.activitypossess.PossessListActivity;
import com.mivivia.activityproducts.ProductsActivity;
import com.mivivia.activityrental.RentalHouseActivity;
import com.mivivia.activityresold.ReSoldHouseActivity;
import com.mivivia.adapter.CheeseDynamicAdapter;
import com.mivivia.adapter.ViewAdapter;
import com.mivivia.dynamicgrid.DynamicGridView;
import com.mivivia.entity.AdvertInfo;
import com.mivivia.entity.GridInfo;
import com.mivivia.entity.ImpressInfo;
import com.mivivia.entity.IndexModeInfo;
import com.mivivia.entity.IndexSortInfo;
import com.mivivia.entity.LonginData;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.SPUtils;
import com.mivivia.utils.hightlight.HighLight;
import com.mivivia.view.indicator.AnimatorCircleIndicator;
import com.mivivia.view.vp.autoscroll.AutoScrollViewPager;
import com.jude.utils.JUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

import qiu.niorgai.StatusBarCompat;

public class IndexFragment extends Fragment implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        DynamicGridView.OnSelectedItemBitmapCreationListener,
        DynamicGridView.OnDragListener {
    /**
     * Static, so it outlives this instance. initView resets it to an empty list, and getList
     * replaces it with the sorted modules that the grid adapter is built on.
     */
    public static List<GridInfo> list;
    private DynamicGridView gridView;
    private CheeseDynamicAdapter adapter;
    private View index_top;
    private AutoScrollViewPager viewPager;
    private ViewAdapter viewAdapter;
    private AnimatorCircleIndicator animatorCircleIndicator;
    /**
     * Holds the modules not shown in the grid. It grows when checked modules are deleted, shrinks
     * when one is added back, and is handed to MoreActivity. Whether it is empty decides whether
     * the "更多" tile exists and how num counts.
     */
    public static List<GridInfo> listmore;//更多模块
    private View viewtop, addview;
    private MyBroadcastReciver reciver;
    private HighLight mHightLight;
    /**
     * Assigned in onAttach from the host context. Every edit-mode and hint event goes through it,
     * so it must be set before any click arrives.
     */
    OnEditerListener mListener;
    /**
     * Holds only the menu request, which onDestroy cancels.
     */
    private Callback.Cancelable cancelable;
    /**
     * Reported to the host through onDeleteVisb after every toggle. The showtab broadcast and a
     * confirmed delete both reset it to 0.
     */
    private int num;//当前选中模块数量
    private ImpressInfo impressInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //广播接收者注册代码
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivivia.showtab");//长按完成回调
        filter.addAction("com.mivivia.delete");// 删除选中模块
        filter.addAction("com.mivivia.addmode");// 添加模块
        // Set here in onCreate, which runs before onCreateView, so the value is in place before
        // initView sends any request.
        HttpBase.PartType = 1;
        reciver = new MyBroadcastReciver();
        // Registered on the activity rather than the fragment, so onDestroy must unregister it
        // through the same getActivity().
        getActivity().registerReceiver(reciver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs each time the view is created, so the status bar turns white again whenever this
        // screen is shown.
        StatusBarCompat.setStatusBarColor(getActivity(), Color.parseColor("#FFFFFF"), 0);
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        initView(view);
        return view;
    }

    private LinearLayout ll_progress;

    public void initView(View view) {
        index_top = LayoutInflater.from(getActivity()).inflate(R.layout.index_top, null);
        viewPager = (AutoScrollViewPager) view.findViewById(R.id.viewPager);
        ll_progress = (LinearLayout) view.findViewById(R.id.ll_progress);
        animatorCircleIndicator = (AnimatorCircleIndicator) view.findViewById(R.id.animatorCircleIndicator);
        gridView = (DynamicGridView) view.findViewById(R.id.dynamic_grid);
        gridView.setWobbleInEditMode(false);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        gridView.setOnSelectedItemBitmapCreationListener(this);
        gridView.setOnDragListener(this);
        // Starts empty so list is never null while the menu request is still pending.
        list = new ArrayList<GridInfo>();
        //轮播图
        HttpGetAdvert();

        // Both requests are asynchronous, so the banner and the grid may fill in either order.
        HttpGetAllMenus();
    }

    private void useView(List<AdvertInfo.DataBean> dataBeans) {
        viewAdapter = new ViewAdapter(getActivity(), dataBeans);
        viewPager.setAdapter(viewAdapter);
        // The auto-scroll period comes from MyUntils.indexCountTime.
        viewPager.setInterval(MyUntils.indexCountTime);
        viewPager.startAutoScroll();
        // Bound after the adapter is set, so the indicator can read the page count.
        animatorCircleIndicator.setViewPager(viewPager);
    }

    //获取轮播图数据
    private void HttpGetAdvert() {
        HttpBase.HttpGetAdvert(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // The response can arrive after the fragment has detached, and the view code below
                // needs a live activity.
                if (getActivity() == null) {
                    return;
                }
                AdvertInfo advertInfo = new Gson().fromJson(result, AdvertInfo.class);
                useView(advertInfo.getData());
            }

            @Override
            public void onFailure(String result) {

            }
        }, (String) SPUtils.get(getActivity(), "CityID", "1"));
    }

    //获取模块
    private void HttpGetAllMenus() {
        cancelable = HttpBase.HttpGetAllMenu(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // The spinner is hidden on both success and failure.
                ll_progress.setVisibility(View.GONE);
                getList(result);
                // The raw menu JSON is cached under "getAllmenus" after the grid has been built
                // from it.
                SPUtils.put(getActivity(), "getAllmenus", result);

            }

            @Override
            public void onFailure(String result) {
                ll_progress.setVisibility(View.GONE);
            }
        }, 1);
    }

    //将回调数据转为相应list集合
    public void getList(String jsondata) {
        // The parsed result is kept in the info field. Its bottom entries go to the static
        // LonginData.list.
        info = GsonUtils.toBean(jsondata, IndexModeInfo.class);
        LonginData.list = info.getData().getBottom();
        list = MyUntils.toGridInfos(info.getData().getSorted());
        listmore = MyUntils.moreMode(info.getData().getNotSort());
        // The server's sorted list can include the "More" entry (RowId MoreRowId). When notSort is
        // empty, the first such entry is dropped, and the scan starts at index 1, so index 0 is
        // never removed. For example, [A, More, B] becomes [A, B].
        if (info.getData().getNotSort().size() > 0) {//有更多模块就保留
        } else {//没有更多模块，就去掉
            for (int i = 1; i < list.size(); i++) {
                if (list.get(i).RowId == MyUntils.MoreRowId) {
                    list.remove(i);
                    break;
                }
            }
        }
        // The column count comes from resources, so it can differ per configuration.
        adapter = new CheeseDynamicAdapter(getActivity(), list,
                getResources().getInteger(R.integer.column_count));
        gridView.setAdapter(adapter);
        // Runs after the adapter is set, so the "更多" tile is appended to the fresh grid.
        updataMores();
    }


    //更多模块添加或删除。。。
    public void updataMores() {
        // When listmore has entries, a "更多" tile is appended if the grid is empty or its last item
        // is not one. When listmore is empty, a trailing tile is removed. For example, deleting
        // two modules fills listmore and brings the tile back, and adding back the last hidden
        // module empties listmore and drops it.
        if (listmore.size() > 0) {//有更多模块
            if (adapter.getItems().size() <= 0) {
                // The tile is marked by its name "更多", with isediter set to true and imageurl
                // given the same text. The later checks look only at the name.
                GridInfo gridInfo = new GridInfo();
                gridInfo.name = "更多";
                gridInfo.isediter = true;
                gridInfo.imageurl = "更多";
                adapter.add(gridInfo);
            } else {//没有更多，就加入更多项
                if (!"更多".equals(adapter.getItem(adapter.getItems().size() - 1).name)) {//如果数组最后一个不是更多
                    GridInfo gridInfo = new GridInfo();
                    gridInfo.name = "更多";
                    gridInfo.isediter = true;
                    gridInfo.imageurl = "更多";
                    adapter.add(gridInfo);
                }
            }
        } else {//没有更多模块，就去掉更多项
            if ("更多".equals(adapter.getItem(adapter.getItems().size() - 1).name)) {//如果数组最后一个是更多
                adapter.remove(adapter.getItem(adapter.getItems().size() - 1));
            }
        }
    }

    private IndexModeInfo info;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //选中功能
        if (adapter.getItems().get(position).isediter) {
            GridInfo type = adapter.getItem(position);
            if (adapter.getItems().get(position).ischeck) {
                type.ischeck = false;
                if (listmore.size() == 0) {//没有更多模块
                    num--;
                } else {//有更多模块，并且正在长按编辑模式下
                    // When listmore has entries, the last item is the "更多" tile, so toggling it
                    // leaves num unchanged. For example, in a grid of five modules plus the tile,
                    // tapping position 5 flips ischeck while num stays the same.
                    if (position != (adapter.getItems().size() - 1)) {
                        num--;
                    }
                }
            } else {
                type.ischeck = true;
                if (listmore.size() == 0) {//没有更多模块
                    num++;
                } else {//有更多模块，并且正在长按编辑模式下
                    if (position != (adapter.getItems().size() - 1)) {
                        num++;
                    }
                }
            }
            adapter.set(position, type);
            adapter.notifyDataSetChanged();
            mListener.onDeleteVisb(num);
            return;
        }
        if ("更多".equals(adapter.getItem(position).name)) {
            // The first tap on "更多" asks the host to show a hint, placed at the tile's left edge
            // and at its top plus 180dp plus the status bar height, and records tsmore. Later taps
            // open MoreActivity with listmore.
            boolean tsmore = (boolean) SPUtils.get(getActivity(), "tsmore", false);
            if (!tsmore) {//没有提示过
                mListener.onTSMore(view.getLeft(), view.getTop() + JUtils.dip2px(180) + JUtils.getStatusBarHeight());
                SPUtils.put(getActivity(), "tsmore", true);
            } else {
                Intent intent = new Intent(getActivity(), MoreActivity.class);
                intent.putExtra("listmore", (Serializable) listmore);
                startActivity(intent);
            }
        } else {
            // Navigation happens only when AuthenticationState is 200. Otherwise the tap does
            // nothing, and a module with IsEnable 0 shows a toast instead.
            if (LonginData.AuthenticationState != 200) {

            } else {
                if (adapter.getItems().get(position).IsEnable == 0) {
                    JUtils.Toast("该功能尚未开放");
                } else {
                    // The target screen is chosen by the module's display name. These calls go
                    // through the activity's startActivityForResult with request code 10, so the
                    // results are delivered to the activity, not to this fragment.
                    if ("新房".equals(adapter.getItems().get(position).name)) {
                        Intent intent = new Intent(getActivity(), NewHouseActivity.class);
                        getActivity().startActivityForResult(intent, 10);
                    } else if ("二手房".equals(adapter.getItems().get(position).name)) {
                        Intent intent = new Intent(getActivity(), ReSoldHouseActivity.class);
                        getActivity().startActivity(intent);
                    } else if ("租房".equals(adapter.getItems().get(position).name)) {
                        Intent intent = new Intent(getActivity(), RentalHouseActivity.class);
                        getActivity().startActivity(intent);
                    } else if ("抢房客".equals(adapter.getItems().get(position).name)) {
                        Intent intent = new Intent(getActivity(), PossessListActivity.class);
                        getActivity().startActivityForResult(intent, 10);
                    } else if ("优选经纪人".equals(adapter.getItems().get(position).name)) {
                        Intent intent = new Intent(getActivity(), GoldAgentActivitys.class);
                        getActivity().startActivityForResult(intent, 10);
                    } else if ("推荐房源".equals(adapter.getItems().get(position).name)) {
                        Intent intent = new Intent(getActivity(), RecommendHouseActivity.class);
                        getActivity().startActivityForResult(intent, 10);
                    } else if ("产品中心".equals(adapter.getItems().get(position).name)) {
                        Intent intent = new Intent(getActivity(), ProductsActivity.class);
                        intent.putExtra("isIndex", true);
                        getActivity().startActivity(intent);
                    } else if ("印象".equals(adapter.getItems().get(position).name)) {
                        // Navigation for "印象" waits for httpGetImpressInfo to fetch the data.
                        httpGetImpressInfo();
                    }else if("360自检".equals(adapter.getItems().get(position).name)){
                        Intent intent = new Intent(getActivity(), SelfCheckActivitys.class);
                        intent.putExtra("isIndex", true);
                        getActivity().startActivity(intent);
                    } else {
                        // Any name not matched above only shows a toast with that name.
                        JUtils.Toast(adapter.getItems().get(position).name);
                    }
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press on the "更多" tile turns edit mode off, so the tile cannot be dragged. Any
        // other item notifies the host and starts dragging from its position.
        if ("更多".equals(adapter.getItem(position).name)) {
            gridView.setEditModeEnabled(false);
        } else {
            mListener.onShowEditer();
            gridView.setEditModeEnabled(true);
            gridView.startEditMode(position);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    @Override
    public void onPreSelectedItemBitmapCreation(View v, int position, long id) {
        // The selected background is applied only while the drag bitmap is captured, and
        // onPostSelectedItemBitmapCreation restores the normal selector, so only the floating copy
        // shows index_yy.
        v.setBackgroundResource(R.drawable.index_yy);
    }

    @Override
    public void onPostSelectedItemBitmapCreation(View v, int position, long id) {
        v.setBackgroundResource(R.drawable.button_white_selector);
    }

    @Override
    public void onDragStarted(int position) {
        // Starting a drag marks every item, including the "更多" tile, as editable, so later clicks
        // toggle selection instead of opening screens.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            GridInfo type = adapter.getItem(i);
            type.isediter = true;
            adapter.set(i, type);
        }
        // The refresh is skipped when the drag starts at position 0, even though the flags have
        // already been updated.
        if (position != 0)
            adapter.notifyDataSetChanged();

    }

    @Override
    public void onDragPositionsChanged(int oldPosition, int newPosition) {

    }


    /**
     * Implemented by the host activity. The fragment drives the edit toolbar and the "更多" hint
     * only through this interface.
     */
    public interface OnEditerListener {
        void onShowEditer();

        void onDeleteVisb(int num);

        void onTSMore(int left, int top);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here at attach time, not on the
            // first click.
            mListener = (OnEditerListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + "must implement OnEditerListener");
        }
    }

    /**
     * Sends the menu order as JSON. Neither the success nor the failure result is used.
     */
    private void HttpSetAppMenuSort(String json) {
        HttpBase.HttpSetAppMenuSort(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {

            }

            @Override
            public void onFailure(String result) {

            }
        }, json);
    }

    public void httpGetImpressInfo() {
        HttpBase.HttpGetImpressInfo(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                impressInfo = GsonUtils.toBean(result, ImpressInfo.class);
                // ImpressionActivity opens only when the parsed response reports success.
                if (impressInfo.isSuccess()) {
                    Intent intent = new Intent(getActivity(), ImpressionActivity.class);
                    intent.putExtra("impressInfo", impressInfo);
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the menu request is cancelled. The banner, sort and impression requests are not
        // tracked.
        if (cancelable != null) {
            cancelable.cancel();
        }
        getActivity().unregisterReceiver(reciver);
    }


    /**
     * An inner class, so it reads and changes adapter, listmore and num directly. Because it is
     * registered without a handler, onReceive runs on the main thread.
     */
    class MyBroadcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.mivivia.showtab")) {
                IndexSortInfo indexSortInfo = new IndexSortInfo();
                List<IndexSortInfo.DataBean> data = new ArrayList<>();
                // On finish, num is reset and every item's edit and check flags are cleared. Each
                // item's RowId is then recorded with its index as the sort. A final MoreRowId
                // entry is appended with sort equal to data.size(). For example, three modules
                // plus the tile give sorts 0–3, then More at 4.
                num = 0;
                for (int i = 0; i < adapter.getItems().size(); i++) {//完成后取消长按模式
                    GridInfo type = adapter.getItem(i);
                    type.isediter = false;
                    type.ischeck = false;
                    adapter.set(i, type);
                    IndexSortInfo.DataBean item = new IndexSortInfo.DataBean();
                    if (listmore.size() == 0) {//没有更多模块
                        item.setMenuRowId(adapter.getItems().get(i).RowId);
                        item.setSort(i);
                        data.add(item);
                    } else {//有更多模块
                        item.setMenuRowId(adapter.getItems().get(i).RowId);
                        item.setSort(i);
                        data.add(item);
                    }

                }
                adapter.notifyDataSetChanged();
                IndexSortInfo.DataBean item = new IndexSortInfo.DataBean();
                item.setMenuRowId(MyUntils.MoreRowId);
                item.setSort(data.size());
                data.add(item);
                indexSortInfo.setData(data);
                indexSortInfo.setAgentID(LonginData.AgentIdenID);
                HttpSetAppMenuSort(new Gson().toJson(indexSortInfo));
            } else if (intent.getAction().equals("com.mivivia.delete")) {//删除选中模块
                // The dialog shows the current count. Its loop advances i only when nothing is
                // removed, because a removal shifts the next item into slot i. For example, [A✓,
                // B, C✓, 更多] becomes [B, 更多], and A and C are appended to listmore with ischeck
                // cleared.
                MyUntils.showAlertDialog(getActivity(), "模块管理", "你已选中" + num + "个模块，确定删除吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < adapter.getItems().size(); ) {
                            if (adapter.getItems().get(i).ischeck) {
                                GridInfo type = adapter.getItem(i);
                                type.ischeck = false;
                                adapter.set(i, type);
                                listmore.add(adapter.getItems().get(i));
                                adapter.remove(adapter.getItems().get(i));
                            } else {
                                i++;
                            }
                        }
                        num = 0;
                        // num is reset to 0 and reported to the host. updataMores then appends the
                        // "更多" tile if the delete has just made listmore non-empty.
                        mListener.onDeleteVisb(num);
                        //更多模块添加或删除。。。
                        updataMores();
                    }
                });
            } else if (intent.getAction().equals("com.mivivia.addmode")) {//添加模块
                // "addmore" carries the module, and "position" is its index in listmore,
                // defaulting to 0. The module is inserted before the last item, for example [A, B,
                // 更多] becomes [A, B, X, 更多].
                GridInfo info = (GridInfo) intent.getSerializableExtra("addmore");
                int position = intent.getIntExtra("position", 0);//选择的是哪个模块
                adapter.add(adapter.getItems().size() - 1, info);//插入到更多项之前
                IndexSortInfo indexSortInfo = new IndexSortInfo();
                List<IndexSortInfo.DataBean> data = new ArrayList<>();
                for (int i = 0; i < adapter.getItems().size(); i++) {//重新生成排序数据
                    IndexSortInfo.DataBean item = new IndexSortInfo.DataBean();
                    item.setMenuRowId(adapter.getItems().get(i).RowId);
                    item.setSort(i);
                    data.add(item);
                }
                // After one entry per grid item, one more entry is added for listmore's item at
                // position with sort size−1, followed by MoreRowId with sort data.size().
                IndexSortInfo.DataBean item = new IndexSortInfo.DataBean();
                item.setMenuRowId(listmore.get(position).RowId);
                item.setSort(adapter.getItems().size() - 1);
                data.add(item);
                item = new IndexSortInfo.DataBean();
                item.setMenuRowId(MyUntils.MoreRowId);
                item.setSort(data.size());
                data.add(item);
                indexSortInfo.setData(data);
                indexSortInfo.setAgentID(LonginData.AgentIdenID);
                HttpSetAppMenuSort(new Gson().toJson(indexSortInfo));
                // Removed only after its RowId has been read above. updataMores then drops the
                // tile if listmore is now empty.
                listmore.remove(position);
                updataMores();
            }
        }
    }


    private void showTipMask() {
        mHightLight = new HighLight(getActivity())
                .addHighLight(addview, R.layout.info_my_information, true, "bottom", new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        // The tip's right margin is set to the rectangle's right edge (left plus
                        // width), and its top to half a height above the rectangle's top.
                        marginInfo.rightMargin = (rectF.left + rectF.width());
                        marginInfo.topMargin = rectF.top - rectF.height() / 2.0F;
                    }
                });
        mHightLight.show();

    }
}
