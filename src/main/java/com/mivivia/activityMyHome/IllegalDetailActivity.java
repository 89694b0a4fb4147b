/*
 * Looks up one listing in a static list that an illegal-image fragment filled, then one flagged
 * image inside it, and shows both. onCreate picks the list by houseType, indexes it with superpos
 * and passes the listing and its pos-th image to setData. The static lists are read as they stand
 * when this screen opens, so the indices must match the fragment's list at that moment.
 */
package com.mivivia.activityMyHome;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.entity.IllegalInfo;
import com.mivivia.fragment.IllegalRentalsFragment;
import com.mivivia.fragment.IllegalResoldFragment;
import com.mivivia.utils.xUtilsImageUtils;

/**
 * 违规详情
 * Shows one flagged image with its listing, date and reasons. The listing is row "superpos" of
 * the list the fragment of "houseType" loaded (1 resale, 0 rental), the image its entry "pos".
 */
public class IllegalDetailActivity extends BaseActivity {

    private TextView tv_top;
    private ImageView iv_illegal_image;
    private TextView tv_house_name;
    private TextView tv_house_code;
    private TextView tv_date;
    private TextView tv_reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illegal_detail);
        int superpos = getIntent().getIntExtra("superpos", 0);
        int pos = getIntent().getIntExtra("pos", 0);
        int houseType = getIntent().getIntExtra("houseType", 1);
        // Any houseType other than 1 reads the rental list; with no extras at all, image 0 of
        // resale row 0 shows.
        IllegalInfo.DataBean house = houseType == 1
                ? IllegalResoldFragment.resoldList.get(superpos)
                : IllegalRentalsFragment.rentList.get(superpos);
        // initView must run before setData, which writes to the views it finds.
        initView();
        setData(house, house.getIllegal().get(pos));
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        tv_top.setText("违规详情");
        iv_illegal_image = (ImageView) findViewById(R.id.iv_illegal_image);
        tv_house_name = (TextView) findViewById(R.id.tv_house_name);
        tv_house_code = (TextView) findViewById(R.id.tv_house_code);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
    }

    private void setData(IllegalInfo.DataBean house, IllegalInfo.DataBean.IllegalBean image) {
        xUtilsImageUtils.display(iv_illegal_image, image.getImageURL());
        tv_house_name.setText(house.getBuildingName());
        // The code follows a fixed 房源编号 label.
        tv_house_code.setText("房源编号：" + house.getHouseCode());
        tv_date.setText(image.getCreateDate());
        // One reason per line.
        if (image.getReason() != null) {
            // Reasons [a, b] show as "a" and "b" on two lines; a null list leaves whatever text
            // the layout gave.
            tv_reason.setText(TextUtils.join("\n", image.getReason()));
        }
    }
}
