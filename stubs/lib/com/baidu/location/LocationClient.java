// Stand-in for Baidu LocationClient (a device service SDK): hands on to Android's LocationManager and
// Geocoder, and delivers each fix to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes fixes from the device's GPS and network providers whatever location mode is set, and keeps
 * requesting updates at least every second even when the scan span is under 1000 ms, where Baidu's
 * client locates only once; when no geocoder answers, the address is the coordinates as "lat,lng"
 * text.
 */
public class LocationClient implements LocationListener {
	private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	// The newest last known fix first, then updates at the scan span
	public void start() {
		if (started) {
			return;
		}
		started = true;
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		for (String provider : PROVIDERS) {
			try {
				Location last = lm.getLastKnownLocation(provider);
				if (last != null && (best == null || last.getTime() > best.getTime())) {
					best = last;
				}
				lm.requestLocationUpdates(provider, Math.max(option.scanSpan, 1000), 0, this, Looper.getMainLooper());
			} catch (RuntimeException e) {
				// no such provider, or no location permission
			}
		}
		if (best != null) {
			final Location fix = best;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					onLocationChanged(fix);
				}
			});
		}
	}

	public void stop() {
		started = false;
		((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location fix) {
		if (!started) {
			return;
		}
		BDLocation location = new BDLocation(fix.getLatitude(), fix.getLongitude(),
				option.needAddress ? address(fix) : null);
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}

	@SuppressWarnings("deprecation")
	private String address(Location fix) {
		if (Geocoder.isPresent()) {
			try {
				List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
				if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
					return found.get(0).getAddressLine(0);
				}
			} catch (Exception e) {
				// no geocoder service: fall back to the coordinates
			}
		}
		return fix.getLatitude() + "," + fix.getLongitude();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
