// Stand-in for the Baidu Location SDK's location result, for tests and local runs; not the vendor's code. It wraps
// an android.location.Location.
package com.baidu.location;

import android.location.Location;

/**
 * Keeps Android's WGS-84 coordinates, while the Baidu SDK reports its own GCJ-02 or BD-09
 * coordinates.
 */
public class BDLocation {
	private final Location location;

	public BDLocation(Location location) {
		this.location = location;
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	public float getRadius() {
		return location.getAccuracy();
	}
}
