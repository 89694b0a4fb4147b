/*
 * Villa variant of the rental listing form: it tags the form with category 2 and adds an
 * above-ground floor count, which fills both the floor and total-floor values. Here the shared
 * wheels hold other fields than on the shop form: mv_fkfs is payment way, mv_czfs rent way and
 * mv_sbyq sex requirement, matching the validation messages in OKFinsh.
 */
package com.mivivia.activityrental;

import android.widget.EditText;

import com.mivivia.R;
import com.mivivia.entity.CZFHouseParamInfo;
import com.mivivia.utils.MyUntils;
import com.jude.utils.JUtils;

public class RentalVillaBasicInfoActivity extends RentalHouseBasicInfoActivity {
    /**
     * Above-ground floor count; it is shown from and saved to the total floor number.
     */
    private EditText et_dscs;
    @Override
    public void initView() {
        // Category 2 marks the listing as a villa and is set, with the extra field, before
        // super.initView.
        super.HouseCategory=2;
        et_dscs = findViewById(R.id.et_dscs);
        super.initView();
    }

    @Override
    public void setValue() {
        super.setValue();
        et_dscs.setText(""+info.getData().getSumFloorNumber());
    }
    @Override
    public void differentWight() {
        // The same count goes into both the floor number and the total floor count, e.g. an entry
        // of 3 stores 3 and 3.
        reInfo.setFloorNumber(MyUntils.getInt(et_dscs.getText().toString()));
        reInfo.setSumFloorNumber(MyUntils.getInt(et_dscs.getText().toString()));

        // Each paramInfo list is indexed by its wheel's selection only when the list is non-empty.
        if( paramInfo.getData().getSex().size()>0)
        {
            reInfo.setSex(paramInfo.getData().getSex().get(mv_sbyq.getSelection()).getParamID());
        }

        if( paramInfo.getData().getRentWay().size()>0)
        {
            reInfo.setRentWay(paramInfo.getData().getRentWay().get(mv_czfs.getSelection()).getParamID());
        }

        if( paramInfo.getData().getPaymentWay().size()>0)
        {
            reInfo.setPaymentWay(paramInfo.getData().getPaymentWay().get(mv_fkfs.getSelection()).getParamID());
        }
    }

    /**
     * Stops at the first failed check with a toast; RentalPrice and Area return true when the
     * input is rejected and raise no toast here.
     */
    @Override
    public boolean OKFinsh() {
        if (MyUntils.isEmpty(text_house_name))
        {
            JUtils.Toast("请输入别墅名字");
            return false;
        }
        if(MyUntils.RentalPrice(et_all_price))
        {
            return false;
        }
        if(MyUntils.Area(et_czmj))
        {
            return false;
        }
        if (MyUntils.isEmpty(tv_huxing))
        {
            JUtils.Toast("请选择户型");
            return false;
        }
        if(MyUntils.isEmpty(et_dscs))
        {
            JUtils.Toast("请输入地上层数");
            return false;
        }

        if (MyUntils.isEmpty(tv_fkfs))
        {
            JUtils.Toast("请选择付款方式");
            return false;
        }
        if (MyUntils.isEmpty(tv_czfs))
        {
            JUtils.Toast("请选择出租方式");
            return false;
        }

        if (MyUntils.isEmpty(tv_sbyq))
        {
            JUtils.Toast("请选择性别要求");
            return false;
        }
        if (MyUntils.isEmpty(tv_zxlb))
        {
            JUtils.Toast("请选择装修情况");
            return false;
        }
        if (MyUntils.isEmpty(tv_fycx))
        {
            JUtils.Toast("请选择房源朝向");
            return false;
        }

        return true;
    }
    @Override
    public int getViewId() {
        return R.layout.activity_rental_villa_basic_info;
    }
}
