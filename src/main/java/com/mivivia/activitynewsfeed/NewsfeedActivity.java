/*
 * Runs two flows on one screen. Composing: the building comes back from SearchHousesActivity,
 * photos are picked with RxGalleryFinal and uploaded at once, and the addresses the server returns
 * fill imageList, which the grid shows and release joins into one string. Listing:
 * httpNoveltyRecode fetches the page named by PageIndex, pull-to-refresh resets it to 1, load-more
 * asks for the next page, and delete removes a row once the server agrees. A successful post
 * clears the form and refreshes the list.
 */
package com.mivivia.activitynewsfeed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.activity.SearchHousesActivity;
import com.mivivia.adapter.NewsFeedAdapter;
import com.mivivia.adapter.NewsFeedGridAdapter;
import com.mivivia.entity.ImageBean;
import com.mivivia.entity.NewsFeedInfo;
import com.mivivia.entity.SearchHouseData;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.entity.UpLoadInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.view.MyGridView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

/**
 * 小区新鲜事
 * Posts news of a building (text and up to TOTAL photos) and lists the agent's posts, newest
 * first, with delete for the audited ones.
 */
public class NewsfeedActivity extends BaseActivity implements View.OnClickListener, NewsFeedAdapter.ClickListenter,
        NewsFeedGridAdapter.AdapterClickListenter, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code of the building search; HouseCategory 11 keeps its own search history there.
     */
    public static final int SEARCH_BUILDING = 0x1101;
    /**
     * Caps the photos per post. The gallery is opened with room for the rest; e.g. 4 already
     * uploaded allows 5 more.
     */
    private static final int TOTAL = 9;

    private TextView tv_top;
    private LinearLayout ll_building;
    private TextView tv_building;
    private EditText et_content;
    private MyGridView gv_images;
    private Button btn_release;
    private EasyRecyclerView erv_news_feed;
    private NewsFeedAdapter adapter;
    private NewsFeedGridAdapter gridAdapter;
    /**
     * The same list object is given to the grid adapter, so adding or clearing here, followed by
     * notifyDataSetChanged(), changes the grid; it is never reassigned.
     */
    private List<ImageBean> imageList = new ArrayList<>();
    /**
     * Empty until a building is picked, and release refuses to post while it is empty. It is kept
     * after a post.
     */
    private String buildingCode;
    /**
     * Next page to request; 1 means the next reply replaces the list instead of being appended to
     * it.
     */
    private int PageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsfeed);
        initView();
        initReCyclerView();
        httpNoveltyRecode();
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("小区新鲜事");
        ll_building = (LinearLayout) findViewById(R.id.ll_building);
        tv_building = (TextView) findViewById(R.id.tv_building);
        et_content = (EditText) findViewById(R.id.et_content);
        btn_release = (Button) findViewById(R.id.btn_release);
        gv_images = (MyGridView) findViewById(R.id.gv_images);
        // TOTAL is handed to the grid adapter too, so both sides share the same limit.
        gridAdapter = new NewsFeedGridAdapter(this, imageList, TOTAL);
        gridAdapter.initAdapterClick(this);
        gv_images.setAdapter(gridAdapter);
        gv_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cell after the last image is the add slot.
                if (i == imageList.size()) {
                    getPhoto();
                }
            }
        });
        ll_building.setOnClickListener(this);
        btn_release.setOnClickListener(this);
    }

    public void initReCyclerView() {
        erv_news_feed = (EasyRecyclerView) findViewById(R.id.erv_news_feed);
        erv_news_feed.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.grayBg), JUtils.dip2px(10), 0, 0);
        itemDecoration.setDrawLastItem(false);
        erv_news_feed.addItemDecoration(itemDecoration);
        adapter = new NewsFeedAdapter(this);
        // With progress, the list shows a loading view until the first page arrives.
        erv_news_feed.setAdapterWithProgress(adapter);
        // Registers this activity as the load-more listener; onLoadMore runs when the list reaches
        // its more footer.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // Pull-to-refresh calls onRefresh, which restarts from page 1.
        erv_news_feed.setRefreshListener(this);
        erv_news_feed.setRefreshingColorResources(R.color.index_tittle, R.color.textRed, R.color.black);
        adapter.setClickListenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_building:
                Intent intent = new Intent(this, SearchHousesActivity.class);
                intent.putExtra("HouseCategory", 11);
                startActivityForResult(intent, SEARCH_BUILDING);
                break;
            case R.id.btn_release:
                // The building is checked before the text, so a post missing both reports the
                // building first.
                if (TextUtils.isEmpty(buildingCode)) {
                    JUtils.Toast("请选择楼盘");
                    return;
                }
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    JUtils.Toast("请输入新鲜事内容");
                    return;
                }
                // Images are optional, and imageList is joined as it stands at the moment of the
                // tap.
                httpAddNovelty(buildingCode, et_content.getText().toString(), getImageUrls());
                break;
        }
    }

    /**
     * Joins the uploaded image addresses with commas, e.g. "http://a/1.jpg,http://a/2.jpg".
     */
    private String getImageUrls() {
        List<String> urls = new ArrayList<>();
        // Addresses keep the order in which uploads were added to imageList.
        for (ImageBean bean : imageList) {
            urls.add(bean.getOriginalPath());
        }
        return TextUtils.join(",", urls);
    }

    /**
     * 从相册获取图片
     */
    public void getPhoto() {
        // The gallery result is uploaded straight from onEvent; nothing is added to imageList
        // until the server replies.
        RxGalleryFinal
                .with(this)
                .image()
                .multiple()
                .maxSize(TOTAL - imageList.size())
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        httpUpLoad(imageMultipleResultEvent.getResult());
                    }
                })
                .openGallery();
    }

    /**
     * 上传图片; only the images the server stored join the grid.
     */
    public void httpUpLoad(List<MediaBean> list) {
        // The dialog is closed in onFinished, which xUtils runs after success, error or cancel.
        MyUntils.showProgressDialog(this, true);
        HttpBase.HttpUpLoad(new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                UpLoadInfo info = GsonUtils.toBean(result, UpLoadInfo.class);
                int errorImgTotal = 0;
                // Each returned image is judged on its own; e.g. 5 sent with 4 marked Issuccess 1
                // adds 4 to the grid and reports 1 failure.
                for (int i = 0; i < info.getImages().size(); i++) {
                    if (info.getImages().get(i).getIssuccess() == 1) {
                        ImageBean bean = new ImageBean();
                        bean.setOriginalPath(info.getImages().get(i).getSrc());
                        // The grid shows the delete badge only on images with this flag.
                        bean.setTitleImg(true);
                        imageList.add(bean);
                    } else {
                        errorImgTotal++;
                    }
                }
                if (errorImgTotal > 0) {
                    JUtils.Toast("您有" + errorImgTotal + "张图片上传失败");
                }
                // The grid is redrawn once after the loop, even when every image failed.
                gridAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                JUtils.Toast("图片上传失败,请重新上传");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                JUtils.Toast("图片上传取消");
            }

            @Override
            public void onFinished() {
                MyUntils.closeProgressDialog();
            }
        }, list, "false");
    }

    //小区新鲜事列表
    public void httpNoveltyRecode() {
        HttpBase.HttpNoveltyRecode(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // PageIndex was read when the request was built, so it is advanced only here on
                // success. Page 1 clears the list and moves to 2, page 2 moves to 3, and a failed
                // page keeps its number for the retry.
                if (PageIndex == 1) {
                    adapter.clear();
                    PageIndex = 2;
                } else {
                    PageIndex++;
                }
                NewsFeedInfo info = GsonUtils.toBean(result, NewsFeedInfo.class);
                adapter.addAll(info.getData());
            }

            @Override
            public void onFailure(String error) {
                // Errors stop the refresh spinner and pause load-more. The error view replaces the
                // list only when no rows are loaded; otherwise the loaded rows stay.
                JUtils.Toast("加载失败,请稍后重试");
                erv_news_feed.setRefreshing(false);
                adapter.pauseMore();
                if (adapter.getCount() == 0) {
                    erv_news_feed.showError();
                }
            }
        }, PageIndex);
    }

    //发布小区新鲜事
    public void httpAddNovelty(String buildingCode, String content, String imageUrl) {
        HttpBase.HttpAddNovelty(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessInfo info = GsonUtils.toBean(result, SuccessInfo.class);
                JUtils.Toast(info.getMsg());
                // buildingCode is not cleared, so the next post goes to the same building unless
                // another is picked.
                if (info.isSuccess()) {
                    // The form is emptied and the list reloaded so the new post shows first.
                    et_content.setText("");
                    imageList.clear();
                    gridAdapter.notifyDataSetChanged();
                    onRefresh();
                }
            }

            @Override
            public void onFailure(String error) {
            }
        }, buildingCode, content, imageUrl);
    }

    //删除小区新鲜事
    public void httpDelNovelty(String id, final int position) {
        HttpBase.HttpDelNovelty(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessInfo info = GsonUtils.toBean(result, SuccessInfo.class);
                JUtils.Toast(info.getMsg());
                if (info.isSuccess()) {
                    // The row is dropped locally, without reloading, once the server confirms the
                    // delete.
                    adapter.remove(position);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        }, id);
    }

    @Override
    public void DelClick(int position) {
        // The id comes from the row at the tapped position, and that position is reused to remove
        // the row once the delete succeeds.
        httpDelNovelty(adapter.getItem(position).getAgentReleaseBuildingNewsID(), position);
    }

    @Override
    public void DelClick() {
        // The grid adapter has already dropped the image from imageList, so the next post leaves
        // it out.
    }

    @Override
    public void onRefresh() {
        // Resetting first makes the reply clear the adapter before adding, so refreshed rows
        // replace the old ones.
        PageIndex = 1;
        httpNoveltyRecode();
    }

    @Override
    public void onLoadMore() {
        // Uses the current PageIndex, which is already advanced past the last loaded page.
        httpNoveltyRecode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks matter: a cancelled search or another request code leaves the building
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == SEARCH_BUILDING) {
            SearchHouseData house = (SearchHouseData) data.getSerializableExtra("SearchHouseData");
            // This code is what release sends; the name is only displayed.
            buildingCode = house.getBuildingCode();
            tv_building.setText(house.getBuildingName());
        }
    }
}
