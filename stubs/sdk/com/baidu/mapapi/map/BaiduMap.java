// Stand-in for the Baidu Map SDK's map controller, for tests and local runs; not the vendor's code. It renders
// nothing and keeps the last value of each setting.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public MyLocationConfiguration locationConfiguration;
	public boolean myLocationEnabled;
	public MyLocationData locationData;
	public MapStatusUpdate mapStatus;

	/** (sic: the SDK's spelling, as the callers write it) */
	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		locationConfiguration = configuration;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
	}

	public void animateMapStatus(MapStatusUpdate update) {
		mapStatus = update;
	}
}
