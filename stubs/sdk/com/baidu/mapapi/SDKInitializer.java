// Stand-in for the Baidu Map SDK's initializer, for tests and local runs; not the vendor's code.
package com.baidu.mapapi;

import android.content.Context;

/**
 * The body is empty here, while the Baidu Map SDK requires this call before any MapView is
 * created.
 */
public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
