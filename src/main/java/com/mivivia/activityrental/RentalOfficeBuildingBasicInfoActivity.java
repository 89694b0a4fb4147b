/*
 * Fills, checks and collects the office listing form on top of the shared rental form it extends.
 * setValue writes the stored office type, grade, payment way and property fee into the inherited
 * text views. WheelDataValue loads each wheel from paramInfo, and LoctionSelecte moves each wheel
 * to the entry whose id matches the stored listing. OKFinsh gates saving with one check after
 * another, and differentWight copies the chosen wheel entries, the fee and the floor fields into
 * reInfo.
 */
package com.mivivia.activityrental;

import android.text.TextUtils;
import android.widget.EditText;

import com.mivivia.R;
import com.mivivia.utils.MyUntils;
import com.jude.utils.JUtils;

/**
 * 写字楼出租. Office variant of the rental form: mv_fkfs holds the office type, mv_czfs the office
 * grade and mv_sbyq the payment way, and an optional property fee is asked for.
 */
public class RentalOfficeBuildingBasicInfoActivity extends RentalHouseBasicInfoActivity {
    /**
     * Property fee input; it may be left blank, is capped in OKFinsh and is written to reInfo as a
     * double in differentWight.
     */
    private EditText et_wyf;

    @Override
    public void initView() {
        // Set before super.initView() so the base setup sees the office category.
        super.HouseCategory = 4;
        // Bound before the base setup runs; setValue, OKFinsh and differentWight all dereference
        // it, so it must be found in the office layout.
        et_wyf = findViewById(R.id.et_wyf);
        super.initView();
    }

    @Override
    public void setValue() {
        // The base values are written first, so the office values below overwrite anything the
        // base put into the same views.
        super.setValue();
        // The inherited fkfs, czfs and sbyq views are reused here for the office type, grade and
        // payment way names from info.
        tv_fkfs.setText(info.getData().getOfficeName());
        tv_czfs.setText(info.getData().getLevelName());
        tv_sbyq.setText(info.getData().getPaymentWayName());
        // String concatenation turns the fee into text, and OKFinsh and differentWight later parse
        // that text back with getDouble.
        et_wyf.setText("" + info.getData().getTenementFee());
    }

    @Override
    public void WheelDataValue() {
        //写字楼类型
        if (MyUntils.XZLLXList(paramInfo).size() > 0) {
            // A wheel is set up only when its list has entries, so an empty list leaves that wheel
            // unconfigured and without data.
            initOneWheelView(mv_fkfs);
            mv_fkfs.setWheelData(MyUntils.XZLLXList(paramInfo));
        }
        //写字楼级别
        if (MyUntils.XZLDJList(paramInfo).size() > 0) {
            initOneWheelView(mv_czfs);
            mv_czfs.setWheelData(MyUntils.XZLDJList(paramInfo));
        }
        //付款方式
        if (MyUntils.FKFSList(paramInfo).size() > 0) {
            initOneWheelView(mv_sbyq);
            mv_sbyq.setWheelData(MyUntils.FKFSList(paramInfo));
        }
        //装修
        if (MyUntils.ZXQKList(paramInfo).size() > 0) {
            initOneWheelView(mv_zxlb);
            mv_zxlb.setWheelData(MyUntils.ZXQKList(paramInfo));
        }
        //房源朝向
        if (MyUntils.FYCXList(paramInfo).size() > 0) {
            initOneWheelView(mv_fycx);
            mv_fycx.setWheelData(MyUntils.FYCXList(paramInfo));
        }
        if (MyUntils.FCTGList(paramInfo).size() > 0) {
            // Same rule as the groups above: mv_fctg is configured only when FCTGList returns
            // entries.
            initOneWheelView(mv_fctg);
            mv_fctg.setWheelData(MyUntils.FCTGList(paramInfo));
        }
    }

    @Override
    public void LoctionSelecte() {
        // Each loop selects the first param entry whose id equals the stored listing's id and then
        // stops; with no match the wheel keeps its current position. For example, OfficeType 7
        // against XzlType ids 3, 7, 9 selects index 1.
        for (int i = 0; i < paramInfo.getData().getXzlType().size(); i++) {
            if (info.getData().getOfficeType() == paramInfo.getData().getXzlType().get(i).getXzltypesID()) {
                mv_fkfs.setSelection(i);
                break;
            }
        }
        for (int i = 0; i < paramInfo.getData().getXzlLevel().size(); i++) {
            if (info.getData().getLevelType() == paramInfo.getData().getXzlLevel().get(i).getParamID()) {
                mv_czfs.setSelection(i);
                break;
            }
        }
        for (int i = 0; i < paramInfo.getData().getPaymentWay().size(); i++) {
            if (info.getData().getPaymentWay() == paramInfo.getData().getPaymentWay().get(i).getParamID()) {
                mv_sbyq.setSelection(i);
                break;
            }
        }
        // Decoration and orientation follow the same match-by-id rule, each with its own id
        // getter.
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
        // The PTSS and label ids go through SelectePos with their own adapter and a group key
        // rather than through a wheel.
        SelectePos(info.getData().getPTSSID(), ptssAdapter, "ptss");
        SelectePos(info.getData().getLabelID(), tsbqAdapter, "tsbq");
    }

    /**
     * Returns false at the first failing check, so the user sees one message at a time.
     */
    @Override
    public boolean OKFinsh() {
        if (MyUntils.isEmpty(text_house_name)) {
            JUtils.Toast("请输入写字楼名称");
            return false;
        }
        // RentalPrice, Area and floor return true when the value is rejected, and unlike the
        // isEmpty checks no toast is shown at this level.
        if (MyUntils.RentalPrice(et_all_price)) {
            return false;
        }
        if (MyUntils.Area(et_czmj)) {
            return false;
        }
        if (MyUntils.isEmpty(et_floor)) {
            JUtils.Toast("请输入楼层");
            return false;
        }
        if (MyUntils.isEmpty(et_all_floor)) {
            JUtils.Toast("请输入总楼层");
            return false;
        }
        // Runs only after both floor fields are known to be non-empty, so floor always compares
        // two filled values.
        if (MyUntils.floor(et_floor, et_all_floor)) {
            return false;
        }
        // The wheel choices are checked through their text views rather than through the wheels
        // themselves.
        if (MyUntils.isEmpty(tv_fkfs)) {
            JUtils.Toast("请选择写字楼类型");
            return false;
        }
        if (MyUntils.isEmpty(tv_czfs)) {
            JUtils.Toast("请选择写字楼级别");
            return false;
        }
        if (MyUntils.isEmpty(tv_sbyq)) {
            JUtils.Toast("请选择付款方式");
            return false;
        }
        if (MyUntils.isEmpty(tv_zxlb)) {
            JUtils.Toast("请选择装修情况");
            return false;
        }
        if (MyUntils.isEmpty(tv_fycx)) {
            JUtils.Toast("请选择房源朝向");
            return false;
        }
        // The property fee is optional; only a filled value is bounded, and 100 itself passes.
        if (!TextUtils.isEmpty(et_wyf.getText().toString())) {
            // getDouble parses the text, so for example "120" gives 120.0, which is above 100 and
            // rejected.
            if (MyUntils.getDouble(et_wyf.getText().toString()) > 100) {
                JUtils.Toast("物业费不得高于100");
                return false;
            }
        }
        return true;
    }

    @Override
    public void differentWight() {
        // Wheel positions are used directly as indexes into the paramInfo lists, so the wheel
        // entries must keep the order of those lists; the size guard skips groups that have no
        // entries.
        if (paramInfo.getData().getXzlType().size() > 0) {
            reInfo.setOfficeName(paramInfo.getData().getXzlType().get(mv_fkfs.getSelection()).getXzlTypesName());
            reInfo.setOfficeType(paramInfo.getData().getXzlType().get(mv_fkfs.getSelection()).getXzltypesID());
        }
        if (paramInfo.getData().getXzlLevel().size() > 0) {
            reInfo.setLevelName(paramInfo.getData().getXzlLevel().get(mv_czfs.getSelection()).getParamName());
            reInfo.setLevelType(paramInfo.getData().getXzlLevel().get(mv_czfs.getSelection()).getParamID());
        }
        if (paramInfo.getData().getPaymentWay().size() > 0) {
            // Only the payment id is stored; unlike type and grade, no payment name is copied into
            // reInfo.
            reInfo.setPaymentWay(paramInfo.getData().getPaymentWay().get(mv_sbyq.getSelection()).getParamID());
        }
        // The fee is always written, even when the field was left blank.
        reInfo.setTenementFee(MyUntils.getDouble(et_wyf.getText().toString().trim()));
        reInfo.setFloorNumber(MyUntils.getInt(et_floor.getText().toString()));
        reInfo.setSumFloorNumber(MyUntils.getInt(et_all_floor.getText().toString()));
    }

    @Override
    public int getViewId() {
        // The office layout must hold et_wyf as well as every view the base form looks up.
        return R.layout.activity_rental_office_building_basic_info;
    }
}
