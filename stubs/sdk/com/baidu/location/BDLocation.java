// Stand-in for the Baidu Location SDK's location result, for tests and local runs; not the vendor's code. It wraps
// an android.location.Location; there is no reverse geocoding, so address and city are null.
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

public class BDLocation {
	/** getLocType() values: a GPS fix, or one from any other provider. */
	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;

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

	public String getAddrStr() {
		return null;
	}

	public String getCity() {
		return null;
	}

	public int getLocType() {
		return LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
	}
}
