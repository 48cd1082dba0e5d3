// Stand-in for the Baidu Location SDK's client, for tests and local runs; not the vendor's code. Each start()
// reports, once, the position Android's LocationManager last knew (GPS, else network, else passive) to the
// registered listeners on the main thread; with no known position it reports nothing.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The Baidu SDK computes positions through its own positioning service and reports a failure as a
 * location carrying an error type; this stub never calls back without a cached Android position.
 */
public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void stop() {
		started = false;
	}

	public void start() {
		started = true;
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location known = null;
		try {
			for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
					LocationManager.PASSIVE_PROVIDER })
				if (known == null)
					known = manager.getLastKnownLocation(provider);
		} catch (SecurityException e) {
			// No location permission: no position is known.
		}
		if (known == null)
			return;
		final BDLocation location = new BDLocation(known);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (started)
					for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
						listener.onReceiveLocation(location);
			}
		});
	}
}
