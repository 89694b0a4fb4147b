/*
 * Shows a horizontally paged preview of the images passed in the "list" extra, and lets the user
 * toggle a selected flag on each image. A tap on the selection area flips the flag of the current
 * image. The check icon is redrawn from the image at pos after a tap and whenever scrolling
 * settles. A blurred copy of the current image is drawn behind the pager after half a second, from
 * a local file or from a download. On back, the whole list with its flags is returned as
 * "selectImage".
 */
package com.mivivia.activityresold;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.MyRecyclerViewAdapter;
import com.mivivia.entity.ImageBean;
import com.mivivia.utils.BlurBitmapUtils;
import com.mivivia.utils.ViewSwitchUtils;
import com.jude.utils.JUtils;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

public class PreViewOnLinePicActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerViewPager mRecyclerView;
    private List<ImageBean> mList;
    private MyRecyclerViewAdapter adapter;
    private ImageView mBlurView;
    private ImageView iv_selected;
    /**
     * Starts at -1 so that the first notifyBackgroundChange call always schedules a blur.
     */
    private int mLastPos = -1;
    private Runnable mBlurRunnable;
    private LinearLayout layout_selected;
    /**
     * Page index read by IsImageSelected. It starts from the "pos" extra and is refreshed from the
     * pager when a scroll settles.
     */
    private int pos;
    private int typepos;
    private int HouseType;
    private int tittlePicPos = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_view_on_line_pic);
        HouseType = getIntent().getIntExtra("HouseType", -1);
        initView();
    }
    private void initView() {
        mList = new ArrayList<>();
        pos = getIntent().getIntExtra("pos", 0);
        // The flags set later are written into these beans, and the whole list is sent back in
        // ResultFinish.
        mList = this.getIntent().getParcelableArrayListExtra("list");
        mRecyclerView = findViewById(R.id.recyclerview);
        layout_selected = findViewById(R.id.layout_selected);
        layout_selected.setOnClickListener(this);
        iv_selected = findViewById(R.id.image_selected);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MyRecyclerViewAdapter(mList);
        mRecyclerView.setAdapter(adapter);
        // Opens on the requested image; IsImageSelected then uses the same pos to show the
        // matching icon.
        mRecyclerView.scrollToPosition(pos);
        IsImageSelected();
        initBlurBackground();
    }

    private void initBlurBackground() {
        mBlurView = (ImageView) findViewById(R.id.blurView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so pos and the icon update only after a
                // swipe has settled.
                if (newState == 0) {
                    pos = mRecyclerView.getCurrentPosition();
                    notifyBackgroundChange();
                }
            }

        });
        notifyBackgroundChange();

    }

    /**
     * The selection icon is refreshed on every call, but a blur is rescheduled only when the page
     * differs from mLastPos.
     */
    private void notifyBackgroundChange() {
        IsImageSelected();
        if (mLastPos == mRecyclerView.getCurrentPosition()) return;
        mLastPos = mRecyclerView.getCurrentPosition();
        // Drops a blur still pending for an earlier page, so only the page the user stops on gets
        // decoded.
        mBlurView.removeCallbacks(mBlurRunnable);
        mBlurRunnable = new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void run() {
                // The current index is checked against the list size again, because the job runs
                // 500 ms after it is posted.
                if (mList.size() == 0) {
                    return;
                }
                if (mRecyclerView.getCurrentPosition() >= mList.size()) {
                    return;
                }
                // The path is tried as a local file first; a null bitmap sends it to DownImage to
                // be downloaded instead.
                Bitmap bmp = BitmapFactory.decodeFile(mList.get(mRecyclerView.getCurrentPosition()).getOriginalPath());
                if (null != bmp) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        ViewSwitchUtils.startSwitchBackgroundAnim(mBlurView,
                                BlurBitmapUtils.getBlurBitmap(mBlurView.getContext(), bmp, 5));
                    }
                } else {
                    new DownImage(mBlurView).execute(mList.get(mRecyclerView.getCurrentPosition()).getOriginalPath());
                }
            }
        };
        // The half-second delay lets fast swipes cancel one another before any decoding starts.
        mBlurView.postDelayed(mBlurRunnable, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mList.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_selected:
                // The view's new selected state is the opposite of the current bean's flag, so
                // each tap toggles it.
                if (mList.get(mRecyclerView.getCurrentPosition()).isSelected()) {
                    v.setSelected(false);
                } else {
                    v.setSelected(true);
                }
                // Each bean is updated in place, keeping the selected flag of other items; only the
                // current item's flag flips.
                for (int i = 0; i < mList.size(); i++) {
                    ImageBean imageBean = mList.get(i);
                    if (i == mRecyclerView.getCurrentPosition()) {
                        if (v.isSelected()) {
                            imageBean.setSelected(true);
                        } else {
                            imageBean.setSelected(false);
                        }
                    } else {
                        imageBean.setSelected(mList.get(i).isSelected());
                    }
                    imageBean.setOriginalPath(mList.get(i).getOriginalPath());
                    mList.set(i, imageBean);
                }
                // pos matches the current page once scrolling has settled, so the icon reflects
                // the flag that was just toggled.
                IsImageSelected();
                break;
        }
    }

    /**
     * Shows the filled check icon when the image at pos is selected, and the empty one otherwise.
     * An empty list or an out-of-range pos returns without touching the icon.
     */
    public void IsImageSelected() {
        if (mList.size() == 0) {
            return;
        }
        if (pos >= mList.size()) {
            return;
        }
        JUtils.Log("result======当前位置===========" + mRecyclerView.getCurrentPosition());
        if (mList.get(pos).isSelected()) {
            JUtils.Log("result=================已经选择");
            iv_selected.setImageResource(R.mipmap.add_selected);
        } else {
            JUtils.Log("result=================没有选择");
            iv_selected.setImageResource(R.mipmap.add_select);
        }
    }
    @Override
    public void BackAction(View view) {
        ResultFinish();
    }
    /**
     * 点击返回按钮不会立马回去，会有一个返回动画
     */
    @Override
    public void onBackPressed() {
        ResultFinish();
    }
    /**
     * Both the toolbar back action and the system back key end here. It sends the full list, with
     * its selected flags, as "selectImage" with RESULT_OK, then closes with a slide-out exit
     * animation.
     */
    public void ResultFinish(){
        Intent intent = new Intent();
        // The cast holds only if the caller's "list" extra arrived as an ArrayList.
        intent.putParcelableArrayListExtra("selectImage", (ArrayList<? extends Parcelable>) mList);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }
    class DownImage extends AsyncTask<String, Bitmap, Bitmap> {
        /**
         * View that receives the blurred bitmap on the main thread once the download finishes.
         */
        private ImageView imageView;

        public DownImage(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Runs off the main thread. If the download fails and returns null, onPostExecute
            // leaves the background unchanged.
            return BlurBitmapUtils.downloadBitmap(params[0]);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                ViewSwitchUtils.startSwitchBackgroundAnim(imageView,
                        BlurBitmapUtils.getBlurBitmap(imageView.getContext(), bitmap, 5));
            }
        }
    }

}
