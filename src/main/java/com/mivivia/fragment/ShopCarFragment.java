/*
 * Shows the shopping cart list with pull-to-refresh, per-item selection, quantity changes and bulk
 * delete, and reports each change to the host activity through OnItemClickListener. A refresh
 * fetches the cart, replaces the adapter contents and leaves edit mode. Quantity changes from
 * ShopCarAdapter go to the server, and the returned count and price are written back into the item
 * at that position. Select-all, delete-selected and reload commands arrive as broadcasts caught by
 * an inner receiver, which is registered when the view is created and unregistered in onDestroy.
 * The fetched ShopCarInfo is kept in a field and passed to the activity with each callback.
 */
package com.mivivia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivivia.R;
import com.mivivia.adapter.ShopCarAdapter;
import com.mivivia.entity.ProductDelInfo;
import com.mivivia.entity.ProductInfo;
import com.mivivia.entity.ShopCarInfo;
import com.mivivia.entity.ShopCarNumInfo;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopCarFragment  extends Fragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener,ShopCarAdapter.OnAmountChangeListener{
    private EasyRecyclerView ev_shop_car;
    private ShopCarAdapter adapter;
    private OnItemClickListener listener;
    private TextView tv_top,tv_right;
    /**
     * Last cart fetched by HttpPromptlyPurchaseByMobile; null until the first successful fetch,
     * which is why the item-click callbacks check it.
     */
    private ShopCarInfo info;
    /**
     * Edit mode; the tv_right click toggles it, and every refresh resets it to false.
     */
    private boolean isEdite;
    /**
     * Last value received in the select-all broadcast extra.
     */
    private boolean isAllSelecte;
    private MyBroadcastReceiver receiver;
    /**
     * Host activity callbacks. Each hands over the live adapter and the cached cart, so the
     * activity reads the items exactly as this fragment left them.
     */
    public interface OnItemClickListener {
        void  onItemClick(ShopCarAdapter adapter , ShopCarInfo info);
        void  onAmountAdd(int pos, ShopCarAdapter adapter, ShopCarInfo info);
        void  onAmountCut(int pos, ShopCarAdapter adapter, ShopCarInfo info);
        void  OnEditeClick(boolean isEdite);
        void  onRefresh(boolean isEdite);
    }
    // Container Activity must implement this interface
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails for any host that does not implement the interface; it is rethrown
            // with a message naming the interface.
            listener = (OnItemClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + "must implement OnItemClickListener");
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =
                LayoutInflater.from(getActivity()).inflate(
                        R.layout.fragment_shop_car, null);

        // One receiver handles all three cart actions; it must be registered before the list can
        // react to select-all, delete or reload broadcasts.
        receiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivivia.allselecte");
        filter.addAction("com.mivivia.delselecte");
        filter.addAction("com.mivivia.jumpshopcar");
        getActivity().registerReceiver(receiver, filter);
        initView(view);
        return view;
    }

    public void initView(View view) {
        tv_top = (TextView) view.findViewById(R.id.tv_top);
        tv_right= (TextView) view.findViewById(R.id.tv_right);
        tv_top.setText("购物车");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("编辑");
        ev_shop_car = (EasyRecyclerView) view.findViewById(R.id.ev_shop_car);
        initReCyclerView();
        // Called after tv_right and the adapter exist, because the refresh writes the label and
        // the fetch callback fills the adapter.
        onRefresh();
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips edit mode together with the label text, then tells the activity the new
                // state.
                if (isEdite){
                    tv_right.setText("编辑");
                    isEdite=false;
                }else{
                    tv_right.setText("完成");
                    isEdite=true;
                }
                listener.OnEditeClick(isEdite);
            }
        });
    }
    private void initReCyclerView() {
        ev_shop_car .setLayoutManager(new LinearLayoutManager(getActivity()));
        // Draws a 10dp gap in the grayBg color between rows, but not after the last row.
        DividerDecoration divider = new DividerDecoration(getResources().getColor(R.color.grayBg), JUtils.dip2px(10), 0, 0);
        divider.setDrawLastItem(false);
        ev_shop_car.addItemDecoration(divider);
        adapter = new ShopCarAdapter(getActivity());
        ev_shop_car.setAdapterWithProgress(adapter);
        ev_shop_car.setRefreshListener(this);
        ev_shop_car.setRefreshingColorResources(R.color.index_tittle,R.color.textRed,R.color.black);
        adapter.setOnItemClickListener(this);
        adapter.setOnAmountChangeListener(this);

    }
    @Override
    public void onRefresh() {
        // A reload always leaves edit mode, so the label returns to its non-editing text.
        tv_right.setText("编辑");
        isEdite=false;
        HttpPromptlyPurchaseByMobile();

    }
    public void HttpPromptlyPurchaseByMobile() {
        HttpBase.HttpPromptlyPurchaseByMobile(new MyCallBack() {
            @Override
            public void onOkSuccess(String json) {
                // Replaces the whole list with the fetched items. The activity then gets onRefresh
                // with isEdite, which is false after onRefresh. Failures are ignored and the list
                // keeps its previous contents.
                info = GsonUtils.toBean(json, ShopCarInfo.class);
                adapter.clear();
                adapter.addAll(info.getData().getPurchaseDetail());
                adapter.notifyDataSetChanged();
                 listener.onRefresh(isEdite);
            }
            @Override
            public void onFailure(String error) {

            }

        });
    }
    /**
     * ids is the JSON array built by the delete broadcast; the matching rows are removed locally
     * only after the server replies.
     */
    public void HttpDelShopCar(final String ids) {
        MyUntils.showProgressDialog(getActivity(), false);
        HttpBase.HttpDelShopCar(new MyCallBack() {
            @Override
            public void onOkSuccess(String json) {
                SuccessInfo successInfo= GsonUtils.toBean(json, SuccessInfo.class);
                JUtils.Toast(successInfo.getMsg());
                // Walks from the last index down, so removing a row never shifts the rows still to
                // be checked. Example: with rows 0 and 2 selected out of 3, row 2 is removed
                // first, then row 0.
                for (int i=(adapter.getAllData().size()-1);i>=0;i--){
                    if (adapter.getItem(i).isSelecte()){
                        adapter.remove(i);
                        adapter.notifyDataSetChanged();
                    }
                }
             }
            @Override
            public void onFailure(String error) {

            }

        }, ids);
    }
    @Override
    public void onItemClick(final int position) {
        ShopCarInfo.DataBean.PurchaseDetailBean bean = new ShopCarInfo.DataBean.PurchaseDetailBean();
        bean = adapter.getItem(position);
        // Toggles the selection, then removes and reinserts the same bean at the same index so the
        // row redraws with its new state.
        bean.setSelecte(!bean.isSelecte());
        adapter.remove(position);
        adapter.insert(bean, position);
        adapter.notifyDataSetChanged();

        // Skipped before the first fetch, while info is still null.
        if (listener != null&&info!=null) {
            listener.onItemClick(adapter,info);
        }

    }
    /**
     * Remembers the row index and operation ("Add" or "Reduce") of one quantity request, so the
     * reply can update that row and fire the matching activity callback.
     */
    class ShoppingCallBack extends MyCallBack {

        int pos;
        String OperationType;
        public ShoppingCallBack(int pos, String OperationType) {
            this.pos = pos;
            this.OperationType = OperationType;
        }

        @Override
        public void onOkSuccess(String json) {
            ShopCarNumInfo shopCarNumInfo = GsonUtils.toBean(json, ShopCarNumInfo.class);
            // pos is the index captured when the request was sent. The item at that index takes
            // the count and price returned by the server.
            ShopCarInfo.DataBean.PurchaseDetailBean bean =(ShopCarInfo.DataBean.PurchaseDetailBean) adapter.getItem(pos);
            bean.setProductNum( shopCarNumInfo.getData().getProductNum());
            bean.setProductPrice( shopCarNumInfo.getData().getProductPrice());
            adapter.remove(pos);
            adapter.insert(bean, pos);
            adapter.notifyDataSetChanged();
            // Any operation string other than "Add" or "Reduce" only updates the row.
            if ("Add".equals(OperationType)) {
                listener.onAmountAdd(pos,adapter,info);
            } else if ("Reduce".equals(OperationType)) {
                listener.onAmountCut(pos,adapter,info);
            }


        }

        @Override
        public void onFailure(String message) {


        }

    }
    @Override
    public void onAmountAdd(final int pos, int newAmount) {
         // Sends the row's product id and type with the new amount proposed by the adapter; the
         // row itself changes only when ShoppingCallBack gets a reply.
         HttpEditShoppingCartByMobile("Add", ((ShopCarInfo.DataBean.PurchaseDetailBean) adapter.getItem(pos)).getProductID(), newAmount,((ShopCarInfo.DataBean.PurchaseDetailBean) adapter.getItem(pos)).getProductType(),pos);
    }
    @Override
    public void onAmountCut(final int pos, int newAmount) {
        HttpEditShoppingCartByMobile("Reduce", ((ShopCarInfo.DataBean.PurchaseDetailBean) adapter.getItem(pos)).getProductID(), newAmount,((ShopCarInfo.DataBean.PurchaseDetailBean) adapter.getItem(pos)).getProductType(),pos);
    }
    public void HttpEditShoppingCartByMobile(String OperationType, String ProductID, int ProductNum, String ProductType, int pos) {
        HttpBase.HttpEditShoppingCartByMobile(new ShoppingCallBack(pos, OperationType), OperationType, ProductID, ProductNum, ProductType);
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        getActivity().unregisterReceiver(receiver);

    }
    class MyBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if ("com.mivivia.allselecte".equals(intent.getAction()))
            {
                // The selection is set to the inverse of the extra: true clears every row and
                // false selects every row. Example: an extra of true on three selected rows leaves
                // all three unselected.
                isAllSelecte=intent.getBooleanExtra("isAllSelecte",false);
                for (int i=0;i<adapter.getAllData().size();i++){
                    ShopCarInfo.DataBean.PurchaseDetailBean bean = new ShopCarInfo.DataBean.PurchaseDetailBean();
                    bean = adapter.getItem(i);
                    if (isAllSelecte){
                        bean.setSelecte(false);
                    }else{
                        bean.setSelecte(true);
                    }
                    // Remove-then-insert at the same index keeps the order and refreshes each row;
                    // the single notify after the loop redraws the list.
                    adapter.remove(i);
                    adapter.insert(bean, i);
                }
                adapter.notifyDataSetChanged();
                if (listener != null&&info!=null) {
                    listener.onItemClick(adapter,info);
                }
            }else if ("com.mivivia.delselecte".equals(intent.getAction())){
                ProductDelInfo delInfo=new ProductDelInfo();
                List<ProductInfo.ProductInfoBean> list=new  ArrayList();
                // Collects each selected row as a "Del" entry carrying its product type and id.
                for (int i=0;i<adapter.getAllData().size();i++){
                    if ( adapter.getItem(i).isSelecte()){
                        ProductInfo.ProductInfoBean productInfoBean=new ProductInfo.ProductInfoBean();
                        productInfoBean.setProductType(adapter.getItem(i).getProductType());
                        productInfoBean.setOperationType("Del");
                        productInfoBean.setProductID(adapter.getItem(i).getProductID());
                        list.add( productInfoBean);
                    }
                }
                // With nothing selected, a toast is shown and no request is sent.
                if (list.size()>0) {
                    delInfo.setProductInfo(list);
                    Gson gson = new Gson();
                    // The list is serialized as a JSON array and sent as the ids of
                    // HttpDelShopCar.
                    HttpDelShopCar(gson.toJson(list));
                }else{
                    JUtils.Toast("请至少选择一个产品");
                }

            }else if ("com.mivivia.jumpshopcar".equals(intent.getAction())){
                // The jump-to-cart broadcast simply reloads the cart.
                onRefresh();
            }
        }
    }

}
