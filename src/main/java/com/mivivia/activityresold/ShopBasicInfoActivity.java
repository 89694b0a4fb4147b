/*
 * Adapts the parent residence basic-info form to a shop listing: it sets HouseCategory to 3,
 * relabels, shows or hides rows, fills the pickers from paramInfo and restores saved values from
 * info. The multi-choice adapter built in setCheckValue lists paramInfo's object formats in their
 * original order. So a selected position doubles as an index into getObjectFormat(), both in the
 * finish listener and when submitting. FinshAction checks fields in a fixed order and stops at the
 * first failure. Only then does it copy form text and picker positions into reInfo and hand off to
 * NextFinsh.
 */
package com.mivivia.activityresold;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.adapter.CheckBoxAdapter;
import com.mivivia.entity.HouseParamInfo;
import com.mivivia.entity.IdNameInfo;
import com.mivivia.utils.MyUntils;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺基础信息
 */
public class ShopBasicInfoActivity extends ResidenceHouseBasicInfoActivity {

    //标题
    private TextView text_xq_tittle;
    private TextView text_cqxz_tittle;
    private TextView text_zxlb_titlle;
    private TextView tv_cqxz;
    private TextView tv_zxlb;
    private EditText et_wyf;
    private LinearLayout layout_wyf;
    /**
     * Stays null until setCheckValue builds it, so LoctionSelecte must not pass it to SelectePos
     * before setCheckValue has run.
     */
    private CheckBoxAdapter mbytAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void VisibleView() {
        // Category code 3 marks the listing as a shop; the villa form in this package uses 2.
        HouseCategory = 3;
        text_xq_tittle = (TextView) findViewById(R.id.text_xq_tittle);
        text_xq_tittle.setText("商铺名称");
        // Reuses the parent's layout fields: the room-layout row is hidden and the floor row
        // shown, since FinshAction validates floor and total floor for shops.
        layout_hx = (LinearLayout) findViewById(R.id.layout_hx);
        layout_hx.setVisibility(View.GONE);
        layout_lc = (LinearLayout) findViewById(R.id.layout_lc);
        layout_lc.setVisibility(View.VISIBLE);
        //标题
        text_cqxz_tittle = (TextView) findViewById(R.id.text_cqxz_tittle);
        text_zxlb_titlle = (TextView) findViewById(R.id.text_zxlb_titlle);
        tv_cqxz = (TextView) findViewById(R.id.tv_cqxz);
        tv_zxlb = (TextView) findViewById(R.id.tv_zxlb);
        tv_cqxz.setHint("请输入商铺类别");
        tv_zxlb.setHint("请输入装修情况");

        text_cqxz_tittle.setText("商铺类别");
        text_zxlb_titlle.setText("装修情况");
        layout_wyf = (LinearLayout) findViewById(R.id.layout_wyf);
        layout_wyf.setVisibility(View.VISIBLE);
        layout_mbyt.setVisibility(View.VISIBLE);
        et_wyf = (EditText) findViewById(R.id.et_wyf);
        et_wyf.setHint("请填写物业费");

        // Toggles entry 8 of mvlist and then calls WvVisibleView, so the multi-choice panel opens
        // on one tap and closes on the next.
        layout_mbyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mvlist.get(8).isvisble()) {
                    setVisible(8, false);
                } else {
                    setVisible(8, true);
                }
                WvVisibleView();
            }
        });
        tv_mbyt_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the selected names with a trailing comma and then drops the last
                // character: positions 0 and 2 named A and C give "A,C," and then "A,C". The
                // length guard clears the text when nothing is selected, avoiding substring(0,
                // -1).
                String mbyt = "";
                for (Integer integer : fl_mbyt.getSelectedList()) {
                    mbyt = mbyt + paramInfo.getData().getObjectFormat().get(integer).getObjectFormatName() + ",";
                }
                if (mbyt.length() >= 1) {
                    tv_mbyt.setText(mbyt.substring(0, mbyt.length() - 1));
                } else {
                    tv_mbyt.setText("");
                }
                // Panel 8 is closed only after the text is written, so the confirmed choice is
                // visible once the picker hides.
                setVisible(8, false);
                WvVisibleView();
            }
        });
    }

    @Override
    public void WheelDataValue() {
        //商铺类别
        if (MyUntils.SPLBList(paramInfo).size() > 0) {
            initOneWheelView(mv_cqxz);
            mv_cqxz.setWheelData(MyUntils.SPLBList(paramInfo));
        }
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
        // Runs after the parent fills the shared fields. The "" + prefix turns the saved fee into
        // text, so a fee of 12 shows as "12".
        tv_cqxz.setText(info.getData().getShopName());
        tv_mbyt.setText(info.getData().getObjectFormatName());
        et_wyf.setText("" + info.getData().getTenementFee());
    }

    @Override
    public void setCheckValue(HouseParamInfo info) {
        super.setCheckValue(info);
        // Copies the id and name of each object format in list order, so adapter position i
        // matches getObjectFormat().get(i).
        List<IdNameInfo> list = new ArrayList<>();
        for (int i = 0; i < info.getData().getObjectFormat().size(); i++) {
            IdNameInfo info1 = new IdNameInfo();
            info1.setId(info.getData().getObjectFormat().get(i).getObjectFormatID());
            info1.setName(info.getData().getObjectFormat().get(i).getObjectFormatName());
            list.add(info1);
        }
        mbytAdapter = new CheckBoxAdapter(list, this);
        fl_mbyt.setAdapter(mbytAdapter);
    }

    @Override
    public void LoctionSelecte() {
        // Unlike the two loops below, this one has no break, so if several shop types share the
        // id, the last match ends up selected.
        for (int i = 0; i < paramInfo.getData().getShopType().size(); i++) {
            if (info.getData().getShopType() == paramInfo.getData().getShopType().get(i).getSptypesID()) {
                mv_cqxz.setSelection(i);
            }
        }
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

        // Skipped when no object format id was saved, which leaves the multi-choice list with
        // nothing selected.
        if (!TextUtils.isEmpty(info.getData().getObjectFormatID()))
            SelectePos(info.getData().getObjectFormatID(), mbytAdapter, "mbyt");
    }

    @Override
    public void FinshAction() {
        // Each check returns on its first failure, so only one message shows per tap; the MyUntils
        // helpers return true to mean the field failed.
        if (MyUntils.isEmpty(text_house_name)) {
            JUtils.Toast("请选择商铺名称");
            return;
        }
        if (MyUntils.AllPrice(et_all_price))
            return;
        if (MyUntils.FristPrice(et_all_price, et_cksf))
            return;
        if (MyUntils.isEmpty(et_floor)) {
            JUtils.Toast("请输入楼层");
            return;
        }
        if (MyUntils.isEmpty(et_all_floor)) {
            JUtils.Toast("请输入总楼层");
            return;
        }
        // Runs only after both floor fields are known to be non-empty.
        if (MyUntils.floor(et_floor, et_all_floor))
            return;
        if (MyUntils.Area(et_czmj))
            return;
        if (MyUntils.isEmpty(tv_cqxz)) {
            JUtils.Toast("请选择商铺类别");
            return;
        }
        if (MyUntils.isEmpty(tv_zxlb)) {
            JUtils.Toast("请选择装修类别");
            return;
        }
        if (MyUntils.isEmpty(tv_fycx)) {
            JUtils.Toast("请选择房源朝向");
            return;
        }
        // The fee is optional, but a given fee must not exceed 100: 100 passes and 100.5 is
        // rejected.
        if (!TextUtils.isEmpty(et_wyf.getText().toString())) {
            if (MyUntils.getDouble(et_wyf.getText().toString()) > 100) {
                JUtils.Toast("物业费不得高于100");
                return;
            }
        }
        //拼接房源数据
        reInfo.setBalconyNumber(getHXStr("阳台"));
        // When HouseCode is not -1, the building id, name and house type are copied from the
        // loaded listing rather than read from the form.
        if (HouseCode != -1) {
            reInfo.setBuildingID(info.getData().getBuildingID());
            reInfo.setBuildingName(info.getData().getBuildingName());
            reInfo.setHouseType(info.getData().getHouseType());
        }
        // Fields the shop form does not use are sent as empty names and zero types.
        reInfo.setCQName("");
        reInfo.setCQType(0);
        reInfo.setCZMJ(MyUntils.getDouble(et_czmj.getText().toString()));
        reInfo.setConsultFirstPrice(MyUntils.getDouble(et_cksf.getText().toString()));
        reInfo.setCustomerNumber(getHXStr("厅"));
        reInfo.setFloorNumber(MyUntils.getInt(et_floor.getText().toString()));
        reInfo.setHouseCode(HouseCode);
        reInfo.setInternalCode(et_fybh.getText().toString());
        reInfo.setKitchenNumber(getHXStr("厨"));
        // Each multi-choice selection goes to getCheckValue with a tag naming which list it came
        // from.
        getCheckValue(fl_tsbq.getSelectedList(), "tsbq");
        reInfo.setLevelName("");
        reInfo.setLevelType(0);
        // Mark fields are set only when recommend labels exist and tv_bq shows text; the mv_tgbq
        // position indexes getRecommendLabel().
        if (paramInfo.getData().getRecommendLabel().size() > 0) {
            if (!TextUtils.isEmpty(tv_bq.getText().toString())) {
                reInfo.setMarkID(paramInfo.getData().getRecommendLabel().get(mv_tgbq.getSelection()).getP_Mark_ID());
                reInfo.setMarkName(paramInfo.getData().getRecommendLabel().get(mv_tgbq.getSelection()).getP_Mark_Name());
                reInfo.setShowDay(paramInfo.getData().getRecommendLabel().get(mv_tgbq.getSelection()).getShowDay());
            } else {
                reInfo.setMarkName("");
            }
        }
        getCheckValue(fl_mbyt.getSelectedList(), "mbyt");
        reInfo.setOfficeName("");
        reInfo.setOfficeType(0);
        // Picker positions index the matching paramInfo lists. The size checks avoid indexing an
        // empty list, and in that case these reInfo fields are not set.
        if (paramInfo.getData().getCxType().size() > 0) {
            reInfo.setOrientationName(paramInfo.getData().getCxType().get(mv_fycx.getSelection()).getCxname());
            reInfo.setOrientationType(paramInfo.getData().getCxType().get(mv_fycx.getSelection()).getCxtypeid());
        }
        getCheckValue(fl_ptss.getSelectedList(), "ptss");
        reInfo.setPrice(MyUntils.getDouble(et_all_price.getText().toString()));
        reInfo.setRoomNumber(getHXStr("室"));
        if (paramInfo.getData().getShopType().size() > 0) {
            reInfo.setShopName(paramInfo.getData().getShopType().get(mv_cqxz.getSelection()).getSpTypesName());
            reInfo.setShopType(paramInfo.getData().getShopType().get(mv_cqxz.getSelection()).getSptypesID());
        }
        reInfo.setSumFloorNumber(MyUntils.getInt(et_all_floor.getText().toString()));
        reInfo.setTenementFee(MyUntils.getDouble(et_wyf.getText().toString()));
        reInfo.setToiletNumber(getHXStr("卫"));
        if (paramInfo.getData().getZxType().size() > 0) {
            reInfo.setZXName(paramInfo.getData().getZxType().get(mv_zxlb.getSelection()).getZxname());
            reInfo.setZXType(paramInfo.getData().getZxType().get(mv_zxlb.getSelection()).getZxtypeid());
        }
        // Reached only once every check has passed and reInfo has been filled.
        NextFinsh();
    }
}
