/*
 * Shows a horizontally paged preview of the images passed in the "list" extra, and lets the user
 * delete the current image or mark it as the title image. A delete is broadcast with the caller's
 * "typepos" and the deleted index, and then applied to the local list and to the stored title
 * index. Settled scrolls and deletes both go through notifyBackgroundChange. It refreshes the
 * title button and, after half a second, draws a blurred copy of the current image behind the
 * pager. On back, the title index is returned to the caller as the result.
 */
package com.mivivia.activityresold;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.MyRecyclerViewAdapter;
import com.mivivia.entity.ImageBean;
import com.mivivia.utils.BlurBitmapUtils;
import com.mivivia.utils.ViewSwitchUtils;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.List;

public class PreViewImageActivitys extends BaseActivity implements View.OnClickListener {
    private RecyclerViewPager recyclerview;
    private List<ImageBean> mList;
    private MyRecyclerViewAdapter adapter;
    private ImageView mBlurView;
    /**
     * Page whose background was last scheduled. Starting at -1 makes the first
     * notifyBackgroundChange call always schedule a blur, because pager positions start at 0.
     */
    private int mLastPos = -1;
    /**
     * Kept so that a newer page change can cancel a blur job that has not run yet.
     */
    private Runnable mBlurRunnable;
    private int typepos;
    /**
     * Index of the title image within mList, or -1 for none; ResultFinsh hands it back to the
     * caller.
     */
    private int tittlePicPos = -1;
    /**
     * Page index read by SetTittlePic. It starts from the "pos" extra and is re-read from the
     * pager when a scroll settles or after a delete.
     */
    private int pos;
    private TextView tv_right;
    private Button btn_settitlle;
    private int HouseType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_view_images);
        HouseType = getIntent().getIntExtra("HouseType", -1);
        typepos = getIntent().getIntExtra("typepos", 0);
        pos = getIntent().getIntExtra("pos", 0);
        mList = this.getIntent().getParcelableArrayListExtra("list");
        initView();
    }

    private void initView() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        btn_settitlle = (Button) findViewById(R.id.btn_settitlle);
        btn_settitlle.setOnClickListener(this);
        recyclerview = (RecyclerViewPager) findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(linearLayout);
        adapter = new MyRecyclerViewAdapter(mList);
        recyclerview.setAdapter(adapter);
        // Opens on the image the caller asked for, using the "pos" extra as given.
        recyclerview.scrollToPosition(pos);
        initBlurBackground();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // The delete removes the pager's current index, so it needs a non-empty list; with
                // nothing left the screen just closes.
                if (mList.size() > 0) {
                    // The broadcast goes out before the local removal, so "delpos" is an index
                    // into the list as the caller still holds it.
                    Intent ii = new Intent();
                    ii.putExtra("pos", typepos);
                    ii.putExtra("delpos", recyclerview.getCurrentPosition());
                    ii.setAction("com.mivivia.deletepic");
                    sendBroadcast(ii);

                    int delPos = recyclerview.getCurrentPosition();
                    mList.remove(delPos);
                    // Keeps the title index on the same image. For example, with the title at 3,
                    // deleting 1 moves it to 2; deleting the title itself clears it to -1; a
                    // delete after it leaves it unchanged.
                    if (delPos < tittlePicPos) {
                        tittlePicPos--;
                    } else if (delPos == tittlePicPos) {
                        tittlePicPos = -1;
                    }
                    adapter.notifyDataSetChanged();
                    // finish() only schedules closing, so the lines below still run, and the size
                    // checks in SetTittlePic and the blur job cover the empty list.
                    if (mList.size() == 0) {
                        finish();
                    }

                    // Re-reads the page after the shift so that the title button and background
                    // follow the image now shown.
                    pos = recyclerview.getCurrentPosition();
                    initBlurBackground();
                } else {
                    finish();
                }
                break;
            case R.id.btn_settitlle:
                // Every entry is replaced by a new ImageBean that carries only the length, the
                // original path and a title flag. The flag is true solely for the current page, so
                // exactly one image is the title afterwards.
                for (int i = 0; i < mList.size(); i++) {
                    ImageBean imageBean = new ImageBean();
                    if (i == recyclerview.getCurrentPosition()) {
                        imageBean.setTitleImg(true);
                    } else {
                        imageBean.setTitleImg(false);
                    }
                    imageBean.setLength(mList.get(i).getLength());
                    imageBean.setOriginalPath(mList.get(i).getOriginalPath());
                    mList.set(i, imageBean);
                }
                // pos follows the current page, so this call records tittlePicPos and disables the
                // button for the image just chosen.
                SetTittlePic();
                break;
        }
    }

    /**
     * If the image at pos is the title, this records its index and greys out and disables the
     * button; otherwise it re-enables the button. An empty list or an out-of-range pos returns
     * early and leaves the button as it is.
     */
    public void SetTittlePic() {
        if (mList.size() == 0) {
            return;
        }
        if (pos >= mList.size()) {
            return;
        }
        if (mList.get(pos).isTitleImg()) {
            tittlePicPos = pos;
            btn_settitlle.setClickable(false);
            btn_settitlle.setBackgroundResource(R.drawable.button_gray_selector);
        } else {
            btn_settitlle.setClickable(true);
            btn_settitlle.setBackgroundResource(R.drawable.login_selector);
        }
    }

    private void initBlurBackground() {
        mBlurView = (ImageView) findViewById(R.id.blurView);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so pos and the background update only once
                // a swipe has settled on a page.
                if (newState == 0) {
                    pos = recyclerview.getCurrentPosition();
                    notifyBackgroundChange();
                }
            }
        });
        notifyBackgroundChange();
    }

    /**
     * The title button is refreshed on every call, but a new blur is scheduled only when the page
     * differs from mLastPos.
     */
    private void notifyBackgroundChange() {
        SetTittlePic();
        if (mLastPos == recyclerview.getCurrentPosition()) return;
        mLastPos = recyclerview.getCurrentPosition();
        // Cancels a blur still waiting for an earlier page, so quick swipes do not queue several
        // decodes.
        mBlurView.removeCallbacks(mBlurRunnable);
        mBlurRunnable = new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void run() {
                // The list can shrink during the 500 ms delay because of a delete, so the current
                // index is checked again before use.
                if (mList.size() == 0) {
                    return;
                }
                if (recyclerview.getCurrentPosition() >= mList.size()) {
                    return;
                }
                // The path is first tried as a local file. If that yields no bitmap, it is fetched
                // as a network image by DownImage.
                Bitmap bmp = BitmapFactory.decodeFile(mList.get(recyclerview.getCurrentPosition()).getOriginalPath());
                if (null != bmp) {
                    // The blurred background is applied only on Lollipop and newer; on older
                    // devices the view keeps its current background.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ViewSwitchUtils.startSwitchBackgroundAnim(mBlurView,
                                BlurBitmapUtils.getBlurBitmap(mBlurView.getContext(), bmp, 5));
                    }
                } else {
                    new DownImage(mBlurView).execute(mList.get(recyclerview.getCurrentPosition()).getOriginalPath());
                }
            }
        };
        // The half-second delay lets rapid page changes cancel one another before any decoding
        // starts.
        mBlurView.postDelayed(mBlurRunnable, 500);
    }

    @Override
    public void BackAction(View view) {
        ResultFinsh();
    }

    /**
     * 点击返回按钮不会立马回去，会有一个返回动画
     */
    @Override
    public void onBackPressed() {
        ResultFinsh();
    }

    /**
     * Both the toolbar back action and the system back key end here. It returns tittlePicPos with
     * RESULT_OK and closes with a slide-out exit animation.
     */
    public void ResultFinsh() {
        Intent intent = new Intent();
        intent.putExtra("tittlePicPos", tittlePicPos);
        // tittlePicPos stays -1 unless a title image was seen on screen.
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }
    /**
     * 异步加载网络图片高斯模糊
     */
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
            // Runs off the main thread. A null result from a failed download makes onPostExecute
            // do nothing, so the background stays as it was.
            return BlurBitmapUtils.downloadBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ViewSwitchUtils.startSwitchBackgroundAnim(imageView,
                            BlurBitmapUtils.getBlurBitmap(imageView.getContext(), bitmap, 5));
                }
            }
        }
    }
}
