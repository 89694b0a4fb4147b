/*
 * Shows one property on a Baidu map at coordinates passed in the intent. It places a marker and an
 * info window with the name and address, centres the map at zoom 15, and offers a button that
 * re-centres it. onCreate reads every extra before calling initView, because initView builds the
 * LatLng from lat and lng. initView stores point and mBaiduMap, and onClick reuses both later.
 */
package com.mivivia.activitynew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.mivivia.R;
import com.mivivia.activity.BaseActivity;
import com.mivivia.utils.MyActivityManager;

public class MapActivity extends BaseActivity implements View.OnClickListener {

	private BMapManager mapManager;
	private ImageView image_adress;
	private LatLng point ;
	private BitmapDescriptor bitmap ;
	private double lng;
	private double lat;
	private BaiduMap mBaiduMap;
	private TextView tv_bar;
	private TextureMapView mMapView;
	private String name;//楼盘名字
	private String address;//楼盘地址
	private GeoCoder mSearch = null;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		MyActivityManager.getActivityStack();
		// Missing coordinates default to -1; initView uses whatever values arrive here without
		// further checks.
		lat = getIntent().getDoubleExtra("lat", -1);
		lng = getIntent().getDoubleExtra("lng", -1);
		name = getIntent().getStringExtra("name");
		address = getIntent().getStringExtra("address");
		initView();

	}

	private void initView() {
	
		image_adress = (ImageView) findViewById(R.id.image_adress);
		image_adress.setOnClickListener(this);
		tv_bar = (TextView) findViewById(R.id.tv_top);
		tv_bar.setText("位置");
		
		mMapView = (TextureMapView) findViewById(R.id.bmapView);
		// LatLng takes latitude first, then longitude.
		point = new LatLng(lat,lng);
		bitmap = BitmapDescriptorFactory
				.fromResource(R.mipmap.mapmark);
		MarkerOptions option = new MarkerOptions()
				.position(point)
				.icon(bitmap);
			
		// The centre and the zoom are built as two separate updates and applied one after the
		// other below.
		MapStatusUpdate msu0 = MapStatusUpdateFactory.newLatLng(point);
		//更新级别
		MapStatusUpdate msu1 = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().zoom(15).build());
	
		mBaiduMap = mMapView.getMap();
		//移除地图的一个默认子视图
		mMapView.removeViewAt(1);
		//隐藏缩放控件
		mMapView.showZoomControls(false);
		//设置地图缩放级别范围
		mBaiduMap.setMaxAndMinZoomLevel(18, 3);
		//设置地图中央点
		mBaiduMap.setMapStatus(msu0);
		//设置地图缩放级别
		mBaiduMap.setMapStatus(msu1);

		mBaiduMap.addOverlay(option);
		
		
		//marker的弹出窗口
		
		View view = LayoutInflater.from(this).inflate(
				R.layout.map_infowindow, null);
		
		TextView tv_name = (TextView) view.findViewById(R.id.text1);
		
		// Java string concatenation turns a null name or address into the text "null".
		tv_name.setText(name + "\n" + address);
		// The -80 is a vertical offset, so the window is drawn above the marker icon instead of
		// over it.
		InfoWindow mInfoWindow = new InfoWindow(view, point,-80);
		mBaiduMap.showInfoWindow(mInfoWindow);
		 
		 
	}

	

	/**
	 * Only image_adress is given this listener, so each click undoes any pan or zoom and returns
	 * to the property point at zoom 15.
	 */
	@Override
	public void onClick(View v) {
		//回到中心点
		MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(15).build());
		mBaiduMap.setMapStatus(u);
		
	}

	
}
