/*
 * Edits a house listing's title and description in one of two modes, chosen by HouseCode. When it
 * is -1 (new listing), drafts are restored from and saved to SPUtils, and a valid entry moves on
 * to HouseImageActivity with the ReleaseEsfModel. Any other value loads the existing text from the
 * server and saves edits back, then broadcasts "com.mivivia.edit" and finishes. Before either, a
 * save fetches the sensitive keyword list, marks matches in red, and blocks progress while any
 * match remains. A "com.mivivia.release" broadcast closes the screen.
 */
package com.mivivia.activityresold;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.entity.HouseDescriptionInfo;
import com.mivivia.entity.ReleaseEsfModel;
import com.mivivia.entity.SuccessInfo;
import com.mivivia.entity.WordIllegalInfo;
import com.mivivia.http.HttpBase;
import com.mivivia.utils.GsonUtils;
import com.mivivia.utils.MyCallBack;
import com.mivivia.utils.MyUntils;
import com.mivivia.utils.SPUtils;
import com.mivivia.utils.hightlight.HighLight;
import com.mivivia.view.CustomDialog2;
import com.jude.utils.JUtils;

public class HouseDescriptionActivity extends BaseActivity implements View.OnClickListener{
    private EditText et_buildingname,et_description;
    private ReleaseEsfModel reInfo;
    /**
     * 1 selects the Esf detail and edit endpoints; any other value, including the default -1,
     * selects the Czf ones.
     */
    private int HouseType;
    private TextView bar_text,tv_right,tv_next;
    private MyBroadcastReceiver receiver;
    private LinearLayout ll_top;
    private View view_top;
    private boolean isMatch;
    private CustomDialog2 dialog;
    /**
     * -1 means a new listing; a missing extra yields 0, which takes the edit path.
     */
    private int HouseCode;
    private boolean isEdit;
    private boolean isFirstIn;
    private HighLight mHightLight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_description);
        // The first-use tip is considered only when isEdit is true, which is also its default.
        isEdit=getIntent().getBooleanExtra("isEdit",true);
        if(isEdit){
            SharedPreferences prefs ;
            prefs =getSharedPreferences(  "first_pref",Context. MODE_PRIVATE);
            isFirstIn=prefs.getBoolean("description" , true);
            if(isFirstIn&&isEdit){
                // Posted to the view's queue so it runs after the view has been laid out, when
                // HighLight can read its bounds.
                findViewById(R.id.tv_right).post(new Runnable() {
                    @Override
                    public void run() {
                        showTipMask();
                    }
                });
            }
            // Clears the flag at once with a synchronous commit, so the tip appears on only one
            // visit.
            isFirst();
        }
        HouseCode =getIntent().getIntExtra("HouseCode",0);
        HouseType=getIntent().getIntExtra("HouseType",-1);
        reInfo= (ReleaseEsfModel) getIntent().getSerializableExtra("praminfo");
        receiver=new MyBroadcastReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.mivivia.release");
        registerReceiver(receiver,filter);
        initView();
    }

    private void isFirst(){
        SharedPreferences pref;
        SharedPreferences. Editor editor;
        pref = getSharedPreferences(  "first_pref",Context. MODE_PRIVATE);
        editor=pref. edit();
        editor.putBoolean( "description", false);
        editor. commit();
    }

    private void initView() {
        ll_top= (LinearLayout) findViewById(R.id.ll_top);
        tv_next= (TextView) findViewById(R.id.tv_next);
        view_top=findViewById(R.id.view_top);
        bar_text= (TextView) findViewById(R.id.tv_top);
        bar_text.setText("房源描述");
        tv_right= (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(this);
        // New listings show the step header and the next label; edits label the button "done".
        if(HouseCode !=-1){
            tv_right.setText("完成");
        }else{
            ll_top.setVisibility(View.VISIBLE);
            tv_next.setVisibility(View.VISIBLE);
            view_top.setVisibility(View.GONE);
        }
        et_buildingname = (EditText) findViewById(R.id.et_buildingname);
        et_description = (EditText) findViewById(R.id.et_description);
        if(HouseCode !=-1){
            if(HouseType ==1){
                HttpGetEsfDetail();
            }else {
                HttpGetCzfDetail();
            }
        }else{
            // Restores the draft that saveData stored when the user last backed out of a new
            // listing.
            et_buildingname.setText((CharSequence) SPUtils.get(this,"tittle",""));
            et_description.setText((CharSequence) SPUtils.get(this,"content",""));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_right :
                // Both fields must be non-empty before the keyword check runs.
                if(MyUntils.isEmpty(et_buildingname)){
                    JUtils.Toast("请输入房源标题");
                    return;
                }
                if(MyUntils.isEmpty(et_description)){
                    JUtils.Toast("请输入房源描述");
                    return;
                } HttpGetIllegalKeyWord();
                break;
        }
    }

    public void HttpGetEsfDetail(){
        HttpBase.HttpGetEsfDetail(new GetDedtailCallBack(), HouseCode);
    }

    public void HttpGetCzfDetail(){
        HttpBase.HttpGetCzfDetail(new GetDedtailCallBack(),HouseCode );
    }

    public void HttpEditEsfDetail(){
        HttpBase.HttpEditEsfDetail(new EditDetailCallBack(), HouseCode,et_buildingname.getText().toString(),et_description.getText().toString());
    }
    public void HttpEditCzfDetail(){
        // Passes the description before the title, the reverse of the Esf call.
        HttpBase.HttpEditCzfDetail(new EditDetailCallBack(),HouseCode,et_description.getText().toString(),et_buildingname.getText().toString() );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Keywords are counted across both fields; any match replaces the fields with red-marked
     * copies and shows a warning instead of continuing.
     */
    public void HttpGetIllegalKeyWord(){
        HttpBase.HttpGetIllegalKeyWord(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                WordIllegalInfo wordIllegalInfo=GsonUtils.toBean(result,WordIllegalInfo.class);
                String Des=et_description.getText().toString();
                String tittle=et_buildingname.getText().toString();
                SpannableStringBuilder styledText1=new SpannableStringBuilder(tittle);
                SpannableStringBuilder styledText2=new SpannableStringBuilder(Des);
                int count=0;
                for(int i=0;i<wordIllegalInfo.getData().size();i++){
                    int length1=tittle.length();
                    int length2=Des.length();
                    int j=0;
                    String temTittle=tittle;
                    // j is kept as an absolute index into the title while temTittle is the rest
                    // after the last match. Example: title "abcab", keyword "ab": the first
                    // indexOf is 0, so it marks 0–2, j=2 and temTittle="cab". The next indexOf is
                    // 1, so j=3 and it marks 3–5, then temTittle is "" and the loop stops.
                    while (temTittle.contains(wordIllegalInfo.getData().get(i).getKeyWord())){
                        j=j+temTittle.indexOf(wordIllegalInfo.getData().get(i).getKeyWord());
                        int start1=j;
                        int end1=start1+wordIllegalInfo.getData().get(i).getKeyWord().length();
                        int color=getResources().getColor(R.color.textRed);
                        styledText1.setSpan(new ForegroundColorSpan(color),start1,end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        count+=1;
                        j=end1;
                        temTittle=tittle.substring(j,length1);
                        // Ends the search once the remaining text is shorter than the keyword.
                        if(temTittle.length()<wordIllegalInfo.getData().get(i).getKeyWord().length()) break;
                    }
                    int k=0;
                    String temDE=Des;
                    // The same scan over the description, with k as the absolute offset into Des.
                    while (temDE.contains(wordIllegalInfo.getData().get(i).getKeyWord())){
                        k=k+temDE.indexOf(wordIllegalInfo.getData().get(i).getKeyWord());
                        int start2=k;
                        int end2=start2+wordIllegalInfo.getData().get(i).getKeyWord().length();
                        int color=getResources().getColor(R.color.textRed);
                        styledText2.setSpan(new ForegroundColorSpan(color),start2,end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        count+=1;
                        k=end2;
                        temDE=Des.substring(k,length2);
                        if(temDE.length()<wordIllegalInfo.getData().get(i).getKeyWord().length()){
                            break;
                        }
                    }
                }
                // setText with the spans keeps the user's text but shows every match in red.
                if(count!=0){
                    et_buildingname.setText(styledText1);
                    et_description.setText(styledText2);
                    getDialog("提示","您输入的信息中涉及敏感词汇，请修改标红的字段");
                }else {
                    // A new listing stores the text in the model and moves on; the model, type,
                    // code and building ID travel as extras.
                    if(HouseCode ==-1){
                        reInfo.setHouseDescription(et_description.getText().toString());
                        reInfo.setHouseTitle(et_buildingname.getText().toString());
                        Intent intent=new Intent(HouseDescriptionActivity.this,HouseImageActivity.class);
                        intent.putExtra("praminfo",reInfo);
                        intent.putExtra("HouseType",HouseType);
                        intent.putExtra("HouseCode",HouseCode);
                        intent.putExtra("BuildingCode",reInfo.getBuildingID());
                        startActivity(intent);
                    }else {
                        // The progress dialog is shown before the edit request goes out.
                        MyUntils.showProgressDialog(HouseDescriptionActivity.this,true);
                        if(HouseType ==1){
                            HttpEditEsfDetail();
                        }else {
                            HttpEditCzfDetail();
                        }
                    }
                }

            }

            @Override
            public void onFailure(String Result) {

            }
        });
    }

    public void getDialog(String tittle,String message){
        CustomDialog2.Builder builder = new CustomDialog2.Builder(this);
        builder. setTitle(tittle).setMessage(message).
                setPositiveButton("知道了",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface
                                                        dialog, int
                                                        id) {
                                dialog.dismiss();
                            }
                        });
        dialog = builder.create();
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        //设置窗口高度和宽度
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onBackPressed() {
        // Only new-listing drafts are saved on back; edits are not kept locally.
        if(HouseCode ==-1){
            saveData();
        }
        super.onBackPressed();

    }

    @Override
    public void BackAction(View v) {
        if(HouseCode ==-1){
            saveData();
        }
        super.BackAction(v);
    }

    /**
     * Stores the current text under the "tittle" and "content" keys that initView reads back.
     */
    public void saveData(){
        SPUtils.put(this,"tittle",et_buildingname.getText().toString());
        SPUtils.put(this,"content",et_description.getText().toString());
    }
    class GetDedtailCallBack extends MyCallBack{

        @Override
        public void onOkSuccess(String result) {
            HouseDescriptionInfo houseDescriptionInfo= GsonUtils.toBean(result,HouseDescriptionInfo.class);
            et_buildingname.setText(houseDescriptionInfo.getData().getHouseTitle());
            // Puts the cursor at the end of the loaded title.
            et_buildingname.setSelection(houseDescriptionInfo.getData().getHouseTitle().length());
            et_description.setText(houseDescriptionInfo.getData().getHouseDescription());
        }

        @Override
        public void onFailure(String Result) {

        }
    }

    class EditDetailCallBack extends MyCallBack{

        @Override
        public void onOkSuccess(String result) {
            SuccessInfo successInfo= GsonUtils.toBean(result,SuccessInfo.class);
            JUtils.Toast(successInfo.getMsg());
            // Announces the saved edit with "com.mivivia.edit" before closing.
            Intent intent=new Intent();
            intent.setAction("com.mivivia.edit");
            sendBroadcast(intent);
            finish();
        }

        @Override
        public void onFailure(String Result) {

        }
    }

    class MyBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes this screen when "com.mivivia.release" arrives.
            if("com.mivivia.release".equals(intent.getAction())){
                finish();
            }
        }
    }

    private void showTipMask() {
        mHightLight = new HighLight(this)
                .addHighLight(R.id.tv_right, R.layout.info_edit_image, false, "center",new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        marginInfo.rightMargin = rightMargin;
                        // Places the tip layout directly under the button: its top margin is the
                        // button's bottom edge (top plus height).
                        marginInfo.topMargin = rectF.top+rectF.height();
                    }
                });
        mHightLight.show();
    }

}
