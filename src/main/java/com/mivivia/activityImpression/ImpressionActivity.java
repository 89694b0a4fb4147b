/*
 * Runs an impression-comment screen in one of two modes, chosen by the isComment flag of the
 * ImpressInfo passed in the intent: an editable form or a read-only view of a saved comment.
 * onCreate reads that info, builds the views and the score list, then setData fills the screen for
 * the chosen mode. In editable mode, label taps flip the selected flags in the info's first param
 * group and keep labelCount. The camera result is uploaded and the returned URL is kept in
 * photourl. submit checks the photo, the labels and the stars, turns labels and scores into JSON,
 * posts them, and on success refetches the info so setData redraws the screen.
 */
package com.mivivia.activityImpression;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.ImpressionAdapter;
import com.mivivia.entity.ImpressInfo;
import com.mivivia.entity.ImpressionCommentInfo;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.entity.UpLoadInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.xUtilsImageUtils;
import com.mivivia.view.CircleImageView;
import com.mivivia.view.CustomDialog;
import com.mivivia.view.FlowLayout;
import com.mivivia.view.StarView.StarLinearLayout;
import com.mivivia.view.TextViewChange;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;

/**
 * 印象评论界面
 */

public class ImpressionActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_top;
    private CircleImageView civ_client_manager;
    private TextView tv_tv;
    private TextView tv_date;
    private TextView tv_taken_photo;
    private Button btn_take_photo;
    private FlowLayout flowLayout_comment;
    private RelativeLayout rl_layout_comment;
    private EditText et_comment;
    private TextView tv_count_words;
    private Button btn_submit;
    private RecyclerView erv_comment_list;
    /**
     * The screen's model, shared by setData, the label click handler, submit and onBackPressed; it
     * is replaced whenever httpGetImpressInfo gets a successful reply.
     */
    private ImpressInfo info;

    /**
     * Passed to startActivityForResult and matched in onActivityResult, so only this camera
     * request starts an upload.
     */
    public static final int CAMERA_REQUEST_CODE = 0x2222;
    /**
     * Directory for captured photos, built once when the class loads from the external storage
     * root; startCamera creates it if it is absent.
     */
    public static String SAVED_IMAGE_DIR_PATH = Environment.getExternalStorageDirectory().getPath() + "/HouseAgent/camera/";
    /**
     * Static, so the value is shared by every instance; startCamera sets it before launching the
     * camera, and onActivityResult reads it to find the file to upload.
     */
    static String cameraPath;

    private String commentContent;//评论内容
    /**
     * Set only by a successful image upload; submit refuses to post while it is empty, so a photo
     * is required for every comment.
     */
    private String photourl;//照片Url地址
    /**
     * labelList and scoreList hold the JSON arrays that submit builds just before calling
     * httpComment.
     */
    private String labelList;//标签集合
    private String scoreList;//评星集合

    /**
     * Number of labels currently selected; the click handler will not select a label while it
     * equals 3.
     */
    private int labelCount = 0;//标签计数器
    /**
     * Holds the last exit-confirmation dialog created by getDialog.
     */
    private CustomDialog dialog;

    private ImpressionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impression);
        // The caller must put an ImpressInfo under the key "impressInfo"; setData dereferences it
        // without a null check.
        info = (ImpressInfo) getIntent().getSerializableExtra("impressInfo");
        initView();
        initReCyclerView();
        // Must run after initReCyclerView, because setData fills the adapter that method creates.
        setData(info);
    }

    private void initView() {
        //初始化头布局
        tv_top = ((TextView) findViewById(R.id.tv_top));
        tv_top.setText("印象");
        //上部分视图
        civ_client_manager = (CircleImageView)findViewById(R.id.civ_client_manager);
        tv_tv = (TextView)findViewById(R.id.tv_tv);
        tv_date = (TextView)findViewById(R.id.tv_date);
        tv_taken_photo = (TextView)findViewById(R.id.tv_taken_photo);
        btn_take_photo = (Button)findViewById(R.id.btn_take_photo);
        flowLayout_comment = (FlowLayout)findViewById(R.id.flowlayout_comment);
        //中间部分视图
        rl_layout_comment = (RelativeLayout)findViewById(R.id.rl_layout_comment);
        et_comment = (EditText)findViewById(R.id.et_comment);
        tv_count_words = (TextView)findViewById(R.id.tv_count_words);
        //提交按钮
        btn_submit = (Button)findViewById(R.id.btn_submit);
        // Start state: the hint text is shown and the "photo taken" text stays hidden until an
        // upload succeeds.
        tv_tv.setVisibility(View.VISIBLE);
        tv_taken_photo.setVisibility(View.GONE);
        //添加点击事件监听
        btn_take_photo.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        //添加文本观察者
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String count = et_comment.getText().toString();
                // Shows the current length out of 100, e.g. 12 characters display as "12/100".
                tv_count_words.setText(count.length()+"/100");
            }
        });
    }

    /**
     * 初始化RecycelView
     */
    public void initReCyclerView() {
        erv_comment_list = (RecyclerView)findViewById(R.id.erv_comment_list);
        //设置布局管理者
        LinearLayoutManager layoutManager ;
        layoutManager = new LinearLayoutManager(ImpressionActivity.this);
        erv_comment_list.setLayoutManager(layoutManager);
        //绘制Item之间的分隔线
        DividerDecoration dividerDecoration = new DividerDecoration(getResources().getColor(R.color.transparent), JUtils.dip2px(2), 0, 0);
        dividerDecoration.setDrawLastItem(false);//不绘制最后一条分割线
        erv_comment_list.addItemDecoration(dividerDecoration);
        adapter = new ImpressionAdapter(this);
        erv_comment_list.setAdapter(adapter);
        erv_comment_list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // The position can be NO_POSITION once the adapter data has changed, e.g. right
                // after setData clears it; the guard below skips those rows.
                int position = erv_comment_list.getChildAdapterPosition(view);
                StarLinearLayout star = (StarLinearLayout) view.findViewById(R.id.star_comment);
                // The row's item keeps the chosen score, so the row shows it again when it is bound
                // anew and the score counts while the row is off the screen.
                if (position != RecyclerView.NO_POSITION && star != null) {
                    adapter.getItem(position).setScore(star.getLogic().getCurStarNum());
                }
            }
        });
    }

    /**
     * 获取网络数据
     */
    public void httpGetImpressInfo() {
        // A failed request is ignored and the screen keeps its current data.
        HttpBase.HttpGetImpressInfo(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                // Replacing info here means later label taps, submit and back presses all act on
                // the refreshed data.
                info = GsonUtils.toBean(result, ImpressInfo.class);
                if (info.isSuccess()) {
                    setData(info);
                }
            }

            @Override
            public void onFailure(String result) {
            }
        });
    }

    /**
     * 评论上传
     */
    private void httpComment(String commentContent, String photoUrl, String ParamList, String ParamList1) {
        // Arguments are sent as text, photo URL, label JSON and score JSON; a failed request gives
        // no feedback.
        HttpBase.HttpComment(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessInfo info = GsonUtils.toBean(result, SuccessInfo.class);
                // On success the screen is rebuilt from the server's data; otherwise the server's
                // message is shown and the form stays as it was.
                if(info.isSuccess()){
                    JUtils.Toast(info.getMsg());
                    //刷新数据
                    httpGetImpressInfo();
                } else {
                    JUtils.Toast(info.getMsg());
                }
            }

            @Override
            public void onFailure(String result) {

            }
        },commentContent,photoUrl,ParamList,ParamList1);
    }

    /**
     * 显示数据
     */
    private void setData(ImpressInfo info) {
        // True selects the read-only view of a saved comment; false builds the editable form from
        // the param groups.
        boolean comment = info.getData().isIsComment();
        if(comment){
            //显示印象评论后的视图
            xUtilsImageUtils.display(civ_client_manager,info.getData().getCommentInfo().getImageUrl(),true);
            tv_tv.setVisibility(View.GONE);
            tv_date.setVisibility(View.VISIBLE);
            tv_date.setText(info.getData().getCommentInfo().getCreateDate());
            tv_taken_photo.setVisibility(View.VISIBLE);
            //隐藏的布局
            btn_take_photo.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);
            //设置评论文字
            if (TextUtils.isEmpty(info.getData().getCommentInfo().getCommentContent())) {
                rl_layout_comment.setVisibility(View.GONE);
            } else {
                rl_layout_comment.setVisibility(View.VISIBLE);
                rl_layout_comment.setBackgroundResource(R.drawable.transparent_bg);
                et_comment.setText(info.getData().getCommentInfo().getCommentContent());
                et_comment.setFocusable(false);
                et_comment.setEnabled(false);
                tv_count_words.setVisibility(View.GONE);
            }
            //解析json串，设置评论标签
            String paramList = info.getData().getCommentInfo().getLabelList();
            String paramList1 = info.getData().getCommentInfo().getScoreList();
            // The saved lists are bare JSON arrays; wrapping them, e.g. "[{...}]" into
            // "{"ParamList":[{...}]}", lets them parse into ImpressionCommentInfo's ParamList
            // field.
            paramList="{\"ParamList\":"+paramList+"}";
            paramList1="{\"ParamList\":"+paramList1+"}";
            ImpressionCommentInfo commentLable = GsonUtils.toBean(paramList,ImpressionCommentInfo.class);
            ImpressionCommentInfo commentScore = GsonUtils.toBean(paramList1,ImpressionCommentInfo.class);
            // Each saved score entry becomes a ParamBean whose score is its dictValue and name its
            // dictName, so the same adapter can show the saved scores.
            List<ImpressInfo.DataBean.ParamInfoBean.ParamBean> data = new ArrayList<>();
            for (int i=0;i<commentScore.getParamList().size();i++) {
                ImpressInfo.DataBean.ParamInfoBean.ParamBean bean = new ImpressInfo.DataBean.ParamInfoBean.ParamBean();
                bean.setScore(commentScore.getParamList().get(i).getDictValue());
                bean.setParamName(commentScore.getParamList().get(i).getDictName());
                data.add(bean);
            }
            //更新RecyclerView的数据集
            if(adapter.getAllData().size()>0){
                adapter.clear();
            }
            adapter.addAll(data);
            //设置评论标签
            flowLayout_comment.removeAllViews();//移除流式布局的所有的view
            for (int i=0;i<commentLable.getParamList().size();i++){
                // isComment is true on this branch, so every label is drawn selected and cannot be
                // tapped.
                setCommentLabel(commentLable.getParamList().get(i).getDictName(),info.getData().isIsComment());
            }
        } else {
            //评论标签（印象标签）
            civ_client_manager.setImageResource(R.mipmap.impress_head_icon);
            tv_tv.setVisibility(View.VISIBLE);
            tv_date.setVisibility(View.GONE);
            tv_taken_photo.setVisibility(View.GONE);
            btn_take_photo.setBackgroundResource(R.drawable.login_selector);
            btn_take_photo.setClickable(true);
            //更新RecyclerView的数据集
            adapter.addAll(info.getData().getParamInfo().get(1).getParam());
            for (int i=0;i<info.getData().getParamInfo().get(0).getParam().size();i++){
                setCommentLabel(info.getData().getParamInfo().get(0).getParam().get(i).getParamName(),info.getData().isIsComment());
            }
            //评论内容
            rl_layout_comment.setBackgroundResource(R.drawable.gray_product_bg);
            tv_count_words.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 动态增加评论标签
     **/
    private void setCommentLabel(String command, boolean isComment) {
        int paddingLeftRight = JUtils.dip2px(10);
        ViewGroup.MarginLayoutParams la = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, JUtils.dip2px(25));
        la.setMargins(JUtils.dip2px(8), 0, JUtils.dip2px(8), 0);
        TextViewChange textView = new TextViewChange(this);
        textView.setText(command);
        textView.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
        // Read-only labels use the blue selected look; editable labels start gray and unselected.
        if (isComment) {
            //不可点击状态
            textView.setTextColor(getResources().getColor(R.color.textBule));
            textView.setBackgroundResource(R.drawable.bule_text_bg);
            textView.setClickable(false);
        } else {
            //可点击状态
            textView.setTextColor(getResources().getColor(R.color.light_gray));
            textView.setBackgroundResource(R.drawable.gray_comment_bg);
            textView.setClickable(true);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextViewChange view = (TextViewChange)v;
                    // isClick holds the view's own toggle state, which decides whether this tap
                    // selects or deselects.
                    if (view.isClick()) {
                        //标签由选中状态转变为未选中状态
                        view.setBackgroundResource(R.drawable.gray_comment_bg);
                        view.setTextColor(getResources().getColor(R.color.light_gray));
                        view.setClick(false);

                        String text = view.getText().toString();
                        //找到info对象的当前集合，当前已记录原先标签选中的情况，所以在上述改变标签的情况时，需要记录下这种状态
                        for (int i=0;i<info.getData().getParamInfo().get(0).getParam().size();i++) {
                            //判断当前的印象标签与数据集中的印象标签名称是否相同
                            if (info.getData().getParamInfo().get(0).getParam().get(i).getParamName().equals(text)) {
                                //相同则将该印象标签改为未被选中
                                info.getData().getParamInfo().get(0).getParam().get(i).setSelected(false);
                                //点击事件一次，标签计数器自减一
                                labelCount--;
                            }
                        }
                    }else{
                        //标签由未选中状态转变为选中状态
                        if (labelCount == 3) {
                            JUtils.Toast("评论标签不得超过3个");
                            return;
                        }
                        view.setBackgroundResource(R.drawable.bule_text_bg);
                        view.setTextColor(getResources().getColor(R.color.textBule));
                        view.setClick(true);
                        String text = view.getText().toString();
                        for (int i=0;i<info.getData().getParamInfo().get(0).getParam().size();i++) {
                            //判断当前的印象标签与数据集中的印象标签名称是否相同
                            if (info.getData().getParamInfo().get(0).getParam().get(i).getParamName().equals(text)) {
                                //相同则将该印象标签改为被选中
                                info.getData().getParamInfo().get(0).getParam().get(i).setSelected(true);
                                //点击事件一次，标签计数器自加一
                                labelCount++;
                            }
                        }

                    }
                }
            });
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLines(1);
        flowLayout_comment.addView(textView,la);
        // Re-aligns the flow layout after every single label is added.
        flowLayout_comment.relayoutToAlign();
    }

    @Override
    public void onClick(View v) {
        // Only the photo and submit buttons are registered with this listener.
        switch (v.getId()) {
            case R.id.btn_take_photo:
                //使用系统自带的相机
                startCamera();
                break;
            case R.id.btn_submit:
                //点击提交按钮
                submit();
                break;
        }
    }

    /**
     * 点击提交按钮
     */
    public void submit() {
        //获取评论内容
        commentContent = et_comment.getText().toString();
        //判断照片是否拍摄
        if (TextUtils.isEmpty(photourl)) {
            JUtils.Toast("请拍照后提交评论");
            return;
        }
        //获取评论标签
        List<ImpressionCommentInfo.ParamListBean> ParamList = new ArrayList<>();
        // Each selected label in group 0 becomes one entry, with the group's impress type, its
        // param ID and a fixed value of 1.
        for (int i = 0; i < info.getData().getParamInfo().get(0).getParam().size(); i++) {
            //判断印象标签是否被选中
            if (info.getData().getParamInfo().get(0).getParam().get(i).isSelected()) {
                //获取印象标签的印象类型
                int impressType = info.getData().getParamInfo().get(0).getImpressType();
                //获取印象标签的类型ID
                int paramID = info.getData().getParamInfo().get(0).getParam().get(i).getParamID();
                //将被选中的标签的印象类型，类型ID和该项的评分（默认为1）添加进集合中
                ImpressionCommentInfo.ParamListBean bean = new ImpressionCommentInfo.ParamListBean(impressType,1,paramID);
                ParamList.add(bean);
            }
        }
        // At least one label is required before the stars are checked.
        if (ParamList.size() == 0) {
            JUtils.Toast("请选择评论标签");
            return;
        }
        //将印象标签转为json串
        labelList = listCreateJsonArray(ParamList);
        //获取评论评星（评星不能全为零）
        List<ImpressionCommentInfo.ParamListBean> ParamList1 = new ArrayList<>();
        for (int i = 0; i < info.getData().getParamInfo().get(1).getParam().size(); i++) {
            // findViewByPosition only returns rows that are currently laid out; for a row scrolled
            // off the item holds the score chosen before it left the screen, and a row never shown
            // keeps the score it was given.
            View row = erv_comment_list.getLayoutManager().findViewByPosition(i);
            //获取评分
            int dictValue;
            if (row != null) {
                StarLinearLayout start = (StarLinearLayout)row.findViewById(R.id.star_comment);
                // A row still on screen is read from its star widget, since the user may have
                // changed it after the row was last detached.
                dictValue = start.getLogic().getCurStarNum();
            } else {
                // Rows that are not laid out fall back to the score held in the model.
                dictValue = info.getData().getParamInfo().get(1).getParam().get(i).getScore();
            }
            //获取ID
            int paramID = info.getData().getParamInfo().get(1).getParam().get(i).getParamID();
            //获取印象标签的印象类型
            int impressType = info.getData().getParamInfo().get(1).getImpressType();
            ImpressionCommentInfo.ParamListBean bean = new ImpressionCommentInfo.ParamListBean(impressType,dictValue,paramID);
            ParamList1.add(bean);
        }
        //判断评星标签是否全为零（零则不合法）
        for (int i = 0; i < ParamList1.size(); i++) {
            if (ParamList1.get(i).getDictValue() != 0) {
                break;
            }
            if (i == ParamList1.size() - 1) {
                JUtils.Toast("请评分");
                return;
            }
        }
        //将评星标签转为json串
        scoreList = listCreateJsonArray(ParamList1);
        //上传数据
        httpComment(commentContent,photourl,labelList,scoreList);
    }

    /**
     * 相机拍照返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture does nothing, so photourl and the photo button stay as
        // they were.
        if (resultCode == Activity.RESULT_OK && requestCode == CAMERA_REQUEST_CODE) {
            LogUtil.d("path=" + cameraPath);
            // Uploads the file written at the path chosen in startCamera.
            HttpUpLoadCrop(cameraPath);
        }
    }

    public void startCamera() {
        //判断SD卡是否挂载
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Each capture gets a new file, named after the current time in milliseconds with a
            // ".png" suffix.
            cameraPath = SAVED_IMAGE_DIR_PATH + System.currentTimeMillis() + ".png";
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(SAVED_IMAGE_DIR_PATH);
            // The directory must exist before the camera app can write the file into it.
            if(!file.exists()){
                file.mkdirs();
            }
            Uri uri = null;
            //判断系统版本，7.0以上使用contentProvide 权限读取图片
            if(Build.VERSION.SDK_INT < 24){
                uri = Uri.fromFile(new File(cameraPath));
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, cameraPath);
                Uri uri1 = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,contentValues);
                uri = uri1;
            }
            // With EXTRA_OUTPUT set, the camera writes the full image to this URI instead of
            // returning a small bitmap in the result.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            //传入标示
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 上传图片
     *
     * @param path
     */
    public void HttpUpLoadCrop(String path) {
        // The progress dialog is closed in every callback path: cancel, error, and the finish call
        // that follows each outcome.
        MyUntils.showProgressDialog(this, true);
        final CommonCallback<String> common = new CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
                MyUntils.closeProgressDialog();
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                MyUntils.closeProgressDialog();
                JUtils.Toast("图片上传失败");
                JUtils.Log(arg0.getMessage());
            }

            @Override
            public void onFinished() {
                MyUntils.closeProgressDialog();
            }

            @Override
            public void onSuccess(String result) {
                UpLoadInfo info = GsonUtils.toBean(result, UpLoadInfo.class);
                // Only the first entry of the reply's images is checked, since one file is
                // uploaded per call.
                if (info.getImages().get(0).getIssuccess() == 1) {
                    //获取图片地址
                    photourl = info.getImages().get(0).getSrc();
                    //设置显示头像
                    xUtilsImageUtils.display(civ_client_manager, photourl, true);
                    //隐藏提示文字
                    tv_tv.setVisibility(View.GONE);
                    //禁用 拍摄照片 按钮
                    btn_take_photo.setClickable(false);
                    //修改 拍摄照片 按钮背景为灰色
                    btn_take_photo.setBackgroundResource(R.drawable.button_gray_selector);
                    tv_taken_photo.setVisibility(View.VISIBLE);
                } else {
                    // On failure the message uses the entry's name, with its src field shown as
                    // the reason.
                    JUtils.Toast("图片" + info.getImages().get(0).getName() + ",由于" + info.getImages().get(0).getSrc() + ",上传失败");
                }
            }
        };
        HttpBase.HttpUpLoadCrop(common, path);
    }


    /**
     * 将标签列表转成字符串
     *
     * @param list
     * @return
     */
    public String listCreateJsonArray(List<ImpressionCommentInfo.ParamListBean> list) {
        // Serializes the whole list as one JSON array, e.g. two beans give "[{...},{...}]".
        return GsonUtils.toJson(list);
    }

    @Override
    public void BackAction(View view) {
        // Sends the toolbar back action through the same confirmation as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        //点击系统后退按钮
        if (info != null) {
            // Confirmation is asked only in editable mode; a read-only screen, or one with no
            // info, closes at once.
            if (!info.getData().isIsComment()) {
                getDialog();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 监听点击退出
     */

    public void getDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(ImpressionActivity.this);
        // The negative button ("去意已决") finishes the activity; the positive one ("再想想") only
        // dismisses the dialog and keeps the form.
        builder.setMessage("退出将清空页面，您确认退出吗？").setNegativeButton("去意已决", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ImpressionActivity.this.finish();
            }
        }).setPositiveButton("再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.show();
        //手动设置alertdialog的宽高
        android.view.WindowManager.LayoutParams layout = dialog.getWindow().getAttributes();
        layout.width = WindowManager.LayoutParams.MATCH_PARENT;
        layout.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layout);

    }
}
