/*
 * Shows a two-column filter popup: the left list holds filter categories and the right list holds
 * the options of the selected category, both filled from one TopPopInfo response fetched on start.
 * Option choices are kept outside this screen in the static fields NewHouseActivity.area and
 * NewHouseActivity.type. Category 0 is tied to area and category 1 to type, so showing a category
 * re-highlights its stored index. Picking an option updates the matching static field, returns the
 * paramIDs of the current area and type options as the typeId and areaId extras with RESULT_OK,
 * and closes the screen.
 */
package com.mivivia.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mivivia.R;
import com.mivivia.activitynew.NewHouseActivity;
import com.mivivia.adapter.TopPopAdapter;
import com.mivivia.adapter.TopPopItemAdapter;
import com.mivivia.entity.TopPopInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class TopPopActivity extends AppCompatActivity implements TopPopAdapter.TopPopItemClickListener, TopPopItemAdapter.TopPopItemClickListener {

    private EasyRecyclerView top_pop_recyclerview , top_pop_recyclerview2;
    private TopPopAdapter adapter;
    private TopPopItemAdapter adapter2;
    private List<TopPopInfo.DataBean> list;  // 集合数据(父)
    /**
     * Starts at 0, so an option clicked before any category click is written to
     * NewHouseActivity.area.
     */
    private int postion; // 当前选中的分类位置：0 区域，1 类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_pop);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        // initView must run before the request so that adapter and adapter2 exist when
        // setAdapterData runs in the callback.
        initView();
        HttpNewHouseListFilter();
    }

    public void initView(){
        list = new ArrayList<>();
        top_pop_recyclerview = (EasyRecyclerView) findViewById(R.id.top_pop_recyclerview);
        top_pop_recyclerview2 = (EasyRecyclerView) findViewById(R.id.top_pop_recyclerview2);

        initRecyclerView(top_pop_recyclerview);
        initRecyclerView(top_pop_recyclerview2);

        // OnItemClick handles taps from both lists and tells them apart by its isCategory flag.
        adapter = new TopPopAdapter(this);
        top_pop_recyclerview.setAdapterWithProgress(adapter);
        adapter.setItemClick(this);

        adapter2 = new TopPopItemAdapter(this);
        top_pop_recyclerview2.setAdapterWithProgress(adapter2);
        adapter2.setItemClick(this);
    }

    // 初始化RecyclerView
    public void initRecyclerView(EasyRecyclerView easyRecyclerView){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        easyRecyclerView.setLayoutManager(linearLayoutManager);

        // One-pixel divider in the grayBg colour, converted with JUtils.dip2px; no divider is
        // drawn after the last item.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), JUtils.dip2px(1), 0, 0);//RecyclerView分割线
        itemDecoration.setDrawLastItem(false);
        easyRecyclerView.addItemDecoration(itemDecoration);
    }

    // 点击分类（父）或筛选项（子）
    @Override
    public void OnItemClick(int postion, boolean isCategory) {
        // Category click: mark only the clicked category as selected, then swap the right list to
        // that category's options and re-highlight the index stored for it.
        if (isCategory){
            this.postion = postion;
            for (int j = 0; j < adapter.getAllData().size(); j++) {
                TopPopInfo.DataBean dataBean = adapter.getItem(j);
                if (j == postion){
                    dataBean.setSelecte(true);
                }else {
                    dataBean.setSelecte(false);
                }
                // Each item is removed and reinserted at the same index so the adapter picks up
                // the changed selected flag.
                adapter.remove(j);
                adapter.insert(dataBean, j); // 刷新父
            }
            adapter.notifyDataSetChanged();

            adapter2.clear();

            adapter2.addAll(adapter.getItem(postion).getFilter());

            for (int j = 0; j < adapter2.getAllData().size(); j++) {
                TopPopInfo.DataBean.FilterBean filterBean = adapter2.getItem(j);
                // Only categories 0 and 1 have a stored index; for any other category, its options
                // keep the flags they arrived with.
                if (this.postion == 0){
                    if (j == NewHouseActivity.area){
                        filterBean.setSelecte(true);
                    }else {
                        filterBean.setSelecte(false);
                    }
                }else if (this.postion == 1){
                    if (j == NewHouseActivity.type){
                        filterBean.setSelecte(true);
                    }else {
                        filterBean.setSelecte(false);
                    }
                }

                adapter2.remove(j);
                adapter2.insert(filterBean, j) ;
            }
            adapter2.notifyDataSetChanged();
        }else {
            /** 设置子Item的选择状态 */
            for (int j = 0; j < adapter2.getAllData().size(); j++) {
                // Option click: postion is now the option index, while this.postion still names
                // the category being shown.
                TopPopInfo.DataBean.FilterBean filterBean = adapter2.getItem(j);
                if (j == postion){
                    filterBean.setSelecte(true);
                }else {
                    filterBean.setSelecte(false);
                }

                adapter2.remove(j);
                adapter2.insert(filterBean, j);
            }

            adapter2.notifyDataSetChanged();

            //  点击后获取位置给静态屬性赋值
            if (this.postion == 0){
                // Example: with category 0 showing, tapping the fourth option (postion 3) sets
                // NewHouseActivity.area to 3, and the type index keeps its earlier value.
                NewHouseActivity.area = postion;
            }else if (this.postion == 1){
                NewHouseActivity.type = postion;
            }
            //返回结果并关闭当前Activity
            Intent intent = new Intent();
            // Both extras are read through the static indices, so the result carries one area
            // choice and one type choice. This needs at least two categories, and each stored
            // index must lie inside its category's option list.
            intent.putExtra("typeId", adapter.getItem(1).getFilter().get(NewHouseActivity.type).getParamID());
            intent.putExtra("areaId", adapter.getItem(0).getFilter().get(NewHouseActivity.area).getParamID());
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    public void HttpNewHouseListFilter(){
        HttpBase.HttpNewHouseListFilter(new MyCallBack() {
            @Override
            public void onOkSuccess(String json) {
                // Only a non-null body is parsed, and onFailure does nothing, so the lists stay as
                // they were.
                if (json != null){
                    setAdapterData(json);
                }

            }

            @Override
            public void onFailure(String json) {

            }
        });
    }

    // 适配器设置数据
    public void setAdapterData(String json){
        TopPopInfo topPopInfo = GsonUtils.toBean(json, TopPopInfo.class);
        // The first category starts selected, to match the right list, which is filled from
        // category 0 below.
        for (int i = 0; i < topPopInfo.getData().size(); i++) {
                TopPopInfo.DataBean dataBean = topPopInfo.getData().get(i);
                if (i == 0){
                    dataBean.setSelecte(true);
                }else {
                    dataBean.setSelecte(false);
                }
            list.add(dataBean);
        }
        adapter.clear();
        adapter2.clear();
        adapter.addAll(list);
        adapter2.addAll(adapter.getItem(0).getFilter());

        for (int j = 0; j < adapter2.getAllData().size(); j++) {
            TopPopInfo.DataBean.FilterBean filterBean = adapter2.getItem(j);
                // Category 0 is area, so the stored area index is highlighted; for example, area 2
                // marks the third option.
                if (j == NewHouseActivity.area){
                    filterBean.setSelecte(true);
                }else {
                    filterBean.setSelecte(false);
                }
            adapter2.remove(j);
            adapter2.insert(filterBean, j);
        }
        adapter2.notifyDataSetChanged();
    }

    /**
     * Closes without calling setResult, so the caller receives RESULT_CANCELED and the static
     * indices stay unchanged.
     */
    public void DismissAction(View view){
        finish();
    }

}
