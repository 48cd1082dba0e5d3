// Stand-in for the Baidu Location SDK's request options, for tests and local runs; not the vendor's code. The
// options are kept but change nothing: LocationClient reports the device's last known position.
package com.baidu.location;

public class LocationClientOption {
	public boolean openGps;
	public String coorType;
	public int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
