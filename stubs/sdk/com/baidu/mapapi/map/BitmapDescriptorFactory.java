// Stand-in for the Baidu Map SDK's marker image factory, for tests and local runs; not the vendor's code.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
