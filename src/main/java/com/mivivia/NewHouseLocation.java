/*
 * Centres a Baidu map at zoom 15 on one point from the intent and marks it with the mapmark icon.
 * The TextureMapView is kept in a field so that onResume, onPause and onDestroy can each pass
 * their lifecycle step on to it, which the map view needs to run and release its resources.
 */
package com.mivivia;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;

/**
 * 楼盘位置: a marker on the project's point, from the "XBaidu" (longitude) and "YBaidu" (latitude)
 * extras.
 */
public class NewHouseLocation extends BaseActivity {
	TextureMapView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newhouse_location);
		// LatLng takes latitude first, hence YBaidu before XBaidu; a missing extra gives 0.
		LatLng point = new LatLng(getIntent().getDoubleExtra("YBaidu", 0), getIntent().getDoubleExtra("XBaidu", 0));
		mapView = (TextureMapView) findViewById(R.id.mapview);
		BaiduMap map = mapView.getMap();
		map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(15).build()));
		map.addOverlay(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.mipmap.mapmark)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
}
