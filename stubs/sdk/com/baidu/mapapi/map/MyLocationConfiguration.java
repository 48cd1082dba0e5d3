// Stand-in for the Baidu Map SDK's my-location layer settings, for tests and local runs; not the vendor's code.
package com.baidu.mapapi.map;

/**
 * LocationMode has only NORMAL here; the Baidu SDK also offers FOLLOWING and COMPASS.
 */
public class MyLocationConfiguration {
	public enum LocationMode {
		NORMAL
	}

	public final LocationMode mode;
	public final boolean directionEnabled;
	public final BitmapDescriptor marker;

	public MyLocationConfiguration(LocationMode mode, boolean directionEnabled, BitmapDescriptor marker) {
		this.mode = mode;
		this.directionEnabled = directionEnabled;
		this.marker = marker;
	}
}
