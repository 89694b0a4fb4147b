/*
 * Fetches the floor plans of the building given by the BuildingID extra, lists them and opens
 * NewHouseTypeImg with the tapped plan's image URL. A loading indicator is shown before the
 * request and closed on both success and failure. The list and its click listener are set up only
 * when the parsed response holds a non-null list, so a tap always finds an adapter in place.
 */
package com.mivivia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldetix.agent.adapter.NewHouseTypeAdapter2;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.model.GetMoreHuXing;
import com.veldetix.agent.widget.AppLoading;

public class NewHouseType extends Activity {
  MainHttp http = new MainHttp();
  
  NewHouseTypeAdapter2 adapter;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_listview);
    TextView title = (TextView) findViewById(R.id.title);
    title.setText("楼盘户型");
    getList();
  }

  public void getList() {
    AppLoading.show(this);

    // Falls back to building 1 when the extra is missing.
    int BuildingID = getIntent().getIntExtra("BuildingID", 1);
    http.GetMoreHuXing(BuildingID, new ResponseHandler() {

      @Override
      public void onSuccess(String data) {
        AppLoading.close();
        Gson gson = new Gson();
        GetMoreHuXing model =
            gson.fromJson(data, new TypeToken<GetMoreHuXing>() {}.getType());
        if (model.list != null){
          ListView listview = (ListView) findViewById(R.id.listview);
          adapter = new NewHouseTypeAdapter2(NewHouseType.this, model.list);
          listview.setAdapter(adapter);
          listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
              Intent i = new Intent(getApplicationContext(),NewHouseTypeImg.class);
              // Reads the URL from the adapter's HuXingList at the tapped position and passes it
              // as the only extra.
              i.putExtra("HuXingImageUrl", adapter.HuXingList.get(position).HuXingImageUrl);
              startActivity(i);
            }
          });
        }
      }

      @Override
      public void onFailure(String data) {
        AppLoading.close();
      }
    });
  }
}
