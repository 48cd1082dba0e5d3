/*
 * Shows a map centred on a latitude and longitude passed in the launch extras. When the location
 * client reports a fix, a location marker is drawn at the passed point, not at the device's own
 * coordinates. Only the accuracy radius comes from the fix.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.veltevan.bravelove.R;

public class LocActivity extends BaseActivity {

	private MapView mapView;
	private ImageView backImg;
	private double latitude3;
	private double longitude3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Read from the keys "lat" and "lon". Without extras both stay 0.0, so the map centres
			// on 0,0.
			latitude3 = bundle.getDouble("lat");
			longitude3 = bundle.getDouble("lon");
		}
		initLayout(R.layout.activity_loc_map, R.string.title_scan);
		// The location client is started after initLayout, and the update callback reads mapView.
		locationClient.start();
	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		backImg = (ImageView) findViewById(R.id.back_img);
		backImg.setOnClickListener(this);

		mapView = (MapView) findViewById(R.id.map);
	}

	@Override
	protected void setTitleResource(int titleResId) {
		super.setTitleResource(titleResId);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onLocationUpdated() {
		super.onLocationUpdated();
		BaiduMap mBaiduMap = mapView.getMap();
		BitmapDescriptor icon = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_marka);
		mBaiduMap
				.setMyLocationConfigeration(new MyLocationConfiguration(
						com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL,
						true, icon));
		if (location != null) {
			// 开启定位图层
			mBaiduMap.setMyLocationEnabled(true);
			// The marker uses latitude3 and longitude3 with the fix's radius as its accuracy. For
			// example, extras lat 31.2 and lon 121.4 put the marker at (31.2, 121.4) whatever the
			// device's position.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius()).direction(0)
					.latitude(latitude3).longitude(longitude3).build();
			mBaiduMap.setMyLocationData(locData);
		}
		// Runs even when location is null, so the map always moves to the passed point.
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(
				latitude3, longitude3)));
	}

}
