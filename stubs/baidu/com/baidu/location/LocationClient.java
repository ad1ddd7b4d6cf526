/*
 * Stand-in for the Baidu location SDK's LocationClient. Location is a device service, so the
 * client hands on to Android's LocationManager (GPS and network providers) for the fix and to
 * Geocoder for its city. start() delivers the newest last known fix of the enabled providers and
 * then each update, every one on the main thread, until stop(). Coordinates are passed on as the
 * device gives them.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER,
			LocationManager.NETWORK_PROVIDER };

	private final LocationManager locationManager;
	private final Geocoder geocoder;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final LocationListener updates = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}
	};

	public LocationClient(Context context) {
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.geocoder = new Geocoder(context);
	}

	/** Test hook: the Geocoder that names the city of each fix (a test can feed it addresses). */
	public Geocoder getGeocoder() {
		return geocoder;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		Location newest = null;
		List<String> present = locationManager.getAllProviders();
		for (String provider : PROVIDERS) {
			if (!present.contains(provider)) {
				continue;
			}
			try {
				if (locationManager.isProviderEnabled(provider)) {
					Location last = locationManager.getLastKnownLocation(provider);
					if (last != null && (newest == null || last.getTime() > newest.getTime())) {
						newest = last;
					}
				}
				// The scan span goes straight to requestLocationUpdates as the minimum time, so a
				// span of 0 keeps updates coming until stop(); the Baidu SDK instead locates only
				// once when the span is below 1000 ms.
				locationManager.requestLocationUpdates(provider, option.scanSpan, 0, updates,
						Looper.getMainLooper());
			} catch (SecurityException e) {
				Log.w("LocationClient", "no location permission for " + provider, e);
			}
		}
		if (newest != null) {
			final Location fix = newest;
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					deliver(fix);
				}
			});
		}
	}

	public void stop() {
		started = false;
		locationManager.removeUpdates(updates);
	}

	private void deliver(Location location) {
		if (!started) {
			return;
		}
		String city = option.isNeedAddress ? cityOf(location) : null;
		BDLocation bdLocation = new BDLocation(location.getLatitude(), location.getLongitude(), city);
		for (BDLocationListener listener : listeners) {
			listener.onReceiveLocation(bdLocation);
		}
	}

	/** The locality of the first address the Geocoder gives, or null. */
	private String cityOf(Location location) {
		try {
			List<Address> addresses = geocoder.getFromLocation(location.getLatitude(),
					location.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty()) {
				return addresses.get(0).getLocality();
			}
		} catch (IOException e) {
			Log.w("LocationClient", "geocoder failed", e);
		}
		return null;
	}
}
