/*
 * Adapts the parent residence basic-info form to a villa listing: it sets HouseCategory to 2,
 * shows the room-layout row and et_dscs, and hides the floor row and the row holding layout_cqxz.
 * Only the decoration, orientation and mv_fctg pickers are filled, and saved values are restored
 * from info. FinshAction validates in order, stops at the first failure, then fills reInfo and
 * calls NextFinsh. Shop, object-format, office, level and fee fields are sent empty or zero.
 */
package com.mivivia.activityresold;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mivivia.R;
import com.mivivia.utils.MyUntils;
import com.jude.utils.JUtils;

/**
 * 别墅基础信息
 */
public class VillaBasicInfoActivity extends ResidenceHouseBasicInfoActivity {
    private LinearLayout layout_cqxz;
    private EditText et_dscs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void VisibleView() {
        // Category code 2 marks a villa; the shop form in this package uses 3.
        HouseCategory = 2;
        // The room-layout row and et_dscs replace the floor rows. The row holding layout_cqxz is
        // hidden because this form loads no picker data for it.
        layout_hx = (LinearLayout) findViewById(R.id.layout_hx);
        layout_hx.setVisibility(View.VISIBLE);
        et_dscs = (EditText) findViewById(R.id.et_dscs);
        layout_dscs = (LinearLayout) findViewById(R.id.layout_dscs);
        layout_dscs.setVisibility(View.VISIBLE);
        layout_lc = (LinearLayout) findViewById(R.id.layout_lc);
        layout_lc.setVisibility(View.GONE);
        layout_cqxz = (LinearLayout) findViewById(R.id.layout_cqxz);
        layout_cqxz.setVisibility(View.GONE);
    }

    @Override
    public void WheelDataValue() {
        //装修类型
        if (MyUntils.ZXLBList(paramInfo).size() > 0) {
            initOneWheelView(mv_zxlb);
            mv_zxlb.setWheelData(MyUntils.ZXLBList(paramInfo));
        }
        //房源朝向
        if (MyUntils.FYCXList(paramInfo).size() > 0) {
            initOneWheelView(mv_fycx);
            mv_fycx.setWheelData(MyUntils.FYCXList(paramInfo));
        }
        if (MyUntils.FCTGList(paramInfo).size() > 0) {
            initOneWheelView(mv_fctg);
            mv_fctg.setWheelData(MyUntils.FCTGList(paramInfo));
        }
    }

    @Override
    public void setValue() {
        super.setValue();
        // et_dscs shows the saved total floor count, and FinshAction writes this same field back.
        et_dscs.setText(info.getData().getSumFloorNumber() + "");
    }

    @Override
    public void LoctionSelecte() {
        // Both loops stop at the first id match; if nothing matches, the picker keeps its current
        // position.
        for (int i = 0; i < paramInfo.getData().getZxType().size(); i++) {
            if (info.getData().getZXType() == paramInfo.getData().getZxType().get(i).getZxtypeid()) {
                mv_zxlb.setSelection(i);
                break;
            }
        }

        for (int i = 0; i < paramInfo.getData().getCxType().size(); i++) {
            if (info.getData().getOrientationType() == paramInfo.getData().getCxType().get(i).getCxtypeid()) {
                mv_fycx.setSelection(i);
                break;
            }
        }

        //配套设施
        SelectePos(info.getData().getPTSSID(), ptssAdapter, "ptss");
        //特色标签
        SelectePos(info.getData().getLabelID(), tsbqAdapter, "tsbq");
    }

    @Override
    public void FinshAction() {
        //各种判断
        if (MyUntils.isEmpty(text_house_name)) {
            JUtils.Toast("请输入小区名字");
            return;
        }
        if (MyUntils.AllPrice(et_all_price))
            return;
        if (MyUntils.FristPrice(et_all_price, et_cksf))
            return;
        if (MyUntils.isEmpty(tv_huxing)) {
            JUtils.Toast("请输入户型");
            return;
        }
        if (MyUntils.isEmpty(et_dscs)) {
            JUtils.Toast("请输入地上层数");
            return;
        }
        if (MyUntils.Area(et_czmj))
            return;
        if (MyUntils.isEmpty(tv_zxlb)) {
            JUtils.Toast("请选择装修类别");
            return;
        }
        if (MyUntils.isEmpty(tv_fycx)) {
            JUtils.Toast("请选择房源朝向");
            return;
        }
        //拼接房源数据
        reInfo.setBalconyNumber(getHXStr("阳台"));
        // When HouseCode is not -1, building details come from the loaded listing instead of the
        // form.
        if (HouseCode != -1) {
            reInfo.setBuildingID(info.getData().getBuildingID());
            reInfo.setBuildingName(info.getData().getBuildingName());
            reInfo.setHouseType(info.getData().getHouseType());
        }
        reInfo.setCQName("");
        reInfo.setCQType(0);
        reInfo.setCZMJ(MyUntils.getDouble(et_czmj.getText().toString()));
        reInfo.setConsultFirstPrice(MyUntils.getDouble(et_cksf.getText().toString()));
        reInfo.setCustomerNumber(getHXStr("厅"));
        // The single et_dscs value fills both FloorNumber and SumFloorNumber.
        reInfo.setFloorNumber(MyUntils.getInt(et_dscs.getText().toString()));
        reInfo.setHouseCode(HouseCode);
        reInfo.setInternalCode(et_fybh.getText().toString());
        reInfo.setKitchenNumber(getHXStr("厨"));
        getCheckValue(fl_tsbq.getSelectedList(), "tsbq");
        reInfo.setLevelName("");
        reInfo.setLevelType(0);
        // Mark fields come from the mv_tgbq position only when recommend labels exist and tv_bq
        // has text.
        if (paramInfo.getData().getRecommendLabel().size() > 0) {
            if (!TextUtils.isEmpty(tv_bq.getText().toString())) {
                reInfo.setMarkID(paramInfo.getData().getRecommendLabel().get(mv_tgbq.getSelection()).getP_Mark_ID());
                reInfo.setMarkName(paramInfo.getData().getRecommendLabel().get(mv_tgbq.getSelection()).getP_Mark_Name());
                reInfo.setShowDay(paramInfo.getData().getRecommendLabel().get(mv_tgbq.getSelection()).getShowDay());
            } else {
                reInfo.setMarkName("");
            }
        }
        // Object format, shop, office, level and fee fields do not apply to villas, so they are
        // sent as empty strings or zero.
        reInfo.setObjectFormatID("");
        reInfo.setObjectFormatName("");
        reInfo.setOfficeName("");
        reInfo.setOfficeType(0);
        if (paramInfo.getData().getCxType().size() > 0) {
            reInfo.setOrientationName(paramInfo.getData().getCxType().get(mv_fycx.getSelection()).getCxname());
            reInfo.setOrientationType(paramInfo.getData().getCxType().get(mv_fycx.getSelection()).getCxtypeid());
        }
        getCheckValue(fl_ptss.getSelectedList(), "ptss");
        reInfo.setPrice(MyUntils.getDouble(et_all_price.getText().toString()));
        reInfo.setRoomNumber(getHXStr("室"));
        reInfo.setShopName("");
        reInfo.setShopType(0);
        reInfo.setSumFloorNumber(MyUntils.getInt(et_dscs.getText().toString()));
        reInfo.setTenementFee(0);
        reInfo.setToiletNumber(getHXStr("卫"));
        // The guard means an empty decoration list leaves the ZX fields unset instead of indexing
        // out of range.
        if (paramInfo.getData().getZxType().size() > 0) {
            reInfo.setZXName(paramInfo.getData().getZxType().get(mv_zxlb.getSelection()).getZxname());
            reInfo.setZXType(paramInfo.getData().getZxType().get(mv_zxlb.getSelection()).getZxtypeid());
        }
        // Reached only after every check passes and reInfo is complete.
        NextFinsh();
    }
}
