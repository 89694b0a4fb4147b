/*
 * Lets the user pick building images from an online list passed in by intent and returns the picks
 * to the caller. Taps in the grid toggle an item's selected flag in list and refresh the count
 * label. The preview button sends every item, with its flag, to PreViewOnLinePicActivity, and
 * onActivityResult copies the returned flags back by position. The finish button rejects a count
 * above total; otherwise it turns each selected item's URL into a MediaBean in SuperList and
 * returns the list with RESULT_OK. list and count are the state that all three paths read and
 * update.
 */
package com.mivivia.activityresold;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.adapter.OnLinePicAdapter;
import com.mivivia.entity.BuildingImgListInfo;
import com.mivivia.entity.ImageBean;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.List;

public class OnLinePicActivity extends BaseActivity implements View.OnClickListener {
    private GridView gv_online;
    /**
     * Request code for the preview screen; onActivityResult acts only on results carrying it
     * together with RESULT_OK.
     */
    public static final int IMAGE_SELECTED = 17;
    private OnLinePicAdapter adapter;
    private Button btn_preview;
    private Button btn_finsh;
    /**
     * Number of selected items, recomputed from list after each grid tap and each preview return;
     * the finish button compares it with total.
     */
    private int count;
    private TextView tv_top;
    private List<ImageBean> selectImage;
    private List<BuildingImgListInfo.DataBean> list;
    /**
     * Created once in onCreate and filled only on a successful finish, right before the activity
     * closes.
     */
    private List<MediaBean> SuperList;
    private List<MediaBean> allImage;
    /**
     * Maximum number of images allowed, read from the intent with 0 when the extra is absent; in
     * that case any non-empty selection is rejected at finish.
     */
    private int total;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_pic);
        list= (List<BuildingImgListInfo.DataBean>) getIntent().getSerializableExtra("list");
        total=getIntent().getIntExtra("total",0);
        SuperList=new ArrayList<>();
        initView();
    }

    private void initView() {
        tv_top= (TextView) findViewById(R.id.tv_top);
        tv_top.setText("已选取"+0+"张图片");
        gv_online= (GridView) findViewById(R.id.gv_online);
        btn_preview= (Button) findViewById(R.id.btn_preview);
        btn_finsh= (Button) findViewById(R.id.btn_finsh);
        btn_preview.setOnClickListener(this);
        btn_finsh.setOnClickListener(this);
        adapter=new OnLinePicAdapter(list);
        gv_online.setAdapter(adapter);
        gv_online.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The loop rewrites only the tapped position. Its bean is rebuilt with the flag
                // inverted on the pass where i equals position, and the other passes copy the
                // current flag, so for example tapping unselected item 2 leaves item 2 selected
                // and every other item unchanged. Only type, id and URL carry over into the new
                // bean.
                count=0;
                for (int i=0;i<list.size();i++){
                    BuildingImgListInfo.DataBean bean=new BuildingImgListInfo.DataBean();
                    if (i==position){
                        bean.setSelecte(!list.get(position).isSelecte());
                    }else{
                        bean.setSelecte(list.get(position).isSelecte());
                    }
                    bean.setImageType(list.get(position).getImageType());
                    bean.setBuildingImageID(list.get(position).getBuildingImageID());
                    bean.setImageurlv2(list.get(position).getImageurlv2());
                    list.set(position,bean);
                    adapter.notifyDataSetChanged();
                }
                // The count is taken from all flags rather than adjusted by one, so it stays exact
                // however the flags were changed.
                for (int i=0;i<list.size();i++){
                    if (list.get(i).isSelecte()){
                        count++;
                    }
                }
                tv_top.setText("已选取"+count+"张图片");
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_preview:
                 allImage = new ArrayList<MediaBean>();
                // pos ends as the index of the last selected item, or 0 when none is selected, and
                // is sent as the pos extra.
                int pos=0;
                for (int i = 0; i < list.size(); i++) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.setImageID(list.get(i).getBuildingImageID());
                    imageBean.setOriginalPath(list.get(i).getImageurlv2());
                    imageBean.setSelected(list.get(i).isSelecte());
                    allImage.add(imageBean);
                    if (imageBean.isSelected()){
                        pos=i;
                    }
                }
                Intent intent = new Intent(this, PreViewOnLinePicActivity.class);
                intent.putExtra("pos",pos);
                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) allImage);
                // allImage holds one entry per list item, so it is empty only when list is empty.
                if (allImage.size()==0){
                    JUtils.Toast("没有可预览的图片");
                }else{
                    startActivityForResult(intent,IMAGE_SELECTED);
                }
                break;
            case R.id.btn_finsh:
                // count may come from grid taps or from the preview result. For example, with
                // total 9, ten selections show the limit toast and nothing is returned.
                if (count>total){
                    JUtils.Toast("最多只能上传"+total+"张");
                }else{

                    // Only the image URL is carried into each MediaBean, and the beans are added
                    // in list order.
                    for (int i=0;i<list.size();i++){
                        if (list.get(i).isSelecte()){
                            JUtils.Log("i选中角标========================="+i);
                            MediaBean bean=new MediaBean();
                            bean.setOriginalPath(list.get(i).getImageurlv2());
                            SuperList.add(bean);
                        }
                    }
                    Intent postImage = new Intent();
                    postImage.putParcelableArrayListExtra("SuperList", (ArrayList<? extends Parcelable>) SuperList);
                    OnLinePicActivity.this.setResult(RESULT_OK, postImage);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == IMAGE_SELECTED) {
            count=0;
            selectImage = new ArrayList<ImageBean>();
            // The returned list is applied by index: entry i sets the flag of list item i, so the
            // preview must return items in the order it received them. count is rebuilt from the
            // same flags.
            selectImage = data.getParcelableArrayListExtra("selectImage");
            for (int i = 0; i < selectImage.size(); i++) {
                list.get(i).setSelecte(selectImage.get(i).isSelected());
                if (selectImage.get(i).isSelected()) {
                    count++;
                }
            }
            adapter.notifyDataSetChanged();
            tv_top.setText("已选取" + count + "张图片");
        }
    }
}
