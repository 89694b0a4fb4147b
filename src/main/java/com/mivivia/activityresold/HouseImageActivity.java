/*
 * Collects the photos for a listing in three groups, each held in a list (list, snlist, wjlist)
 * that also backs one grid adapter and has its own cap. Images arrive from the gallery picker,
 * where each pick is uploaded through HttpUpLoad and stored by its server path; from the camera;
 * or from the building's online images fetched at start-up. HouseCode decides the mode: -1 means a
 * new listing, whose lists are saved to and restored from SPUtils and whose submission fills
 * reInfo and posts an add request. Any other HouseCode loads the listing's server images and
 * submits an edit request that carries the IDs of deleted images. The title image is chosen in the
 * preview screen and returned through onActivityResult, while deletions from that screen arrive as
 * a broadcast.
 */
package com.mivivia.activityresold;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.GridAdapter;
import com.mivivia.entity.BuildingImgListInfo;
import com.mivivia.entity.HousrImageInfo;
import com.mivivia.entity.ImageBean;
import com.mivivia.entity.ReleaseEsfModel;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.entity.UpLoadInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.SPUtils;
import com.mivivia.utils.hightlight.HighLight;
import com.mivivia.view.CustomDialog;
import com.mivivia.view.photoDisplay.NoScrollGridView;
import com.jude.utils.JUtils;

import org.xutils.common.Callback;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so one onClick handles the title-bar image, the two online-picture
 * buttons and the submit button, switching on view ID.
 */
public class HouseImageActivity extends BaseActivity implements OnClickListener {
    /*
     * 添加图片功能
     */
    private GridAdapter snadapter;  //室内图片Adapter
    private GridAdapter wjadapter;    //外景图片Adapter
    private GridAdapter adapter;//户型图片Adapter
    private TextView tv_right;//发布按钮
    private LinearLayout ll_top;//头部下一步按钮
    private TextView tv_next;//下一步按钮
    private View view_top;
    private TextView tv_bar;//标题
    private ImageView iv_bar_image;
    /**
     * Request codes for startActivityForResult; onActivityResult matches on them to route a
     * preview or online-picture result back to the right group's list and adapter.
     */
    public static final int HX_PICTURE = 2;//户型图返回值
    public static final int SN_PICTURE = 3;//室内图返回值
    public static final int WJ_PICTURE = 4;//外景图返回值
    public static final int HXONLINE_PICTURE = 5;//户型在线图片
    public static final int WJONLINE_PICTURE = 6;//外景在线图片
    public static final int HXTAKE_PICTURE = 18;//拍摄户型
    public static final int SNTAKE_PICTURE = 19;//拍摄室内
    public static final int WJTAKE_PICTURE = 20;//拍摄外景
    public int PermissionCode = 50;//手机权限
    private TextView tv_hx_total, tv_sn_total, tv_wj_total;
    private boolean isEdit;//是否编辑
    public static List<String> dataList = new ArrayList<>();
    private List<ImageBean> list;//户型list
    private List<ImageBean> snlist;//室内list
    private List<ImageBean> wjlist;//外景list
    /**
     * Filled only by MyBroadcastReceiver with the image ID of each removed item; getDelImageId
     * joins these into the string sent with an edit request.
     */
    public List<Integer> dellist = new ArrayList<>();//删除的图片ID集合
    private NoScrollGridView gd_type;//户型图片集合
    private NoScrollGridView gd_indoor;//室内图片集合
    private NoScrollGridView gd_outdoor;//外景图片集合
    private TextView tv_online_hxpic, tv_online_wjpic;//在线图片
    private PopupWindow pop = null;//弹出框
    private LinearLayout ll_popup;
    private View parentView; // 根布局
    /**
     * Caps for the gallery picker and the online-picture screen; the snlist group has no fixed cap
     * and instead gets whatever is left of total after list and wjlist, e.g. 20 - 2 - 5 = 13.
     */
    private int hxtotal = 2;//户型图允许上传的数量
    private int wjtotal = 5;//外景图允许上传的数量
    private int total = 20;//总图片允许上传的数量
    /**
     * Index of the title image inside whichever group holds it, not across all groups; -1 means
     * none, which blocks publishing a new listing and is restored when the title image is deleted.
     */
    private int tittlePicPos = -1;//标题图位置
    private List<BuildingImgListInfo.DataBean> hxinfolist = new ArrayList<>();//户型在线图片详情
    private List<BuildingImgListInfo.DataBean> wjinfolist = new ArrayList<>();//外景在线图片详情
    /**
     * Set by the two dialog buttons in getDialog and copied into reInfo and the release broadcast.
     */
    private int ReleaseState = 0;//0是正常发布，1是保存为草稿
    /**
     * HouseCode == -1 selects new-listing mode everywhere in this class; a missing extra leaves it
     * at 0, which behaves as edit mode.
     */
    private int HouseType, HouseCode;//房源类型，房源编号
    private ReleaseEsfModel reInfo;//发布房源的实体类
    private String BuildingCode;//楼盘编号
    private MyBroadcastReceiver receiver;//广播
    private HighLight mHightLight;
    private boolean isFirstIn;

    /**
     * Reads the intent extras before initView because initView picks the button text from
     * HouseCode; the lists only exist after initView, so restoring a draft must come after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = getLayoutInflater().inflate(R.layout.activity_house_image, null);
        setContentView(parentView);
        isEdit = getIntent().getBooleanExtra("isEdit", true);
        if (isEdit) {
            // The guide mask is shown only while the "image" flag in the first_pref file is still
            // true, and isFirst clears it right after this read.
            isFirstIn = this.getSharedPreferences("first_pref", Context.MODE_PRIVATE).getBoolean("image", true);
            if (isFirstIn && isEdit) {
                // Posted to the view's queue so the highlight is built after layout, when tv_right
                // has a real position and size for the mask to use.
                findViewById(R.id.tv_right).post(new Runnable() {
                    @Override
                    public void run() {
                        showTipMask();
                    }
                });
            }
            isFirst();
        }
        // Each extra falls back to the field's current value, which is 0 for both ints.
        HouseCode = getIntent().getIntExtra("HouseCode", HouseCode);
        HouseType = getIntent().getIntExtra("HouseType", HouseType);
        reInfo = (ReleaseEsfModel) getIntent().getSerializableExtra("praminfo");
        BuildingCode = getIntent().getStringExtra("BuildingCode");
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mivivia.deletepic");
        receiver = new MyBroadcastReceiver();
        // Listens for the delete broadcast from the preview screen; onDestroy unregisters this
        // same receiver instance.
        registerReceiver(receiver, intentFilter);
        initView();
        if (HouseCode != -1) {
            HttpGetHouseImageList();
        } else {
            // New-listing draft: the title index and the three lists are read back from the keys
            // saveData writes.
            tittlePicPos = (int) SPUtils.get(this, "tittlePicPos", tittlePicPos);
            String list_str = (String) SPUtils.get(this, "list", "");
            String snlist_str = (String) SPUtils.get(this, "snlist", "");
            String wjlist_str = (String) SPUtils.get(this, "wjlist", "");
            // The three saved strings are parsed only when the one for list is non-empty; if a
            // parse throws, any groups already added stay filled and the rest stay empty.
            if (!TextUtils.isEmpty(list_str)) {
                try {
                    list.addAll(MyUntils.String2SceneList(list_str));
                    snlist.addAll(MyUntils.String2SceneList(snlist_str));
                    wjlist.addAll(MyUntils.String2SceneList(wjlist_str));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
                // The capped groups show "count/cap" (e.g. "1/2"); snlist shows only its count.
                tv_hx_total.setText(list.size() + "/" + hxtotal);
                snadapter.notifyDataSetChanged();
                tv_sn_total.setText(snlist.size() + "");
                wjadapter.notifyDataSetChanged();
                tv_wj_total.setText(wjlist.size() + "/" + wjtotal);
            }
        }
        // Runs in both modes; hxinfolist and wjinfolist stay empty until the response arrives, so
        // an early tap on an online button passes an empty list.
        HttpBuildingImgList();

    }

    //取消注册
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Only a new listing keeps a local draft, so edits to an existing listing are never written to
     * the draft keys.
     */
    @Override
    public void BackAction(View v) {
        if (HouseCode == -1) {
            saveData();
        }
        super.BackAction(v);
    }

    @Override
    public void onBackPressed() {
        if (HouseCode == -1) {
            saveData();
        }
        super.onBackPressed();
    }

    /**
     * 保存发布房源的数据
     */
    public void saveData() {
        try {
            SPUtils.put(this, "tittlePicPos", tittlePicPos);
            SPUtils.put(this, "list", MyUntils.SceneList2String(list));
            SPUtils.put(this, "snlist", MyUntils.SceneList2String(snlist));
            SPUtils.put(this, "wjlist", MyUntils.SceneList2String(wjlist));
        } catch (IOException e) {
            JUtils.Toast("保存数据报异常");
            JUtils.Log(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * The first highlight's right margin adds the target's width, placing its tip to the left of
     * tv_right at its vertical centre; the second aligns with tv_online_hxpic's right edge just
     * below its bottom.
     */
    private void showTipMask() {
        mHightLight = new HighLight(HouseImageActivity.this)
                .addHighLight(R.id.tv_right, R.layout.info_edit_image_top,
                        false, "center", new HighLight.OnPosCallback() {
                            @Override
                            public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                marginInfo.rightMargin = rightMargin + rectF.width();
                                marginInfo.topMargin = rectF.top + rectF.height() / 2;
                            }
                        })
                .addHighLight(R.id.tv_online_hxpic, R.layout.info_edit_image_online,
                        false, "center", new HighLight.OnPosCallback() {
                            @Override
                            public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                marginInfo.rightMargin = rightMargin;
                                marginInfo.topMargin = rectF.top + rectF.height();
                            }
                        });
        mHightLight.show();
    }

    /**
     * Uses commit, so the flag is on disk before returning; it runs on every edit-mode start,
     * which is harmless because onCreate has already read the value.
     */
    private void isFirst() {
        SharedPreferences preferences = getSharedPreferences("first_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("image",false);
        editor.commit();
    }

    /**
     * 初始化视图
     */
    public void initView() {
        list = new ArrayList();//户型图片集合
        snlist = new ArrayList();//室内图片集合
        wjlist = new ArrayList();//外景图片集合
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        tv_next = (TextView) findViewById(R.id.tv_next);
        view_top = findViewById(R.id.view_top);
        tv_hx_total = (TextView) findViewById(R.id.tv_hx_total);//户型图片总数
        tv_sn_total = (TextView) findViewById(R.id.tv_sn_total);//室内图片总数
        tv_wj_total = (TextView) findViewById(R.id.tv_wj_total);//外景图片总数
        iv_bar_image = (ImageView) findViewById(R.id.iv_bar);
        iv_bar_image.setVisibility(View.VISIBLE);
        iv_bar_image.setOnClickListener(this);
        tv_bar = (TextView) findViewById(R.id.tv_top);
        tv_bar.setText("房源图片");
        tv_right = (TextView) findViewById(R.id.tv_right);//右侧发布
        tv_right.setVisibility(View.VISIBLE);
        // Edit mode only relabels the button; new-listing mode also shows ll_top and tv_next and
        // hides view_top.
        if (HouseCode != -1) {//编辑
            tv_right.setText("完成");
        } else {
            tv_right.setText("发布");
            ll_top.setVisibility(View.VISIBLE);
            tv_next.setVisibility(View.VISIBLE);
            view_top.setVisibility(View.GONE);

        }
        tv_right.setOnClickListener(this);
        gd_type = (NoScrollGridView) findViewById(R.id.gd_type);
        gd_indoor = (NoScrollGridView) findViewById(R.id.gd_indoor);
        gd_outdoor = (NoScrollGridView) findViewById(R.id.gd_outdoor);
        // A transparent selector stops the grid from drawing its default press highlight over the
        // image cells.
        gd_type.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gd_indoor.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gd_outdoor.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this, list, hxtotal);
        gd_type.setAdapter(adapter);//手机相册图片
        gd_type.setOnItemClickListener(new MyOnItemClickListener(1));
        // Computed here while all lists are still empty, so this adapter's limit is total itself;
        // getPohot recomputes the remaining room each time the picker opens.
        snadapter = new GridAdapter(this, snlist, total - list.size() - wjlist.size());
        gd_indoor.setAdapter(snadapter);
        gd_indoor.setOnItemClickListener(new MyOnItemClickListener(2));
        wjadapter = new GridAdapter(this, wjlist, wjtotal);
        gd_outdoor.setAdapter(wjadapter);
        gd_outdoor.setOnItemClickListener(new MyOnItemClickListener(3));
        tv_online_hxpic = (TextView) findViewById(R.id.tv_online_hxpic);
        tv_online_wjpic = (TextView) findViewById(R.id.tv_online_wjpic);
        tv_online_hxpic.setOnClickListener(this);
        tv_online_wjpic.setOnClickListener(this);
        // progressDialog must exist before any upload callback or picker event touches it.
        openDialog();
    }

    /**
     * 获取房源图片
     */
    public void HttpGetHouseImageList() {
        MyUntils.showProgressDialog(this, false);
        HttpBase.HttpGetHouseImageList(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                HousrImageInfo info = GsonUtils.toBean(result, HousrImageInfo.class);
                for (int i = 0; i < info.getData().size(); i++) {
                    if (info.getData().get(i).getImgType() == 0) {
                        ImageBean bean = new ImageBean();
                        bean.setImageID(info.getData().get(i).getImgID());
                        bean.setOriginalPath(info.getData().get(i).getImgURL());
                        bean.setTitleImg(info.getData().get(i).isIsTitleImg());
                        list.add(bean);
                    } else if (info.getData().get(i).getImgType() == 1) {
                        ImageBean bean = new ImageBean();
                        bean.setImageID(info.getData().get(i).getImgID());
                        bean.setOriginalPath(info.getData().get(i).getImgURL());
                        bean.setTitleImg(info.getData().get(i).isIsTitleImg());
                        snlist.add(bean);
                    } else if (info.getData().get(i).getImgType() == 2) {
                        ImageBean bean = new ImageBean();
                        bean.setImageID(info.getData().get(i).getImgID());
                        bean.setOriginalPath(info.getData().get(i).getImgURL());
                        bean.setTitleImg(info.getData().get(i).isIsTitleImg());
                        wjlist.add(bean);
                    }
                }
                adapter.notifyDataSetChanged();
                tv_hx_total.setText(list.size() + "/" + hxtotal);
                snadapter.notifyDataSetChanged();
                tv_sn_total.setText(snlist.size() + "");
                wjadapter.notifyDataSetChanged();
                tv_wj_total.setText(wjlist.size() + "/" + wjtotal);
            }

            // A failed request leaves the lists empty and shows nothing.
            @Override
            public void onFailure(String msg) {
            }
        }, HouseCode, HouseType);

    }

    /**
     * 获取楼盘图片
     */

    public void HttpBuildingImgList() {
        HttpBase.HttpBuildingImgList(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                BuildingImgListInfo info = GsonUtils.toBean(result, BuildingImgListInfo.class);
                for (int i = 0; i < info.getData().size(); i++) {
                    if (info.getData().get(i).getImageType() == 0) {
                        hxinfolist.add(info.getData().get(i));
                    } else {
                        wjinfolist.add(info.getData().get(i));
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        }, BuildingCode);
    }

    private static final int PRO = 10;
    /**
     * Static, so the count is shared by every instance of this activity; each picker event resets
     * it to the number of images picked in that batch.
     */
    private static int MAX_PROGRESS = 0;
    private int progress = 1;
    private ProgressDialog progressDialog;

    // 收到消息时显示上传进度框
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.show();
        }
    };

    /**
     * Builds a fresh horizontal dialog each call and replaces progressDialog; its maximum is set
     * later per batch by getPohot.
     */
    private void openDialog() {
        progressDialog = new ProgressDialog(HouseImageActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);//点击对话框外部不消失
        progressDialog.setMessage("uploading picture...");
        progressDialog.setIndeterminate(false);//显示确定的进度
        progressDialog.setCancelable(true);//是否可以按返回键取消
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bar:
                openDialog();
                break;
            case R.id.tv_online_hxpic://户型在线图片
                if (hxtotal > list.size()) {
                    Intent hx_intent = new Intent(this, OnLinePicActivity.class);
                    hx_intent.putExtra("total", hxtotal - list.size());
                    hx_intent.putExtra("list", (Serializable) hxinfolist);
                    startActivityForResult(hx_intent, HXONLINE_PICTURE);
                } else {
                    JUtils.Toast("户型图最多只能上传" + hxtotal + "张");
                }
                break;
            case R.id.tv_online_wjpic://外景在线图片
                if (wjtotal > wjlist.size()) {
                    Intent wj_intent = new Intent(this, OnLinePicActivity.class);
                    wj_intent.putExtra("total", wjtotal - wjlist.size());
                    wj_intent.putExtra("list", (Serializable) wjinfolist);
                    startActivityForResult(wj_intent, WJONLINE_PICTURE);
                } else {
                    JUtils.Toast("外景图最多只能上传" + wjtotal + "张");
                }
                break;
            case R.id.tv_right:
                if (HouseCode == -1) {
                    if (tittlePicPos != -1) {
                        if (reInfo.getIsFloatRecommend() == 1) {
                            getDialog("您使用了浮层推广，审核通过后开始展示浮层效果，审核期间不影响您的房源发布，是否现在发布该房源？");
                        } else {
                            getDialog("是否现在发布该房源？");
                        }
                    } else {
                        JUtils.Toast("请先选择标题图");
                    }
                } else {
                    EditHouseImage();
                }
                break;
        }
    }


    /**
     * Builds the camera/gallery popup for group pos (1, 2 or 3); every button, and a tap on the
     * background layout, dismisses it.
     */
    public void init(final int pos) {
// 实例化popupWindow

        pop = new PopupWindow(this);
        View view = this.getLayoutInflater().inflate(R.layout.house_image_pop,
                null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(LayoutParams.MATCH_PARENT);
        pop.setHeight(LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a background drawable for outside touches to dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button btnCamera = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button btnGallery = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button btnCancel = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // 照相
        btnCamera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                photo(pos);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // 相册选择照片
        btnGallery.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getPohot(pos);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // 取消
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
    }

    private Uri imageUri;

    /**
     * 制定一个路径,用来存储图片显示(拍照的时候回用,要新建一个文件存储图片)
     */
    public void photo(int pos) {
        // 同时将拍摄到的图片保存到指定目录.
        File file = new File(Environment.getExternalStorageDirectory(), "house_image.jpg");
        // 如果文件已经存在就删除旧文件
        if (file.exists()) {
            file.delete();
        }
        try {
            // 创建新文件
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 生成Uri对象,用于拍照后图片的存储
        imageUri = Uri.fromFile(file);
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // MediaStore.EXTRA_OUTPUT:Uri的extra
        // 制定了拍照结束后,照片所要保存的位置
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Any pos other than 1 or 2 is treated as the third group.
        if (pos == 1) {
            startActivityForResult(openCameraIntent, HXTAKE_PICTURE);
        } else if (pos == 2) {
            startActivityForResult(openCameraIntent, SNTAKE_PICTURE);
        } else {
            startActivityForResult(openCameraIntent, WJTAKE_PICTURE);
        }

    }

    /**
     * 调用相册(RxGalleryFinal 库)
     */
    public void getPohot(int pos) {
        if (pos == 1) {//户型调用相册
            RxGalleryFinal.with(HouseImageActivity.this)
                    .image()
                    .multiple()
                    .selected(new ArrayList<>(list))
                    .maxSize(hxtotal)
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                        @Override
                        protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                            // The batch size becomes the dialog maximum before the dialog is shown
                            // through the handler; each path is then uploaded, with progress set
                            // to the 1-based index just before the call.
                            MAX_PROGRESS = imageMultipleResultEvent.getResult().size();
                            progressDialog.setMax(MAX_PROGRESS);
                            Message message = new Message();
                            message.what = 101;
                            handler.sendMessage(message);
                            for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                                progress = i + 1;
                                HttpUpLoad(imageMultipleResultEvent.getResult().get(i).getOriginalPath(), pos);
                            }
                        }
                    })
                    .openGallery();
        } else if (pos == 2) {//室内调用相册
            RxGalleryFinal.with(HouseImageActivity.this)
                    .image()
                    .multiple()
                    .selected(new ArrayList<>(snlist))
                    .maxSize(total - list.size() - wjlist.size())
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                        @Override
                        protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                            // Same flow as the first branch, for snlist.
                            MAX_PROGRESS = imageMultipleResultEvent.getResult().size();
                            progressDialog.setMax(MAX_PROGRESS);
                            Message message = new Message();
                            message.what = 101;
                            handler.sendMessage(message);
                            for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                                progress = i + 1;
                                HttpUpLoad(imageMultipleResultEvent.getResult().get(i).getOriginalPath(), pos);
                            }
                        }
                    })
                    .openGallery();
        } else {//外景调用相册
            RxGalleryFinal.with(HouseImageActivity.this)
                    .image()
                    .multiple()
                    .selected(new ArrayList<>(wjlist))
                    .maxSize(wjtotal)
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                        @Override
                        protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                            // Same flow as the first branch, for wjlist.
                            MAX_PROGRESS = imageMultipleResultEvent.getResult().size();
                            progressDialog.setMax(MAX_PROGRESS);
                            Message message = new Message();
                            message.what = 101;
                            handler.sendMessage(message);
                            for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                                progress = i + 1;
                                HttpUpLoad(imageMultipleResultEvent.getResult().get(i).getOriginalPath(), pos);
                            }
                        }
                    })
                    .openGallery();
        }
    }


    /**
     * 图片上传
     *
     * @param imgURL
     */
    public void HttpUpLoad(final String imgURL, final int pos) {
        HttpBase.HttpUpLoadImage(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                UpLoadInfo upLoadInfo = GsonUtils.toBean(result, UpLoadInfo.class);
                if (upLoadInfo.getImages().get(0).getIssuccess() == 1) {
                    ImageBean bean = new ImageBean();
                    bean.setOriginalPath(upLoadInfo.getImages().get(0).getSrc());
                    JUtils.Log("re单张图片地址===================" + bean.getOriginalPath());
                    JUtils.Log("re单张图片url地址===================" + result);
                    bean.setTitleImg(false);
                    if (pos == 1) {
                        list.add(bean);
                    } else if (pos == 2) {
                        snlist.add(bean);
                    } else {
                        wjlist.add(bean);
                    }
                } else {
                    JUtils.Toast(upLoadInfo.getErr_msg());
                    progress--;
                }
                // After every reply, success or not, the group's grid and count are refreshed and
                // the dialog is closed once progress equals MAX_PROGRESS, e.g. progress 3 with a
                // batch of 3.
                if (pos == 1) {
                    adapter.notifyDataSetChanged();
                    tv_hx_total.setText(list.size() + "");
                    progressDialog.setProgress(progress);
                    if (progress == MAX_PROGRESS) {
                        progressDialog.dismiss();
                    }
                } else if (pos == 2) {
                    snadapter.notifyDataSetChanged();
                    tv_sn_total.setText(snlist.size() + "");
                    progressDialog.setProgress(progress);
                    if (progress == MAX_PROGRESS) {
                        progressDialog.dismiss();
                    }
                } else {
                    wjadapter.notifyDataSetChanged();
                    tv_wj_total.setText(wjlist.size() + "");
                    progressDialog.setProgress(progress);
                    if (progress == MAX_PROGRESS) {
                        progressDialog.dismiss();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MyUntils.closeProgressDialog();
                progressDialog.dismiss();
                JUtils.Toast("图片上传失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                MyUntils.closeProgressDialog();
                JUtils.Toast("图片上传取消");
            }

            @Override
            public void onFinished() {
                MyUntils.closeProgressDialog();
            }
        }, imgURL, "true");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case HX_PICTURE://户型图预览
                    // A preview that returns a title index marks that item in its own group and
                    // clears the flag in the other two, so at most one image across all groups is
                    // the title; e.g. index 2 from snlist flags snlist[2] only.
                    if (data.getIntExtra("tittlePicPos", -1) != -1) {
                        tittlePicPos = data.getIntExtra("tittlePicPos", -1);
                        InitList(tittlePicPos, list, adapter);
                        InitList(-1, snlist, snadapter);
                        InitList(-1, wjlist, wjadapter);
                    }
                    tv_hx_total.setText(list.size() + "/" + hxtotal);
                    break;
                case SN_PICTURE://室内图预览
                    if (data.getIntExtra("tittlePicPos", -1) != -1) {
                        tittlePicPos = data.getIntExtra("tittlePicPos", -1);
                        InitList(-1, list, adapter);
                        InitList(tittlePicPos, snlist, snadapter);
                        InitList(-1, wjlist, wjadapter);
                    }
                    tv_sn_total.setText(snlist.size() + "");
                    break;
                case WJ_PICTURE://外景图预览
                    if (data.getIntExtra("tittlePicPos", -1) != -1) {
                        tittlePicPos = data.getIntExtra("tittlePicPos", -1);
                        InitList(-1, list, adapter);
                        InitList(-1, snlist, snadapter);
                        InitList(tittlePicPos, wjlist, wjadapter);
                    }
                    tv_wj_total.setText(wjlist.size() + "/" + wjtotal);
                    break;
                case HXONLINE_PICTURE://户型图在线图片
                    // The online screen returns ImageBean parcelables under "SuperList"; they are
                    // appended as-is and a null list only shows a toast.
                    ArrayList<ImageBean> list1 = data.getParcelableArrayListExtra("SuperList");
                    if (list1 != null) {
                        list.addAll(list1);
                        adapter.notifyDataSetChanged();
                        tv_hx_total.setText(list.size() + "/" + hxtotal);
                    } else {
                        JUtils.Toast("集合为空");
                    }
                    break;
                case WJONLINE_PICTURE://外景图在线图片
                    List<ImageBean> list2 = data.getParcelableArrayListExtra("SuperList");
                    if (list2 != null) {
                        JUtils.Log("list2.size()=========================" + list2.size());
                        wjlist.addAll(list2);
                        wjadapter.notifyDataSetChanged();
                        tv_wj_total.setText(wjlist.size() + "/" + wjtotal);
                    } else {
                        JUtils.Toast("集合为空");
                    }
                    break;
            }
        }
    }

    /**
     * 标题图的处理(标题图只能有一张)
     */
    public void InitList(int pos, List<ImageBean> list, GridAdapter adapter) {
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            ImageBean imageBean = new ImageBean();
            imageBean.setId(list.get(i).getId());
            imageBean.setImageID(list.get(i).getImageID());
            imageBean.setOriginalPath(list.get(i).getOriginalPath());
            if (pos == i) {
                imageBean.setTitleImg(true);
            } else {
                imageBean.setTitleImg(false);
            }
            list.set(i, imageBean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * pos is the group number (1, 2 or 3) fixed per grid; a tap at a position equal to the list
     * size is past the last image and opens the picker, while any other position opens the preview
     * with the whole list and index.
     */
    public class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        int pos;

        public MyOnItemClickListener(int pos) {
            this.pos = pos;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (pos == 1) {//户型
                if (position == list.size()) {
                    getPohot(pos);
                } else {
                    Intent intent = new Intent(HouseImageActivity.this, PreViewImageActivitys.class);
                    intent.putExtra("pos", position);
                    intent.putExtra("typepos", pos);
                    intent.putExtra("HouseType",HouseType);
                    // The request code sent here decides which group onActivityResult applies the
                    // returned title index to.
                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
                    startActivityForResult(intent, HX_PICTURE);
                }
            } else if (pos == 2) {//室内
                if (position == snlist.size()) {
                    getPohot(pos);
                } else {
                    Intent intent = new Intent(HouseImageActivity.this, PreViewImageActivitys.class);
                    intent.putExtra("pos", position);
                    intent.putExtra("typepos", pos);
                    intent.putExtra("HouseType",HouseType);
                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) snlist);
                    startActivityForResult(intent, SN_PICTURE);
                }
            } else if (pos == 3) {//外景
                if (position == wjlist.size()) {
                    getPohot(pos);
                } else {
                    Intent intent = new Intent(HouseImageActivity.this, PreViewImageActivitys.class);
                    intent.putExtra("pos", position);
                    intent.putExtra("typepos", pos);
                    intent.putExtra("HouseType",HouseType);
                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) wjlist);
                    startActivityForResult(intent, WJ_PICTURE);
                }
            }

        }
    }

    /**
     * 广播接收
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("pos", 0);//1户型,2室内，3外景
            int id = intent.getIntExtra("delpos", -1);
            if (id == -1) {
                return;
            }
            if (type == 1) {//户型图
                if (id < list.size()) {
                    // Deleting the title image resets tittlePicPos, so a new listing cannot be
                    // published until another title is chosen.
                    if (list.get(id).isTitleImg()) {
                        tittlePicPos = -1;
                    }
                    dellist.add(list.get(id).getImageID());
                    list.remove(id);
                    adapter.notifyDataSetChanged();
                }
                // The label is refreshed even when nothing was removed.
                tv_hx_total.setText(list.size() + "/" + hxtotal);
            } else if (type == 2) {//室内图
                if (id < snlist.size()) {
                    if (snlist.get(id).isTitleImg()) {
                        tittlePicPos = -1;
                    }
                    dellist.add(snlist.get(id).getImageID());
                    snlist.remove(id);
                    snadapter.notifyDataSetChanged();
                }
                tv_sn_total.setText(snlist.size() + "");
            } else if (type == 3) {//外景图
                if (id < wjlist.size()) {
                    if (wjlist.get(id).isTitleImg()) {
                        tittlePicPos = -1;
                    }
                    dellist.add(wjlist.get(id).getImageID());
                    wjlist.remove(id);
                    wjadapter.notifyDataSetChanged();
                }
                tv_wj_total.setText(wjlist.size() + "/" + wjtotal);
            }
        }
    }


    /**
     * 编辑图片
     */
    public void EditHouseImage() {
        tv_right.setText("加载中...");
        tv_right.setClickable(false);
        String ityesimage = "";
        String istyper = "";
        for (int i = 0; i < list.size(); i++) {
            //判断是否含有标题图和传值
            ityesimage += list.get(i).getOriginalPath() + ",";
            if (list.get(i).isTitleImg()) {
                istyper = list.get(i).getOriginalPath();
            }
        }
        String istyyesin = "";
        for (int i = 0; i < snlist.size(); i++) {
            //判断是否含有标题图和传值
            istyyesin += snlist.get(i).getOriginalPath() + ",";
            if (snlist.get(i).isTitleImg()) {
                istyper = snlist.get(i).getOriginalPath();
            }
        }
        String istyyout = "";
        for (int i = 0; i < wjlist.size(); i++) {
            //判断是否含有标题图和传值
            istyyout += wjlist.get(i).getOriginalPath() + ",";
            if (wjlist.get(i).isTitleImg()) {
                istyper = wjlist.get(i).getOriginalPath();
            }
        }
        String hxImages = MyUntils.clearLength(ityesimage);//户型图片地址
        String snImages = MyUntils.clearLength(istyyesin);//室内图片地址
        String wjImages = MyUntils.clearLength(istyyout);//外景图片地址
        // New listing: the joined paths go onto reInfo and HouseType 1 picks the Esf add call,
        // anything else the CZF one; edit mode sends the paths with the deleted IDs instead.
        if (HouseCode == -1) {
            reInfo.setImgURL(istyper);
            reInfo.setHXTImage(hxImages);
            reInfo.setSNTImage(snImages);
            reInfo.setWJTImage(wjImages);
            if (HouseType == 1) {
                HttpAddEsfMobile();
            } else {
                HttpAddCZFMobile();
            }
        } else {
            for (int i = 0; i < dellist.size(); i++) {
                JUtils.Log("dellist==================" + dellist.get(i));
            }
            if (HouseType == 1) {
                HttpEditEsfImage(hxImages, istyper, snImages, wjImages);
            } else {
                HttpEditCzfImage(hxImages, istyper, snImages, wjImages);
            }

        }
    }


    /**
     * 发布二手房房源
     */
    public void HttpAddEsfMobile() {
        HttpBase.HttpAddEsfMobile(new ResleaseHouse(), reInfo);
    }

    /**
     * 发布租房房源
     */
    public void HttpAddCZFMobile() {
        HttpBase.HttpAddCZFMobile(new ResleaseHouse(), reInfo);
    }

    /**
     * 修改二手房房源图片
     */
    public void HttpEditEsfImage(String hx_images, String tittle_image, String sn_images, String wj_images) {
        // The title path is passed both to the request and to the callback, which sends it in its
        // edit broadcast.
        HttpBase.HttpEditEsfImage(new EditImageCallBack(tittle_image), getDelImageId(), hx_images, HouseCode, tittle_image, sn_images, wj_images);
    }

    /**
     * 修改租房房源图片
     */
    public void HttpEditCzfImage(String hx_images, String tittle_image, String sn_images, String wj_images) {
        HttpBase.HttpEditCzfImage(new EditImageCallBack(tittle_image), getDelImageId(), hx_images, HouseCode, tittle_image, sn_images, wj_images);
    }

    /**
     * On success it broadcasts the release with ReleaseState and HouseType, shows the server
     * message, restores the button, finishes and clears the draft via MyUntils.clearPublish; on
     * failure it only restores the button so the user can retry.
     */
    class ResleaseHouse extends MyCallBack {
        @Override
        public void onOkSuccess(String result) {
            SuccessInfo info = GsonUtils.toBean(result, SuccessInfo.class);
            //发送广播给房源界面刷新数据
            Intent intent = new Intent();
            intent.setAction("com.mivivia.release");
            intent.putExtra("ReleaseState", ReleaseState);
            intent.putExtra("HouseType", HouseType);
            HouseImageActivity.this.sendBroadcast(intent);
            JUtils.Toast(info.getMsg());
            if (HouseCode != -1) {
                tv_right.setText("完成");
            } else {
                tv_right.setText("发布");
            }
            tv_right.setClickable(true);
            finish();
            MyUntils.clearPublish(HouseImageActivity.this);
        }

        @Override
        public void onFailure(String msg) {
            if (HouseCode != -1) {
                tv_right.setText("完成");
            } else {
                tv_right.setText("发布");
            }
            tv_right.setClickable(true);
        }
    }

    /**
     * Keeps the title path so the edit broadcast can carry it as "ImageURL"; success restores the
     * button and finishes, failure only restores the button.
     */
    class EditImageCallBack extends MyCallBack {
        private String ImageURL;

        public EditImageCallBack(String tittle_image) {
            ImageURL = tittle_image;
        }

        @Override
        public void onOkSuccess(String result) {
            SuccessInfo succesInfo = GsonUtils.toBean(result, SuccessInfo.class);
            JUtils.Toast(succesInfo.getMsg());
            Intent intent = new Intent();
            intent.setAction("com.mivivia.edit");
            intent.putExtra("ImageURL", ImageURL);
            HouseImageActivity.this.sendBroadcast(intent);
            if (HouseCode != -1) {
                tv_right.setText("完成");
            } else {
                tv_right.setText("发布");
            }
            tv_right.setClickable(true);
            finish();
        }

        @Override
        public void onFailure(String msg) {
            if (HouseCode != -1) {
                tv_right.setText("完成");
            } else {
                tv_right.setText("发布");
            }
            tv_right.setClickable(true);
        }
    }

    /**
     * Joins dellist with commas and no trailing separator, e.g. [7, 9] gives "7,9"; an empty list
     * gives "".
     */
    public String getDelImageId() {
        String idStr = "";
        for (int i = 0; i < dellist.size(); i++) {
            if (i == dellist.size() - 1) {
                idStr += String.valueOf(dellist.get(i));
            } else {
                idStr += String.valueOf(dellist.get(i)) + ",";
            }
        }
        return idStr;
    }

    /**
     * The positive button sets ReleaseState 1 and the negative sets 0; both store it on reInfo
     * before calling EditHouseImage, so it must be set first.
     */
    public void getDialog(String msg) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(msg).setTitle("提示")
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ReleaseState = 1;
                        reInfo.setReleaseState(ReleaseState);
                        EditHouseImage();
                        dialog.dismiss();

                    }
                }).setNegativeButton("发布", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ReleaseState = 0;
                reInfo.setReleaseState(ReleaseState);
                EditHouseImage();
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        dialog.show();
        //设置居中铺满父控件
        WindowManager.LayoutParams param=dialog.getWindow().getAttributes();
        param.width=WindowManager.LayoutParams.MATCH_PARENT;
        param.height=WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(param);
    }
}
