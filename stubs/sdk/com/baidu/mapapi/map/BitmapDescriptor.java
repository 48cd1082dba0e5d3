// Stand-in for the Baidu Map SDK's marker image handle, for tests and local runs; not the vendor's code.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	public final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
