/*
 * Previews a list of images as a horizontal card carousel, starting at the card given by "pos",
 * with a blurred copy of the current image as the background. When a scroll settles, the title
 * button state and the background are refreshed for the card CardScaleHelper reports as current.
 * The user can delete the current image, which is announced by broadcast along with "typepos", or
 * mark it as the title image. Both back paths finish through ResultFinsh, which returns the last
 * known title-image position.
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
import com.mivivia.adapter.CardAdapter;
import com.mivivia.entity.ImageBean;
import com.mivivia.utils.BlurBitmapUtils;
import com.mivivia.utils.ViewSwitchUtils;
import com.view.jameson.library.CardScaleHelper;
import com.view.jameson.library.SpeedRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PreViewImageActivity extends BaseActivity implements View.OnClickListener {

    private SpeedRecyclerView mRecyclerView;
    private CardScaleHelper mCardScaleHelper = null;
    private CardAdapter adapter;
    private List<ImageBean> mList;
    private TextView tv_right;
    private Button btn_settitlle;
    private int pos, typepos;

    private ImageView mBlurView;

    /**
     * Position last blurred; -1 makes the first notifyBackgroundChange call run.
     */
    private int mLastPos = -1;

    private Runnable mBlurRunnable;

    /**
     * Index of the title image, -1 when unknown or deleted. It is learned only in SetTittlePic, so
     * it stays -1 until a flagged card becomes current.
     */
    private int HouseType, tittlePicPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_view_image);
        HouseType = getIntent().getIntExtra("HouseType", -1);
        initView();
    }

    private void initView() {
        mList = new ArrayList<>();
        pos = getIntent().getIntExtra("pos", 0);
        typepos = getIntent().getIntExtra("typepos", 0);
        mList = getIntent().getParcelableArrayListExtra("list");
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        mRecyclerView = (SpeedRecyclerView) findViewById(R.id.recyclerView);
        btn_settitlle = (Button) findViewById(R.id.btn_settitlle);
        btn_settitlle.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new CardAdapter(mList);
        mRecyclerView.setAdapter(adapter);
        mCardScaleHelper = new CardScaleHelper();
        // The start position is set before attaching, so the carousel opens on the requested
        // image.
        mCardScaleHelper.setCurrentItemPos(pos);
        mCardScaleHelper.attachToRecyclerView(mRecyclerView);
        SetTittlePic();
        initBlurBackground();
    }

    private void initBlurBackground() {
        mBlurView = (ImageView) findViewById(R.id.blurView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    SetTittlePic();
                    notifyBackgroundChange();
                }
            }
        });
        notifyBackgroundChange();
    }

    private void notifyBackgroundChange() {
        // Skips work when the current card has not changed, such as a scroll that settles back on
        // the same card.
        if (mLastPos == mCardScaleHelper.getCurrentItemPos()) {
            return;
        }
        mLastPos = mCardScaleHelper.getCurrentItemPos();
        // Cancels a pending blur so that only the last card reached within 500 ms is decoded and
        // blurred.
        mBlurView.removeCallbacks(mBlurRunnable);
        mBlurRunnable = new Runnable() {
            @Override
            public void run() {
                // The list is checked again when the runnable runs, since a deletion may have
                // shrunk it after posting.
                if (mList.size() == 0) {
                    return;
                }
                if (mCardScaleHelper.getCurrentItemPos() >= mList.size()) {
                    return;
                }

                // The path is decoded as a local file first. When that returns null, the same path
                // is handed to DownImage to be fetched off the main thread. The local blur runs
                // only on API 17 or higher.
                Bitmap resId = BitmapFactory.decodeFile(mList.get(mCardScaleHelper.getCurrentItemPos())
                        .getOriginalPath());
                if (null != resId) {
                    if (Build.VERSION.SDK_INT >= 17) {
                        ViewSwitchUtils.startSwitchBackgroundAnim(mBlurView, BlurBitmapUtils.getBlurBitmap(mBlurView.getContext(), resId, 5));
                    }
                } else {
                    new DownImage(mBlurView).execute(mList.get(mCardScaleHelper.getCurrentItemPos()).getOriginalPath());
                }

            }
        };
        mBlurView.postDelayed(mBlurRunnable, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除适配器缓存集合的图片
        mList.clear();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //删除图片
            case R.id.tv_right:
                if (mList.size() > 0) {
                    // Keeps tittlePicPos on the same image: with the title at 3, deleting 1 moves
                    // it to 2, deleting 3 clears it to -1, and deleting 5 leaves it at 3.
                    int removedPos = mCardScaleHelper.getCurrentItemPos();
                    mList.remove(removedPos);
                    if (removedPos == tittlePicPos) {
                        tittlePicPos = -1;
                    } else if (removedPos < tittlePicPos) {
                        tittlePicPos--;
                    }
                    adapter.notifyDataSetChanged();
                    // Broadcasts typepos and the position the helper reports after removal; the
                    // screen closes once the last image is gone.
                    Intent intent = new Intent();
                    intent.putExtra("pos", typepos);
                    intent.putExtra("delpos", mCardScaleHelper.getCurrentItemPos());
                    intent.setAction("com.mivivia.deletepic");
                    sendBroadcast(intent);
                    if (mList.size() == 0) {
                        finish();
                    }
                }
                break;
            //将该图片设置为标题图
            case R.id.btn_settitlle:

                // Rebuilds every bean with only length and path copied and flags just the current
                // one, so at most one image is the title image. SetTittlePic then records its
                // index and greys out the button.
                for (int i = 0; i < mList.size(); i++) {
                    ImageBean bean = new ImageBean();
                    if (i == mCardScaleHelper.getCurrentItemPos()) {
                        bean.setTitleImg(true);
                    } else {
                        bean.setTitleImg(false);
                    }
                    bean.setLength(mList.get(i).getLength());
                    bean.setOriginalPath(mList.get(i).getOriginalPath());
                    mList.set(i, bean);
                }
                SetTittlePic();
                break;
        }
    }

    /**
     * Reads the flag of the current card: if it is the title image, its index is stored and the
     * button is disabled; otherwise the button is enabled. Returns early on an empty list or a
     * position past its end.
     */
    public void SetTittlePic() {
        if (mList.size() == 0) {
            return;
        }
        if (mCardScaleHelper.getCurrentItemPos() >= mList.size()) {
            return;
        }

        if (mList.get(mCardScaleHelper.getCurrentItemPos()).isTitleImg()) {
            tittlePicPos = mCardScaleHelper.getCurrentItemPos();
            btn_settitlle.setClickable(false);
            btn_settitlle.setBackgroundResource(R.drawable.button_gray_selector);
        } else {
            btn_settitlle.setClickable(true);
            btn_settitlle.setBackgroundResource(R.drawable.login_selector);
        }
    }

    @Override
    public void BackAction(View view) {
        ResultFinsh();
    }

    @Override
    public void onBackPressed() {
        ResultFinsh();
    }

    /**
     * The result is always RESULT_OK with tittlePicPos, whether or not anything changed.
     */
    public void ResultFinsh() {
        Intent intent = new Intent();
        intent.putExtra("tittlePicPos", tittlePicPos);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    /**
     * Fetches a bitmap for the given path on a background thread and, if one arrives, animates the
     * view's background to a blurred copy of it.
     */
    class DownImage extends AsyncTask<String, Bitmap, Bitmap> {
        private ImageView imageView;

        public DownImage(ImageView imageView) {
            this.imageView = imageView;
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (null != bitmap) {
                ViewSwitchUtils.startSwitchBackgroundAnim(imageView, BlurBitmapUtils.getBlurBitmap(imageView.getContext(), bitmap, 5));
            }
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            return BlurBitmapUtils.downloadBitmap(strings[0]);
        }
    }
}
