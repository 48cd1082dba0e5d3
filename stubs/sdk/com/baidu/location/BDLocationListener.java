// Stand-in for the Baidu Location SDK's listener, for tests and local runs; not the vendor's code.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
