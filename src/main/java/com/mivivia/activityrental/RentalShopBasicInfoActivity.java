/*
 * Shop variant of the rental listing form: it tags the form with category 3, adds property-fee and
 * transfer-fee inputs, and maps the shared wheels and tag groups to shop-specific parameter lists.
 * setValue fills text from the loaded listing info, WheelDataValue and setCheckValue load choices
 * from paramInfo, LoctionSelecte points wheels and tag groups at the listing's saved IDs, OKFinsh
 * validates, and differentWight copies the chosen values into reInfo. Wheel selections are indices
 * into paramInfo lists, so a wheel and the list read back from it must stay aligned.
 */
package com.mivivia.activityrental;

import android.text.TextUtils;
import android.widget.EditText;

import com.mivivia.R;
import com.mivivia.adapter.CheckBoxAdapter;
import com.mivivia.entity.CZFHouseParamInfo;
import com.mivivia.entity.IdNameInfo;
import com.mivivia.utils.MyUntils;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.List;

public class RentalShopBasicInfoActivity extends RentalHouseBasicInfoActivity {
    /**
     * Property fee input; when filled, OKFinsh caps it at 100, and differentWight stores it as the
     * tenement fee.
     */
    private EditText et_wyf;
    /**
     * Transfer fee input; its parsed value also decides the transfer state in differentWight.
     */
    private EditText et_zrf;
    /**
     * Tag group for the intended business formats, built in setCheckValue and used by
     * LoctionSelecte to restore saved choices.
     */
    public  CheckBoxAdapter mbytAdapter;
    @Override
    public void initView() {
        // Category 3 marks the listing as a shop; it and the two extra fields are set before
        // super.initView so they are already in place for the shared setup.
        super.HouseCategory=3;
        et_wyf = findViewById(R.id.et_wyf);
        et_zrf = findViewById(R.id.et_zrf);
        super.initView();
    }

    @Override
    public void setValue() {
        super.setValue();
        // Numbers are concatenated onto an empty string to turn them into text for the inputs.
        et_wyf.setText(""+info.getData().getTenementFee());
        et_zrf.setText(""+info.getData().getTransferPrice());
        tv_fkfs.setText(""+info.getData().getShopName());
        // Shows the business state name whose ID matches the listing; the loop stops at the first
        // match, and if none matches tv_czfs is left unchanged.
        for (int i=0;i<paramInfo.getData().getBusinessState().size();i++)
        {
            if(info.getData().getBusinessStateType()==paramInfo.getData().getBusinessState().get(i).getParamID())
            {
                tv_czfs.setText(paramInfo.getData().getBusinessState().get(i).getParamName());
                break;
            }
        }
        tv_sbyq.setText(info.getData().getPaymentWayName());
        tv_mbyt.setText(info.getData().getObjectFormatName());
    }

    @Override
    public void WheelDataValue() {
        //商铺类型
        if(MyUntils.SPLXList(paramInfo).size()>0)
        {
            initOneWheelView(mv_fkfs);
            mv_fkfs.setWheelData(MyUntils.SPLXList(paramInfo));
        }

        if(MyUntils.SPZTList(paramInfo).size()>0)
        {
            initOneWheelView(mv_czfs);
            mv_czfs.setWheelData(MyUntils.SPZTList(paramInfo));
        }
        //付款方式
        if(MyUntils.FKFSList(paramInfo).size()>0)
        {
            initOneWheelView(mv_sbyq);
            mv_sbyq.setWheelData(MyUntils.FKFSList(paramInfo));
        }
        //装修
        if(MyUntils.ZXQKList(paramInfo).size()>0)
        {
            initOneWheelView(mv_zxlb);
            mv_zxlb.setWheelData(MyUntils.ZXQKList(paramInfo));
        }
        //房源朝向
        if(MyUntils.FYCXList(paramInfo).size()>0)
        {
            initOneWheelView(mv_fycx);
            mv_fycx.setWheelData(MyUntils.FYCXList(paramInfo));

        }
        if(MyUntils.FCTGList(paramInfo).size()>0)
        {
            initOneWheelView(mv_fctg);
            mv_fctg.setWheelData(MyUntils.FCTGList(paramInfo));

        }
    }

    /**
     * Builds three tag groups from paramInfo: business formats, facilities and labels, each option
     * copied into an IdNameInfo of ID and name. The adapters are kept in fields because
     * LoctionSelecte hands them to SelectePos, so the groups need to be built before
     * LoctionSelecte runs.
     */
    @Override
    public void setCheckValue(CZFHouseParamInfo paramInfo) {
        List<IdNameInfo> mbytList=new ArrayList<>();
        for (int i = 0; i< paramInfo.getData().getObjectFormat().size(); i++) {
            IdNameInfo info=new IdNameInfo();
            info.setId(paramInfo.getData().getObjectFormat().get(i).getObjectFormatID());
            info.setName(paramInfo.getData().getObjectFormat().get(i).getObjectFormatName());
            mbytList.add(info);
        }
        mbytAdapter=new CheckBoxAdapter(mbytList,this);
        fl_mbyt.setAdapter(mbytAdapter);

        List<IdNameInfo> ptssList=new ArrayList<>();
        for (int i = 0; i< paramInfo.getData().getPtss().size(); i++) {
            IdNameInfo info=new IdNameInfo();
            info.setId(paramInfo.getData().getPtss().get(i).getPtssid());
            info.setName(paramInfo.getData().getPtss().get(i).getPtssname());
            ptssList.add(info);
        }
        ptssAdapter=new CheckBoxAdapter(ptssList,this);
        fl_ptss.setAdapter(ptssAdapter);

        List<IdNameInfo> tsList=new ArrayList<>();
        for (int i = 0; i< paramInfo.getData().getLabel().size(); i++) {
            IdNameInfo info=new IdNameInfo();
            info.setId(paramInfo.getData().getLabel().get(i).getCzflableid());
            info.setName(paramInfo.getData().getLabel().get(i).getLablename());
            tsList.add(info);
        }
        tsbqAdapter=new CheckBoxAdapter(tsList,this);
        fl_tsbq.setAdapter(tsbqAdapter);
    }

    /**
     * Moves each wheel to the index of the option whose ID equals the listing's saved ID; if none
     * matches, the wheel keeps its current position. The first three loops do not break, so with
     * duplicate IDs the last match wins, while the decoration and orientation loops stop at the
     * first.
     */
    @Override
    public void LoctionSelecte() {
        for (int i=0;i<paramInfo.getData().getShopType().size();i++)
        {
            if(info.getData().getShopType()==paramInfo.getData().getShopType().get(i).getSptypesID())
            {
                mv_fkfs.setSelection(i);
            }
        }
        for (int i=0;i<paramInfo.getData().getBusinessState().size();i++)
        {
            if(info.getData().getBusinessStateType()==paramInfo.getData().getBusinessState().get(i).getParamID())
            {
                mv_czfs.setSelection(i);
            }
        }
        for (int i=0;i<paramInfo.getData().getPaymentWay().size();i++)
        {
            if(info.getData().getPaymentWay()==paramInfo.getData().getPaymentWay().get(i).getParamID())
            {
                mv_sbyq.setSelection(i);
            }
        }
        for (int i=0;i<paramInfo.getData().getZxType().size();i++)
        {
            if(info.getData().getZXType()==paramInfo.getData().getZxType().get(i).getZxtypeid())
            {
                mv_zxlb.setSelection(i);
                break;
            }
        }
        for (int i=0;i<paramInfo.getData().getCxType().size();i++)
        {
            if(info.getData().getOrientationType()==paramInfo.getData().getCxType().get(i).getCxtypeid())
            {
                mv_fycx.setSelection(i);
                break;
            }
        }

        // Restores checked tags for business format, facilities and labels from the listing's
        // saved IDs, using the adapters created in setCheckValue.
        SelectePos(info.getData().getObjectFormatID(),mbytAdapter,"mbyt");
        SelectePos(info.getData().getPTSSID(),ptssAdapter,"ptss");
        SelectePos(info.getData().getLabelID(),tsbqAdapter,"tsbq");
    }
    /**
     * Checks fields in form order and returns false at the first failure, with a toast naming the
     * missing field; true means the form may be submitted.
     */
    @Override
    public boolean OKFinsh() {
        if (MyUntils.isEmpty(text_house_name))
        {
            JUtils.Toast("请输入商铺名字");
            return false;
        }
        // RentalPrice, Area and floor return true when the input is rejected, so true here aborts;
        // no toast is raised in this method for these three.
        if(MyUntils.RentalPrice(et_all_price))
        {
            return false;
        }
        if(MyUntils.Area(et_czmj))
        {
            return false;
        }
        if(MyUntils.isEmpty(et_floor))
        {
            JUtils.Toast("请输入楼层");
            return false;
        }

        if (MyUntils.isEmpty(et_all_floor))
        {
            JUtils.Toast("请输入总楼层");
            return false;
        }

        if (MyUntils.floor(et_floor,et_all_floor))
        {
            return false;
        }

        if (MyUntils.isEmpty(tv_fkfs))
        {
            JUtils.Toast("请选择商铺类型");
            return false;
        }

        if (MyUntils.isEmpty(tv_czfs))
        {
            JUtils.Toast("请选择商铺状态");
            return false;
        }

        if (MyUntils.isEmpty(tv_sbyq))
        {
            JUtils.Toast("请选择付款方式");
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
        // Property fee is optional; only a filled value is checked, e.g. 100 passes and 100.5
        // fails. The transfer fee is not validated.
        if(!TextUtils.isEmpty(et_wyf.getText().toString()))
        {
            if(MyUntils.getDouble(et_wyf.getText().toString())>100)
            {
                JUtils.Toast("物业费不得高于100");
                return false;
            }
        }

        return true;
    }

    /**
     * Copies shop-specific choices into reInfo. Each wheel's selection is an index into the
     * matching paramInfo list, read only when that list is non-empty so an empty list is never
     * indexed.
     */
    @Override
    public void differentWight() {
        if( paramInfo.getData().getShopType().size()>0)
        {
            reInfo.setShopName(paramInfo.getData().getShopType().get(mv_fkfs.getSelection()).getSpTypesName());
            reInfo.setShopType(paramInfo.getData().getShopType().get(mv_fkfs.getSelection()).getSptypesID());
        }

        if( paramInfo.getData().getBusinessState().size()>0)
        {
            reInfo.setBusinessStateType(paramInfo.getData().getBusinessState().get(mv_czfs.getSelection()).getParamID());
        }

        if( paramInfo.getData().getPaymentWay().size()>0)
        {
            reInfo.setPaymentWay(paramInfo.getData().getPaymentWay().get(mv_sbyq.getSelection()).getParamID());
        }
        reInfo.setTenementFee(MyUntils.getDouble(et_wyf.getText().toString().trim()));
        reInfo.setTransferPrice(MyUntils.getDouble(et_zrf.getText().toString().trim()));
        // Transfer state is 1 when the transfer fee parses to 0 and 0 otherwise, e.g. "0" gives 1
        // and "5000" gives 0.
        if(reInfo.getTransferPrice()==0)
        {
            reInfo.setTransferState(1);
        }
        else
        {
            reInfo.setTransferState(0);
        }

        // Only the business format group is read back here.
        getCheckValue(fl_mbyt.getSelectedList(),"mbyt");
        reInfo.setFloorNumber( MyUntils.getInt(et_floor.getText().toString()));
        reInfo.setSumFloorNumber(MyUntils.getInt(et_all_floor.getText().toString()));
    }
    @Override
    public int getViewId() {
        return R.layout.activity_rental_shop_basic_info;
    }
}
