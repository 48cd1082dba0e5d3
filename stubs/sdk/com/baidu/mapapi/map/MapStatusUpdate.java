// Stand-in for the Baidu Map SDK's map status change, for tests and local runs; not the vendor's code.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	public final LatLng target;

	MapStatusUpdate(LatLng target) {
		this.target = target;
	}
}
