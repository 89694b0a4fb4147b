/*
 * Adapts the residence listing form for an office-building sale by subclassing
 * ResidenceHouseBasicInfoActivity and overriding its hook methods rather than adding a new flow.
 * VisibleView hides the layout_hx and layout_ptss rows, shows the floor and property-fee rows, and
 * relabels three existing selector rows as office type, office level and decoration.
 * WheelDataValue fills those selectors from paramInfo. setValue and LoctionSelecte restore a
 * loaded listing (info) into text views and wheel positions. FinshAction validates the form,
 * copies it into reInfo and calls NextFinsh; it uses wheel positions directly as indexes into
 * paramInfo's lists, so the wheel contents and those lists must stay in the same order.
 */
package com.mivivia.activityresold;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.entity.HouseParamInfo;
import com.mivivia.utils.MyUntils;
import com.jude.utils.JUtils;

/**
 * 写字楼出售
 */
public class OfficeBuildingBasicInfoActivity extends ResidenceHouseBasicInfoActivity {
    /**
     * Title labels of rows inherited from the residence layout; VisibleView rewrites their text so
     * the same row ids carry office fields.
     */
    private TextView text_xq_tittle;
    private TextView text_cqxz_tittle;
    private TextView text_zxlb_titlle;
    private TextView text_fycx_tittle;

    /**
     * Value views of the reused rows: tv_cqxz holds the office type, tv_zxlb the office level and
     * tv_fycx the decoration, paired with wheels mv_cqxz, mv_zxlb and mv_fycx; FinshAction checks
     * each one for emptiness.
     */
    private TextView tv_cqxz;
    private TextView tv_zxlb;
    private TextView tv_fycx;
    private LinearLayout layout_ptss;
    private EditText et_wyf;
    private LinearLayout layout_wyf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void VisibleView() {
        // Inherited category field, fixed to 4 whenever this form's VisibleView runs.
        HouseCategory = 4;
        layout_hx = (LinearLayout) findViewById(R.id.layout_hx);
        layout_hx.setVisibility(View.GONE);

        layout_lc = (LinearLayout) findViewById(R.id.layout_lc);
        layout_lc.setVisibility(View.VISIBLE);

        text_xq_tittle = (TextView) findViewById(R.id.text_xq_tittle);
        text_cqxz_tittle = (TextView) findViewById(R.id.text_cqxz_tittle);//产权性质
        text_zxlb_titlle = (TextView) findViewById(R.id.text_zxlb_titlle);//写字楼等级
        text_fycx_tittle = (TextView) findViewById(R.id.text_fycx_tittle);//装修类别

        tv_cqxz = (TextView) findViewById(R.id.tv_cqxz);
        tv_zxlb = (TextView) findViewById(R.id.tv_zxlb);
        tv_fycx = (TextView) findViewById(R.id.tv_fycx);

        // Hints show while nothing is chosen; the title texts below replace the residence labels
        // on the same rows.
        tv_cqxz.setHint("请选择写字楼类型");
        tv_zxlb.setHint("请选择写字楼级别");
        tv_fycx.setHint("请选择装修情况");

        text_xq_tittle.setText("写字楼名称");
        text_cqxz_tittle.setText("写字楼类型");
        text_zxlb_titlle.setText("写字楼级别");
        text_fycx_tittle.setText("装修情况");

        // The facilities row is hidden and the property-fee row is shown, because office listings
        // carry a fee, which FinshAction caps at 100.
        layout_ptss = (LinearLayout) findViewById(R.id.layout_ptss);
        layout_ptss.setVisibility(View.GONE);
        layout_wyf = (LinearLayout) findViewById(R.id.layout_wyf);
        layout_wyf.setVisibility(View.VISIBLE);
        et_wyf = (EditText) findViewById(R.id.et_wyf);
        et_wyf.setHint("请填写物业费");

    }

    @Override
    public void WheelDataValue() {
        // Each wheel is initialized and filled only when its option list is non-empty, so an empty
        // list leaves that wheel untouched. FinshAction guards its reads on paramInfo's own lists,
        // and it maps a wheel position back by index, so MyUntils must keep paramInfo's order.
        if (MyUntils.XZLLXList(paramInfo).size() > 0) {
            initOneWheelView(mv_cqxz);
            mv_cqxz.setWheelData(MyUntils.XZLLXList(paramInfo));
        }
        if (MyUntils.XZLDJList(paramInfo).size() > 0) {
            initOneWheelView(mv_zxlb);
            mv_zxlb.setWheelData(MyUntils.XZLDJList(paramInfo));
        }
        if (MyUntils.ZXLBList(paramInfo).size() > 0) {
            initOneWheelView(mv_fycx);
            mv_fycx.setWheelData(MyUntils.ZXLBList(paramInfo));
        }
        if (MyUntils.FCTGList(paramInfo).size() > 0) {
            initOneWheelView(mv_fctg);
            mv_fctg.setWheelData(MyUntils.FCTGList(paramInfo));
        }

    }

    @Override
    public void setValue() {
        super.setValue();
        // Runs after the parent's setValue, so for these views the office type, level and
        // decoration names are the last values written.
        tv_cqxz.setText(info.getData().getOfficeName());
        tv_zxlb.setText(info.getData().getLevelName());
        tv_fycx.setText(info.getData().getZXName());
        // Concatenating with an empty string turns the fee into text, so even a zero fee shows as
        // a number rather than the hint.
        et_wyf.setText("" + info.getData().getTenementFee());
    }


    @Override
    public void LoctionSelecte() {
        // Matches the loaded listing's ids against paramInfo to position each wheel. This loop has
        // no break, so if several office types share an id the last match wins; the two loops
        // below stop at the first match. An id that is absent from the list leaves the wheel where
        // it was.
        for (int i = 0; i < paramInfo.getData().getXzlType().size(); i++) {
            if (info.getData().getOfficeType() == paramInfo.getData().getXzlType().get(i).getXzltypesID()) {
                mv_cqxz.setSelection(i);
            }

        }
        for (int i = 0; i < paramInfo.getData().getXzlLevel().size(); i++) {
            if (info.getData().getLevelType() == paramInfo.getData().getXzlLevel().get(i).getParamID()) {
                mv_zxlb.setSelection(i);
                break;
            }
        }
        for (int i = 0; i < paramInfo.getData().getZxType().size(); i++) {
            if (info.getData().getZXType() == paramInfo.getData().getZxType().get(i).getZxtypeid()) {
                mv_fycx.setSelection(i);
                break;
            }
        }
        // Restores the tag selection through the parent's SelectePos, using the listing's label
        // ids and the tag adapter.
        SelectePos(info.getData().getLabelID(), tsbqAdapter, "tsbq");

    }

    @Override
    public void FinshAction() {
        // Checks run in form order and return at the first failure, so a tap produces at most one
        // rejection. The MyUntils range helpers return true to stop submission.
        if(MyUntils.isEmpty(text_house_name)){
            JUtils.Toast("请选择写字楼名称");
            return;
        }
        if(MyUntils.AllPrice(et_all_price)){
            return;
        }
        if(MyUntils.FristPrice(et_all_price,et_cksf)){
            return;
        }
        if(MyUntils.isEmpty(et_floor)){
            JUtils.Toast("请输入楼层");
            return;
        }
        if(MyUntils.isEmpty(et_all_floor)){
            JUtils.Toast("请输入总楼层");
            return;
        }
        if(MyUntils.floor(et_floor,et_all_floor)){
            return;
        }
        if(MyUntils.Area(et_czmj)){
            return;
        }
        if(MyUntils.isEmpty(tv_cqxz)){
            JUtils.Toast("请选择写字楼类型");
            return;
        }
        if(MyUntils.isEmpty(tv_zxlb)){
            JUtils.Toast("请选择写字楼级别");
            return;
        }
        if(MyUntils.isEmpty(tv_fycx)){
            JUtils.Toast("请选择装修情况");
            return;
        }
        // The property fee is optional: an empty field skips the check. Only values strictly above
        // 100 fail, so 150 is rejected and 100 passes.
        if (!TextUtils.isEmpty(et_wyf.getText().toString())){
            if (MyUntils.getDouble(et_wyf.getText().toString())>100){
                JUtils.Toast("物业费不得高于100");
                return;
            }
        }
        // getHXStr receives the balcony label here; the same helper fills the hall, kitchen, room
        // and toilet counts below.
        reInfo.setBalconyNumber(getHXStr("阳台"));
        // Building id, name and type are copied from the loaded listing only when HouseCode is not
        // -1; otherwise reInfo keeps whatever values it already holds for them.
        if (HouseCode!=-1) {
            reInfo.setBuildingID(info.getData().getBuildingID());
            reInfo.setBuildingName(info.getData().getBuildingName());
            reInfo.setHouseType(info.getData().getHouseType());
        }
        // Fields belonging to other property kinds (property right, orientation, facilities, shop,
        // object format) are set to empty strings or 0 on this form.
        reInfo.setCQName("");
        reInfo.setCQType(0);
        reInfo.setCZMJ(MyUntils.getDouble(et_czmj.getText().toString()));
        reInfo.setConsultFirstPrice(MyUntils.getDouble(et_cksf.getText().toString()));
        reInfo.setCustomerNumber(getHXStr("厅"));
        reInfo.setFloorNumber(MyUntils.getInt(et_floor.getText().toString()));
        reInfo.setHouseCode(HouseCode);
        reInfo.setInternalCode(et_fybh.getText().toString());
        reInfo.setKitchenNumber(getHXStr("厨"));
        getCheckValue(fl_tsbq.getSelectedList(), "tsbq");
        // The level wheel's position indexes paramInfo's level list directly; when that list is
        // empty, both level fields are left unset.
        if (paramInfo.getData().getXzlLevel().size() > 0) {
            reInfo.setLevelName(paramInfo.getData().getXzlLevel().get(mv_zxlb.getSelection()).getParamName());
            reInfo.setLevelType(paramInfo.getData().getXzlLevel().get(mv_zxlb.getSelection()).getParamID());
        }
        // Promotion mark fields are read from the mv_tgbq wheel only when tv_bq shows text. An
        // empty tv_bq clears just the mark name, leaving the mark id and show days unchanged.
        if (paramInfo.getData().getRecommendLabel().size()>0) {
            if (!TextUtils.isEmpty(tv_bq.getText().toString())) {
                reInfo.setMarkID(paramInfo.getData().getRecommendLabel().get(mv_tgbq.getSelection()).getP_Mark_ID());
                reInfo.setMarkName(paramInfo.getData().getRecommendLabel().get(mv_tgbq.getSelection()).getP_Mark_Name());
                reInfo.setShowDay(paramInfo.getData().getRecommendLabel().get(mv_tgbq.getSelection()).getShowDay());
            } else {
                reInfo.setMarkName("");
            }
        }

        reInfo.setObjectFormatID("");
        reInfo.setObjectFormatName("");
        if (paramInfo.getData().getXzlType().size() > 0) {
            reInfo.setOfficeName(paramInfo.getData().getXzlType().get(mv_cqxz.getSelection()).getXzlTypesName());
            reInfo.setOfficeType(paramInfo.getData().getXzlType().get(mv_cqxz.getSelection()).getXzltypesID());
        }
        reInfo.setOrientationName("");
        reInfo.setOrientationType(0);
        reInfo.setPTSSID("");
        reInfo.setPTSSName("");
        reInfo.setPrice(MyUntils.getDouble(et_all_price.getText().toString()));
        reInfo.setRoomNumber(getHXStr("室"));
        reInfo.setShopName("");
        reInfo.setShopType(0);
        reInfo.setSumFloorNumber(MyUntils.getInt(et_all_floor.getText().toString()));
        reInfo.setTenementFee(MyUntils.getDouble(et_wyf.getText().toString()));
        reInfo.setToiletNumber(getHXStr("卫"));
        if (paramInfo.getData().getZxType().size() > 0) {
            reInfo.setZXName(paramInfo.getData().getZxType().get(mv_fycx.getSelection()).getZxname());
            reInfo.setZXType(paramInfo.getData().getZxType().get(mv_fycx.getSelection()).getZxtypeid());
        }
        // NextFinsh is reached only after every check has passed and every reInfo field above has
        // been written.
        NextFinsh();
    }

}
