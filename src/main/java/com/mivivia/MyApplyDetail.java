/*
 * Shows one apply record. The type from the intent relabels the time and price fields. The record
 * fetched by ApplyID is parsed with Gson into model and written into the views by initData, which
 * runs only from the request's success callback, after model is set.
 */
package com.mivivia;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.model.GetApplyDetail;

public class MyApplyDetail extends BaseActivity{

    MainHttp http = new MainHttp();
    int ApplyID;
    int ApplyType;
    GetApplyDetail model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_apply_detail);

        ApplyType = getIntent().getIntExtra("ApplyType",0);
        // Type 0 has no amount, so its price row is hidden. Types 1 to 3 only change the two
        // labels, and any other value leaves the layout's own text.
        switch (ApplyType){
            case 0:
                ((TextView)findViewById(R.id.time)).setText("带看时间");
                ((RelativeLayout)findViewById(R.id.priceLayout)).setVisibility(View.GONE);
                break;
            case 1:
                ((TextView)findViewById(R.id.time)).setText("认筹时间");
                ((TextView)findViewById(R.id.price)).setText("认筹金额");
                break;
            case 2:
                ((TextView)findViewById(R.id.time)).setText("下定时间");
                ((TextView)findViewById(R.id.price)).setText("下定金额");
                break;
            case 3:
                ((TextView)findViewById(R.id.time)).setText("成交时间");
                ((TextView)findViewById(R.id.price)).setText("成交金额");
                break;
        }



        // Defaults to 0 when the intent carries no ApplyID.
        ApplyID = getIntent().getIntExtra("ApplyID", 0);

        GetApplyDetail();
    }

    public void GetApplyDetail(){
        http.GetApplyDetail(ApplyID, new ResponseHandler() {
            @Override
            public void onSuccess(String content) {

                // Gson maps the response's fields onto GetApplyDetail by name.
                model = new Gson().fromJson(content, new TypeToken<GetApplyDetail>(){}.getType());
                initData();
            }

            // On failure the views keep the layout's defaults.
            @Override
            public void onFailure(String reason) {

            }
        });
    }

    public void initData(){
        ((TextView)findViewById(R.id.CustomerName)).setText(model.CustomerName);

        ((TextView)findViewById(R.id.Mobile)).setText(model.Mobile);

        ((TextView)findViewById(R.id.BuildingName)).setText(model.BuildingName);

        ((TextView)findViewById(R.id.ApplePrice)).setText(model.ApplyPrice+" 万元");


        // ApplyTime is read as year/month/day, a space, then hour:minute:second. The year and
        // seconds are dropped, so "YYYY/MM/DD hh:mm:ss" shows as "MM-DD hh:mm".
        String time = model.ApplyTime;
        // A value with no space, fewer than two slashes or no colon makes one of these index reads
        // throw.
        String[] array = time.split(" ");
        String date = array[0];
        String _time = array[1];
        String[] timeArray = date.split("/");
        String day = timeArray[1]+"-"+timeArray[2];
        String hour = _time.split(":")[0]+":"+_time.split(":")[1];

        ((TextView)findViewById(R.id.ApplyTime)).setText(day+" "+hour);

    }

}
