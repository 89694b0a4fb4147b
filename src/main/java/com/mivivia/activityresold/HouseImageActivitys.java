/*
 * Activity that lets the user build three grids of house images (groups 1, 2 and 3, held in list,
 * snlist and wjlist). Each list is backed by its own GridAdapter on a DragGridView. Images come in
 * from the gallery picker, which uploads the picks and appends the returned server paths, or from
 * the online picker for groups 1 and 3. Preview results set the title image, and a local broadcast
 * removes images and records their IDs in dellist. When HouseCode is -1 the screen is a new
 * listing: the draft is restored from and saved to SPUtils, and submission fills reInfo for an add
 * endpoint. Any other HouseCode loads the images from the server and sends comma-joined paths plus
 * the deleted IDs to an edit endpoint.
 */
package com.mivivia.activityresold;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.mivivia.R;
import com.mivivia.activity.AgentServerActivity;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.GridAdapter;
import com.mivivia.entity.BuildingImgListInfo;
import com.mivivia.entity.HousrImageInfo;
import com.mivivia.entity.ImageBean;
import com.mivivia.entity.LonginData;
import com.mivivia.entity.ReleaseEsfModel;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.entity.UpLoadInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.PopwindowUtils;
import com.mivivia.utils.SPUtils;
import com.mivivia.utils.hightlight.HighLight;
import com.mivivia.view.DragGridView;
import com.jude.utils.JUtils;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HouseImageActivitys extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, so they must
     * stay distinct. Group 1 uses 5, 18 and 2, group 2 uses 19 and 3, and group 3 uses 6, 20 and
     * 4.
     */
    public static final int HXONLINE_PICTURE=5;
    public static final int HXTAKE_PICTURE = 18;
    public static final int HX_PICTURE = 2;

    public static final int SNTAKE_PICTURE = 19;
    public static final int SN_PICTURE = 3;

    public static final int WJONLINE_PICTURE=6;
    public static final int WJTAKE_PICTURE = 20;
    public static final int WJ_PICTURE = 4;


    /**
     * File URI handed to the camera as EXTRA_OUTPUT; photo() sets it before each capture.
     */
    Uri imageUri;

    private PopupWindow pop = null;
    public int PermissionCode = 50;
    /**
     * Fixed caps: 2 for group 1 and 5 for group 3. Group 2 has no cap of its own and gets whatever
     * is left of total, e.g. 20 - 2 - 5 = 13 when both other groups are full.
     */
    private int hxtotal = 2;
    private int wjtotal = 5;
    private int total = 20;
    /**
     * Listing model from the "praminfo" extra; it is only sent on the new-listing path, after the
     * image and release-state setters fill it.
     */
    private ReleaseEsfModel reInfo;
    private ImageView iv_bar_image;
    private TextView tv_bar,tv_right,tv_next,tv_online_wjpic,tv_online_hxpic;
    private View view_top;
    /**
     * -1 marks a new listing and any other value an existing one; it decides the title text, the
     * restore/load branch, back-press saving and the submit endpoint.
     */
    private int HouseCode;

    DragGridView gd_type;
    DragGridView gd_indoor;
    DragGridView gd_outdoor;
    private LinearLayout ll_popup,ll_top;
    private View parentView;
    /**
     * Index of the title image inside whichever group last chose it in the preview, or -1 for
     * none; it does not record which group that was.
     */
    private int tittlePicPos = -1;
    private String BuildingCode;
    /**
     * Building images from HttpBuildingImgList, split by ImageType; they are handed to
     * OnLinePicActivity as the choices for groups 1 and 3.
     */
    private List<BuildingImgListInfo.DataBean> hxinfolist = new ArrayList<>();
    private List<BuildingImgListInfo.DataBean> wjinfolist = new ArrayList<>();

    GridAdapter adapter;
    private List<ImageBean> list ;

    GridAdapter snadapter;
    private List<ImageBean> snlist ;

     GridAdapter wjadapter;
    private List<ImageBean> wjlist ;
    private boolean isFirstIn,isEdit;
    private int HouseType;
    private TextView tv_hx_total,tv_sn_total,tv_wj_total;
    public static List<String> dataList = new ArrayList<>();
    /**
     * Image IDs of removed images, collected by MyBroadcastReceiver and joined by getDelImageId
     * for the edit endpoints.
     */
    public List<Integer> dellist = new ArrayList<>();
    private HighLight mHightLight;
    /**
     * 1 when the popup's save button was pressed and 0 for publish; it is copied into reInfo and
     * into the release broadcast.
     */
    private int ReleaseState=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = getLayoutInflater().inflate(R.layout.activitys_house_image, null);
        setContentView(parentView);

        // Defaults to true, so the first-entry tip is suppressed only when the caller passes false
        // explicitly.
        isEdit = getIntent().getBooleanExtra("isEdit",true);
        if (isEdit) {
            // The "image" flag stays true until isFirst writes false, which happens on this same
            // entry, so the tip mask appears at most once.
            SharedPreferences pref = getSharedPreferences("first_pref", Context.MODE_PRIVATE);
            isFirstIn = pref.getBoolean("image", true);
            if (isFirstIn&& isEdit){
                // Posted to tv_right's queue so the highlight is built after the current setup and
                // layout, when the target views have their bounds.
                findViewById(R.id.tv_right).post(new Runnable(){
                    @Override
                    public void run() {
                        showTipMask();
                    }
                });
            }
            isFirst();
        }
        // The fallback is the field's own current value, 0, so a missing extra leaves 0, which
        // counts as an existing listing because only -1 means new.
        HouseCode = getIntent().getIntExtra("HouseCode",HouseCode);
        HouseType = getIntent().getIntExtra("HouseType",HouseType);
        reInfo = (ReleaseEsfModel) getIntent().getSerializableExtra("praminfo");
        BuildingCode = getIntent().getStringExtra("BuildingCode");
        // On API 33 and above the exported flag has to be given; RECEIVER_NOT_EXPORTED lets only
        // this app's own broadcasts reach the delete handler. onDestroy unregisters the same
        // instance.
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.mivivia.deletepic");
        receiver=new MyBroadcastReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // Must run after HouseCode is read, because it picks the title text from it. It must also
        // run before the branch below, because it creates the lists and adapters that branch
        // fills.
        initView();

        if (HouseCode != -1) {

            HttpGetHouseImageList();
        }else {
            // New listing: restore the draft written by saveData under the same four keys.
            tittlePicPos = (int) SPUtils.get(HouseImageActivitys.this, "tittlePicPos", -1);
            String listJson = (String) SPUtils.get(HouseImageActivitys.this, "list","");
            String snlistJson = (String) SPUtils.get(HouseImageActivitys.this, "snlist","");
            String wjlistJson = (String) SPUtils.get(HouseImageActivitys.this, "wjlist","");
            // Restoration depends only on the group-1 entry; the snlist and wjlist entries are
            // read only when it is non-empty.
            if (!TextUtils.isEmpty(listJson)){
                // All three parses share one try, so an exception in an earlier one skips the
                // later lists, but the adapters below are still refreshed.
                try {
                    list.addAll(MyUntils.String2SceneList(listJson));
                    snlist.addAll(MyUntils.String2SceneList(snlistJson));
                    wjlist.addAll(MyUntils.String2SceneList(wjlistJson));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
                // Groups 1 and 3 show "count/cap", e.g. "1/2". Group 2 shows only its count
                // because its limit depends on the other two groups.
                tv_hx_total.setText(list.size()+"/"+hxtotal);
                snadapter.notifyDataSetChanged();
                tv_sn_total.setText(snlist.size()+"" );
                wjadapter.notifyDataSetChanged();
                tv_wj_total.setText(wjlist.size()+"/"+wjtotal);
            }
        }

        // Runs in both modes, so the online pickers have building images whether the listing is
        // new or being edited.
        HttpBuildingImgList();
        // Builds the confirm popup anchored to tv_right. Its cancel button is relabelled as save
        // and its call button as publish, and both are handled in onClick.
        View view1 = LayoutInflater.from(this).inflate(R.layout.products_details_popcall, null);
        TextView nocall = (TextView) view1.findViewById(R.id.no_text);
        TextView phone_num = (TextView) view1.findViewById(R.id.tv_phone_num);
        TextView cancle = (TextView) view1.findViewById(R.id.tv_cancel);
        TextView call = (TextView) view1.findViewById(R.id.tv_call);
        nocall.setVisibility(View.GONE);
        phone_num.setText("是否现在发布该房源");
        cancle.setText("保存");
        call.setText("发布");
        poputils = new PopwindowUtils(tv_right,this,view1);
        cancle.setOnClickListener(this);
        call.setOnClickListener(this);

    }

    /**
     * Clears the first-entry flag; commit writes synchronously before returning.
     */
    private void isFirst() {

        SharedPreferences.Editor editor = getSharedPreferences("first_pref", Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean("image", false);
        editor.commit();
    }

    /**
     * Creates fresh lists and binds one adapter to each. The adapters hold these same list
     * objects, so code elsewhere changes the lists and then calls notifyDataSetChanged.
     */
    public void initView(){
        list = new ArrayList<>();
        snlist = new ArrayList<>();
        wjlist = new ArrayList<>();
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        tv_next = (TextView) findViewById(R.id.tv_next);
        view_top = findViewById(R.id.view_top);
        tv_hx_total = (TextView) findViewById(R.id.tv_hx_total);
        tv_sn_total = (TextView) findViewById(R.id.tv_sn_total);
        tv_wj_total = (TextView) findViewById(R.id.tv_wj_total);

        iv_bar_image = (ImageView) findViewById(R.id.iv_bar);
        iv_bar_image.setVisibility(View.VISIBLE);
        iv_bar_image.setOnClickListener(this);
        tv_bar = (TextView) findViewById(R.id.tv_top);
        tv_bar.setText("房源图片");
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        if (HouseCode != -1) {
            tv_right.setText("完成");
        }else {
            tv_right.setText("发布");
            ll_top.setVisibility(View.VISIBLE);
            tv_next.setVisibility(View.VISIBLE);
            view_top.setVisibility(View.GONE);
        }
        tv_right.setOnClickListener(this);
        gd_type = (DragGridView) findViewById(R.id.gd_type);
        gd_indoor = (DragGridView) findViewById(R.id.gd_indoor);
        gd_outdoor = (DragGridView) findViewById(R.id.gd_outdoor);

        gd_type.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gd_indoor.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gd_outdoor.setSelector(new ColorDrawable(Color.TRANSPARENT));

        adapter = new GridAdapter(HouseImageActivitys.this, list, hxtotal);
        gd_type.setAdapter(adapter);
        gd_type.setOnItemClickListener(new MyOnItemClickListener(1));

        // Computed while list and wjlist are still empty, so this adapter receives 20. getPohot
        // recomputes the gallery limit on each call instead.
        snadapter = new GridAdapter(HouseImageActivitys.this, snlist, total - list.size() - wjlist.size());
        gd_indoor.setAdapter(snadapter);
        gd_indoor.setOnItemClickListener(new MyOnItemClickListener(2));

        wjadapter = new GridAdapter(HouseImageActivitys.this, wjlist, wjtotal);
        gd_outdoor.setAdapter(wjadapter);
        gd_outdoor.setOnItemClickListener(new MyOnItemClickListener(3));

        tv_online_hxpic = (TextView) findViewById(R.id.tv_online_hxpic);
        tv_online_wjpic = (TextView) findViewById(R.id.tv_online_wjpic);
        tv_online_hxpic.setOnClickListener(this);
        tv_online_wjpic.setOnClickListener(this);
    }

    /**
     * Click handler for one grid; pos is the group number (1, 2 or 3) and chooses which list,
     * adapter and request code are used.
     */
    public class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        int pos;

        public MyOnItemClickListener(int pos) {
            this.pos = pos;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (pos==1){
                // An index equal to the list size is the cell after the last image and opens the
                // gallery; any lower index opens the preview at that image.
                if (i == list.size()) {
                    getPohot(pos);
                } else {
                    Intent intent = new Intent(HouseImageActivitys.this, PreViewImageActivitys.class);
                    intent.putExtra("pos", i);
                    intent.putExtra("typepos",pos);
                    intent.putExtra("HouseType", HouseType);
                    // The cast relies on initView having created the list as an ArrayList. The
                    // preview's answer comes back under HX_PICTURE with a chosen tittlePicPos.
                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
                    startActivityForResult(intent, HX_PICTURE);
                }
            }else if(pos==2){
                if (i == snlist.size()) {
                    getPohot(pos);
                } else {
                    Intent intent = new Intent(HouseImageActivitys.this, PreViewImageActivitys.class);
                    intent.putExtra("pos", i);
                    intent.putExtra("typepos",pos);
                    intent.putExtra("HouseType", HouseType);
                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) snlist);
                    startActivityForResult(intent, SN_PICTURE);
                }
            }else if(pos==3) {
                if (i == wjlist.size()) {
                    getPohot(pos);
                } else {
                    Intent intent = new Intent(HouseImageActivitys.this, PreViewImageActivitys.class);
                    intent.putExtra("pos", i);
                    intent.putExtra("typepos",pos);
                    intent.putExtra("HouseType", HouseType);
                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) wjlist);
                    startActivityForResult(intent, WJ_PICTURE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bar:
                Intent intent = new Intent(HouseImageActivitys.this, AgentServerActivity.class);
                intent.putExtra("url", LonginData.ImgAttention);
                intent.putExtra("tittle", "上传图片注意事项");
                startActivity(intent);
                break;
            // A new listing needs a title image before the save/publish popup can open; an
            // existing listing submits straight away.
            case R.id.tv_right:
                if (HouseCode == -1) {
                    if (tittlePicPos != -1) {
                        poputils.showPopwindow2();
                    }else {
                        JUtils.Toast("请先选择标题图");
                    }
                }else {
                    EditHouseImage();
                }
                break;
            case R.id.tv_online_hxpic:
                // The online picker is told how many slots remain, e.g. one image already in group
                // 1 gives 2 - 1 = 1.
                if (hxtotal>list.size()){
                    Intent intent2 = new Intent(HouseImageActivitys.this, OnLinePicActivity.class);
                    intent2.putExtra("total", (hxtotal-list.size()));
                    intent2.putExtra("list", (Serializable) hxinfolist);
                    startActivityForResult(intent2, HXONLINE_PICTURE);
                }else{
                    JUtils.Toast("户型图最多只能上传"+hxtotal+"张");
                }
                break;
            // The button relabelled "save": ReleaseState 1 is written into reInfo before
            // EditHouseImage sends it.
            case R.id.tv_cancel:
                poputils.closePopupWindow();
                ReleaseState = 1;
                reInfo.setReleaseState(ReleaseState);
                EditHouseImage();
                break;
            // The button relabelled "publish": ReleaseState 0 is written into reInfo before
            // submission.
            case R.id.tv_call:
                poputils.closePopupWindow();
                ReleaseState = 0;
                reInfo.setReleaseState(ReleaseState);
                EditHouseImage();
                break;
            case R.id.tv_online_wjpic:
                if (wjtotal>wjlist.size()){
                    Intent intent1 = new Intent(HouseImageActivitys.this, OnLinePicActivity.class);
                    intent1.putExtra("total", (wjtotal-wjlist.size()));
                    intent1.putExtra("list", (Serializable) wjinfolist);
                    startActivityForResult(intent1, WJONLINE_PICTURE);
                }else{
                    JUtils.Toast("外景图最多只能上传"+wjtotal+"张");
                }
                break;
            default:

                break;
        }
    }


    /**
     * 拍照获取图片
     *
     */
    public void photo(int type) {

        // Always reuses one file in the external storage root. It is deleted and recreated so the
        // camera writes into an empty file; a failed create is only logged.
        File output = new File(Environment.getExternalStorageDirectory(),
                "house_image.jpg");
        if (output.exists())
            output.delete();
        try {
            output.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        imageUri = Uri.fromFile(output);
        final Intent intent = new Intent(
                "android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Maps the group to its capture request code: 1 to HXTAKE_PICTURE, 2 to SNTAKE_PICTURE,
        // and anything else to WJTAKE_PICTURE.
        if (type==1) {
            startActivityForResult(intent, HXTAKE_PICTURE);
        }else  if (type==2){
            startActivityForResult(intent, SNTAKE_PICTURE);
        }else{
            startActivityForResult(intent, WJTAKE_PICTURE);
        }

    }

    /**
     * 选择拍照或相册的popupwindow
     *
     * @param pos 标记位置（1:户型图；2：室内照；3：外景）
     */
    public void init(final int pos) {
        // Builds a new PopupWindow on every call. The background drawable together with focusable
        // and outside-touchable lets a tap outside dismiss it.
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.house_image_pop, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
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
        // Taps on the dimmed parent area dismiss the popup just as cancel does; each handler also
        // clears any animation on ll_popup.
        parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        btnCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                photo(pos);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        btnGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getPohot(pos);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

    }

    /**
     * 从相册获取图片
     *
     * @param pos 标记位置（1:户型图；2：室内照；3：外景）
     */
    public void getPohot(final int pos) {
        // Opens the multi-select gallery for group 1. A copy of the current list is passed as
        // already selected, so the library never holds the activity's own list.
        if (pos==1){
            RxGalleryFinal
                    .with(this)
                    .image()
                    .multiple()
                    .selected(new ArrayList<>(list))
                    .maxSize((hxtotal))
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                        @Override
                        protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                            // The picked items go to HttpUpLoad together with the group number,
                            // which decides the list the uploaded paths join.
                            HttpUpLoad(imageMultipleResultEvent.getResult(),pos);
                        }
                    })
                    .openGallery();
        }else if (pos==2){
            RxGalleryFinal
                    .with(this)
                    .image()
                    .multiple()
                    .selected(new ArrayList<>(snlist))
                    .maxSize((total-list.size()-wjlist.size()))
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                        @Override
                        protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                            HttpUpLoad(imageMultipleResultEvent.getResult(),pos);
                        }
                    })
                    .openGallery();
        }else{
            RxGalleryFinal
                    .with(this)
                    .image()
                    .multiple()
                    .selected(new ArrayList<>(wjlist))
                    .maxSize((wjtotal))
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                        @Override
                        protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                            HttpUpLoad(imageMultipleResultEvent.getResult(),pos);
                        }
                    })
                    .openGallery();
        }
    }

    /**
     * 上传图片过程
     */
    public void HttpUpLoad(final List<MediaBean> list,final int pos){
        MyUntils.showProgressDialog(this,true);
        HttpBase.HttpUpLoad(new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MyUntils.closeProgressDialog();
                // Each returned image with issuccess 1 becomes an ImageBean holding the server
                // src, not the local file, and starts as not-title. Any other status only raises
                // the failure count.
                UpLoadInfo info = GsonUtils.toBean(result,UpLoadInfo.class);
                int errorImgTotal = 0;
                for (int i = 0; i < info.getImages().size(); i++) {
                    if (info.getImages().get(i).getIssuccess()==1) {
                        ImageBean info2 = new ImageBean();
                        info2.setOriginalPath(info.getImages().get(i).getSrc());
                        info2.setTitleImg(false);
                        if (pos == 1) {
                            HouseImageActivitys.this.list.add(info2);
                        } else if (pos == 2) {
                            snlist.add(info2);
                        } else {
                            wjlist.add(info2);
                        }
                    }else {
                        errorImgTotal++;
                    }
                }

                // E.g. four picks with one rejected add three images and toast a count of 1.
                if (errorImgTotal>0){
                    JUtils.Toast("您有"+errorImgTotal+"张图片上传失败");
                }
                // After an upload the labels show only the count, without the "/cap" suffix used
                // elsewhere.
                if (pos==1) {
                    adapter.notifyDataSetChanged();
                    tv_hx_total.setText(HouseImageActivitys.this.list.size() + "");
                }else  if (pos==2){
                    snadapter.notifyDataSetChanged();
                    tv_sn_total.setText(snlist.size()+"");
                }else{
                    wjadapter.notifyDataSetChanged();
                    tv_wj_total.setText(wjlist.size()+"");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Every callback closes the dialog, and xUtils also calls onFinished after
                // success, error or cancel, so closeProgressDialog must tolerate being called
                // twice.
                MyUntils.closeProgressDialog();
                JUtils.Toast("图片上传失败,请重新上传");
                JUtils.Log(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                MyUntils.closeProgressDialog();
                JUtils.Toast("图片上传取消");
            }

            @Override
            public void onFinished() {
                MyUntils.closeProgressDialog();
            }
        },list,"true");

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled preview or picker, are ignored
        // entirely.
        if (resultCode == RESULT_OK) {
        switch (requestCode) {
            // When the preview reports a title index, all three groups are rewritten: the chosen
            // group gets the index and the other two get -1. For example, index 1 from group 1
            // leaves only list[1] flagged, so at most one image is the title.
            case HX_PICTURE:
                if (data.getIntExtra("tittlePicPos",-1)!=-1){
                    tittlePicPos = data.getIntExtra("tittlePicPos",-1);
                    InitList(tittlePicPos,list,adapter);
                    InitList(-1,snlist,snadapter);
                    InitList(-1,wjlist,wjadapter);
                }
                tv_hx_total.setText(list.size()+"/"+hxtotal);
                break;
            case SN_PICTURE:
                if (data.getIntExtra("tittlePicPos",-1)!=-1){
                    tittlePicPos = data.getIntExtra("tittlePicPos",-1);
                    InitList(-1,list,adapter);
                    InitList(tittlePicPos,snlist,snadapter);
                    InitList(-1,wjlist,wjadapter);
                }
                tv_sn_total.setText(snlist.size()+"" );
                break;
            case WJ_PICTURE:
                if (data.getIntExtra("tittlePicPos",-1)!=-1){
                    tittlePicPos = data.getIntExtra("tittlePicPos",-1);
                    InitList(-1,list,adapter);
                    InitList(-1,snlist,snadapter);
                    InitList(tittlePicPos,wjlist,wjadapter);
                }
                tv_wj_total.setText(wjlist.size()+"/"+wjtotal);
                break;
            // The online picker returns ready ImageBeans under "SuperList", and they are appended
            // as they are; a null list only shows a toast.
            case HXONLINE_PICTURE:
                ArrayList< ImageBean> list1= data.getParcelableArrayListExtra("SuperList");
                if (list1 != null) {
                    list.addAll(list1);
                    adapter.notifyDataSetChanged();
                    tv_hx_total .setText(list.size()+"/"+hxtotal);
                } else {
                    JUtils.Toast("集合为空");
                }
                break;
            case WJONLINE_PICTURE:
                ArrayList< ImageBean> list2= data.getParcelableArrayListExtra("SuperList");

                if (list2 != null) {
                    JUtils.Log("list2.size()========================="+list2.size());
                    wjlist.addAll(list2);
                    wjadapter.notifyDataSetChanged();
                    tv_wj_total .setText(wjlist.size()+"/"+wjtotal);
                } else {
                    JUtils.Toast("集合为空");
                }
                break;

            // Rebuilds the capture path exactly as photo() built it and wraps it in a one-item
            // MediaBean list.
            case HXTAKE_PICTURE:
                String imgPath = Environment.getExternalStorageDirectory().toString()+"/"+"house_image.jpg";
                List<MediaBean> list = new ArrayList<>();
                MediaBean info = new MediaBean();
                info.setOriginalPath(imgPath);
                list.add(info);
                break;
            case SNTAKE_PICTURE:
                String imgPath1 = Environment.getExternalStorageDirectory().toString()+"/"+"house_image.jpg";
                List<MediaBean> list3 = new ArrayList<>();
                MediaBean info1 = new MediaBean();
                info1.setOriginalPath(imgPath1);
                list3.add(info1);
                break;
            case WJTAKE_PICTURE:
                JUtils.Toast("外景拍照返回");
                String imgPath2 = Environment.getExternalStorageDirectory().toString()+"/"+"house_image.jpg";
                List<MediaBean> list4 = new ArrayList<>();
                MediaBean info2 = new MediaBean();
                info2.setOriginalPath(imgPath2);
                list4.add(info2);
                break;

        }
        }

    }

    /**
     * Replaces each element with a new ImageBean that copies its id, image ID and path and has the
     * title flag set only at index pos. A pos of -1 clears the flag on every element, and a null
     * list returns without touching the adapter.
     */
    public void InitList(int pos,List<ImageBean> list,GridAdapter adapter ){
        if (list==null){
            return;
        }

        for (int i = 0; i < list.size(); i++) {
                ImageBean info2 = new ImageBean();
                info2.setId(list.get(i).getId());
                info2.setImageID(list.get(i).getImageID());
                info2.setOriginalPath(list.get(i).getOriginalPath());
                if (pos==i){
                    info2.setTitleImg(true);
                }else{
                    info2.setTitleImg(false);
                }
                list.set(i,info2);
            }
        adapter.notifyDataSetChanged();
    }

    /**
     * Edit mode: server images are sorted into the groups by ImgType 0, 1 and 2, and any other
     * type is dropped. The server title flags are kept on the beans but tittlePicPos is not set
     * from them.
     */
    public void HttpGetHouseImageList(){
        MyUntils.showProgressDialog(this,false);
        HttpBase.HttpGetHouseImageList(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {

                HousrImageInfo info = GsonUtils.toBean(result, HousrImageInfo.class);
                for (int i = 0; i < info.getData().size(); i++) {
                    if (info.getData().get(i).getImgType()==0){
                        ImageBean info2 = new ImageBean();
                        info2.setImageID(info.getData().get(i).getImgID());
                        info2.setOriginalPath(info.getData().get(i).getImgURL());
                        info2.setTitleImg(info.getData().get(i).isIsTitleImg());
                        list.add(info2);
                    }else if (info.getData().get(i).getImgType()==1){
                        ImageBean info2 = new ImageBean();
                        info2.setImageID(info.getData().get(i).getImgID());
                        info2.setOriginalPath(info.getData().get(i).getImgURL());
                        info2.setTitleImg(info.getData().get(i).isIsTitleImg());
                        snlist.add(info2);
                    }else if (info.getData().get(i).getImgType()==2){
                        ImageBean info2 = new ImageBean();
                        info2.setImageID(info.getData().get(i).getImgID());
                        info2.setOriginalPath(info.getData().get(i).getImgURL());
                        info2.setTitleImg(info.getData().get(i).isIsTitleImg());
                        wjlist.add(info2);
                    }
                }
                // The adapters and labels refresh only after every image has been added, so the
                // three grids update together.
                adapter.notifyDataSetChanged();
                tv_hx_total.setText(HouseImageActivitys.this.list.size()+"/"+hxtotal);
                snadapter.notifyDataSetChanged();
                tv_sn_total.setText(snlist.size()+"" );
                wjadapter.notifyDataSetChanged();
                tv_wj_total.setText(wjlist.size()+"/"+wjtotal);

            }

            @Override
            public void onFailure(String ex) {

            }
        },HouseCode,HouseType);
    }

    /**
     * Fills the online-picker choices: ImageType 0 goes to hxinfolist and every other type to
     * wjinfolist. Repeated calls append rather than replace.
     */
    public void HttpBuildingImgList(){
        HttpBase.HttpBuildingImgList(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                BuildingImgListInfo info = GsonUtils.toBean(result, BuildingImgListInfo.class);
                for (int i = 0; i < info.getData().size(); i++) {
                    if (info.getData().get(i).getImageType()==0){
                        hxinfolist.add(info.getData().get(i));
                    }else {
                        wjinfolist.add(info.getData().get(i));
                    }
                }

            }

            @Override
            public void onFailure(String ex) {

            }
        },BuildingCode);
    }
    private PopwindowUtils poputils;

    //提交图片数据（新发布或编辑）
    public void EditHouseImage(){
        MyUntils.showProgressDialog(HouseImageActivitys.this,false);
        String hxpic="";
        String tittlepic = "";
        for (int i = 0; i < list.size(); i++) {
            hxpic+=list.get(i).getOriginalPath()+",";
            if (list.get(i).isTitleImg()){
                tittlepic=list.get(i).getOriginalPath();
            }
        }
        String snpic="";
        for (int i = 0; i < snlist.size(); i++) {
            snpic+=snlist.get(i).getOriginalPath()+",";
            if (snlist.get(i).isTitleImg()){
                tittlepic=snlist.get(i).getOriginalPath();
            }
        }
        String wjpic="";
        for (int i = 0; i < wjlist.size(); i++) {
            wjpic+=wjlist.get(i).getOriginalPath()+",";
            if (wjlist.get(i).isTitleImg()){
                tittlepic=wjlist.get(i).getOriginalPath();
            }
        }
        hxpic = MyUntils.clearLength(hxpic);
        snpic= MyUntils.clearLength(snpic);
        wjpic = MyUntils.clearLength(wjpic);
        // A new listing puts the strings into reInfo and chooses the add endpoint by HouseType: 1
        // uses the Esf call and any other value the CZF call.
        if (HouseCode==-1){
            reInfo.setImgURL(tittlepic);
            reInfo.setHXTImage(hxpic);
            reInfo.setSNTImage(snpic);
            reInfo.setWJTImage(wjpic);
            if (HouseType==1){
                HttpAddEsfMobile();
            }else {
                HttpAddCZFMobile();
            }
        }else {
            for (int i = 0; i < dellist.size(); i++) {
                JUtils.Log("dellist=================="+String.valueOf(dellist.get(i)));
            }
            // An existing listing sends the same strings plus the deleted IDs and HouseCode;
            // HouseType picks the endpoint in the same way.
            if (HouseType==1) {
                HttpEditEsfImage(hxpic,tittlepic,snpic,wjpic);
            }else {
                HttpEditCzfImage(hxpic,tittlepic,snpic,wjpic);
            }
        }


    }

    /**
     * 改方法调用存房源接口；
     */
    public void HttpAddEsfMobile(){
        HttpBase.HttpAddEsfMobile(new ResleaseHouse(),reInfo);
    }

    /**
     * Shares ResleaseHouse with the Esf add call, so both add paths end with the same broadcast
     * and draft clearing.
     */
    public void HttpAddCZFMobile(){
        HttpBase.HttpAddCZFMobile(new ResleaseHouse(),reInfo);
    }

    public void HttpEditEsfImage(String hxpic,String tittlepic,String snpic,String wjpic){
        // getDelImageId is called here, at submit time, so it includes every removal made since
        // the screen opened.
        HttpBase.HttpEditEsfImage(new EditImageCallBack(),getDelImageId(),hxpic,HouseCode,tittlepic,snpic,wjpic);
    }

    public void HttpEditCzfImage(String hxpic,String tittlepic,String snpic,String wjpic){
        HttpBase.HttpEditCzfImage(new EditImageCallBack(),getDelImageId(),hxpic,HouseCode,tittlepic,snpic,wjpic);
    }

    /**
     * On success it shows the server message, broadcasts the edit action so listening screens can
     * refresh, and closes this screen.
     */
    class EditImageCallBack extends MyCallBack{

        @Override
        public void onOkSuccess(String result) {
            SuccessInfo info = GsonUtils.toBean(result, SuccessInfo.class);
            JUtils.Toast(info.getMsg());
            Intent intent  = new Intent();
            intent.setAction("com.mivivia.edit");
            sendBroadcast(intent);
            finish();
        }

        @Override
        public void onFailure(String ex) {

        }
    }

    /**
     * Joins dellist with commas and no trailing comma, e.g. [12, 40] gives "12,40"; an empty list
     * gives "".
     */
    public String getDelImageId(){
        String result = "";
        for (int i = 0; i < dellist.size(); i++) {
            if (i==dellist.size()-1){
                result+= String.valueOf(dellist.get(i));
            }else {
                result+= String.valueOf(dellist.get(i))+",";
            }
        }
        return result;
    }

    /**
     * On success it broadcasts the release action with ReleaseState and HouseType, shows the
     * server message and closes the screen. finish() does not stop the method, so clearPublish
     * still runs afterwards.
     */
    class ResleaseHouse extends MyCallBack{

        @Override
        public void onOkSuccess(String result) {
            SuccessInfo info = GsonUtils.toBean(result, SuccessInfo.class);
            Intent intent  = new Intent();
            intent.setAction("com.mivivia.release");
            intent.putExtra("ReleaseState",ReleaseState);
            intent.putExtra("HouseType",HouseType);
            sendBroadcast(intent);
            JUtils.Toast(info.getMsg());
            finish();
            MyUntils.clearPublish(HouseImageActivitys.this);
        }

        @Override
        public void onFailure(String ex) {

        }
    }

    MyBroadcastReceiver receiver;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "pos" gives 0, which matches no group, and a missing "delpos" gives -1,
            // which returns at once.
            int type = intent.getIntExtra("pos",0);
            int delpos = intent.getIntExtra("delpos",-1);
            if (delpos==-1){
                return;
            }
            if (type==1){
                // Removals outside the list are ignored, but the label is refreshed either way.
                if (delpos<list.size()){
                    // The removed image's ID is recorded before the element is removed from the
                    // list, so the edit endpoint can delete it on the server.
                    dellist .add(list.get(delpos).getImageID());
                    // Removing the title image resets tittlePicPos, so a new listing cannot be
                    // published until another title is chosen.
                    if (list.get(delpos).isTitleImg()){
                        tittlePicPos = -1;
                    }
                    list.remove(delpos);
                    adapter.notifyDataSetChanged();
                }
                tv_hx_total.setText(HouseImageActivitys.this.list.size()+"/"+hxtotal);
            }else if (type==2){
                if (delpos<snlist.size()){
                    dellist .add(snlist.get(delpos).getImageID());
                    if (snlist.get(delpos).isTitleImg()){
                        tittlePicPos = -1;
                    }
                    snlist.remove(delpos);
                    snadapter.notifyDataSetChanged();
                }
                tv_sn_total.setText(snlist.size()+"" );
           }else if (type==3){
                if (delpos<wjlist.size()){
                    dellist .add(wjlist.get(delpos).getImageID());
                    if (wjlist.get(delpos).isTitleImg()){
                        tittlePicPos = -1;
                    }
                    wjlist.remove(delpos);
                    wjadapter.notifyDataSetChanged();
                }
                tv_wj_total.setText(wjlist.size()+"/"+wjtotal);
           }
        }
    }


    /**
     * Only a new listing keeps a draft: leaving saves it, while leaving an edit discards unsent
     * changes.
     */
    @Override
    public void onBackPressed() {
        if (HouseCode==-1){
            saveData();
        }
        super.onBackPressed();
    }

    /**
     * Toolbar back from BaseActivity gets the same draft saving as the system back button.
     */
    @Override
    public void BackAction(View view) {
        if (HouseCode==-1){
            saveData();
        }
        super.BackAction(view);
    }

    /**
     * Writes the title index and the three lists under the keys that onCreate reads. An
     * IOException stops the remaining writes and is reported with a toast.
     */
    public void saveData(){
        try {
            SPUtils.put(HouseImageActivitys.this, "tittlePicPos",tittlePicPos);
            SPUtils.put(HouseImageActivitys.this, "list",MyUntils.SceneList2String(list));
            SPUtils.put(HouseImageActivitys.this, "snlist",MyUntils.SceneList2String(snlist));
            SPUtils.put(HouseImageActivitys.this, "wjlist",MyUntils.SceneList2String(wjlist));
        } catch (IOException e) {
            JUtils.Toast("保存数据报异常");
            JUtils.Log(e.toString());
            e.printStackTrace();
        }
    }
    /**
     * Shows two highlights, one on tv_right and one on tv_online_hxpic. The first tip is shifted
     * left by the target's width and its top sits at the target's vertical centre, e.g. top 100
     * and height 40 give 120. The second tip starts just below its target, at 140 for the same
     * bounds.
     */
    private void showTipMask(){
        mHightLight = new HighLight(this)
                .addHighLight(R.id.tv_right, R.layout.info_edit_image_top, false,"center", new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        marginInfo.rightMargin = rightMargin+rectF.width();
                        marginInfo.topMargin = rectF.top+rectF.height()/2;
                    }
                })
                .addHighLight(R.id.tv_online_hxpic, R.layout.info_edit_image_online, false,"center", new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        marginInfo.rightMargin = rightMargin;
                        marginInfo.topMargin = rectF.top+rectF.height();
                    }
                });
        mHightLight.show();
    }
}
