/*
 * Stand-in for the map SDK, which cannot be had here (see README): positioning, handed on to
 * Android's LocationManager. Each fix reaches the listener as an SKPosition.
 */
package com.zentatec.ngx.positioner;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.zentatec.ngx.SKCoordinate;

public class SKCurrentPositionProvider implements LocationListener {

	private final LocationManager locationManager;
	private SKCurrentPositionListener listener;

	public SKCurrentPositionProvider(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void setCurrentPositionListener(SKCurrentPositionListener listener) {
		this.listener = listener;
	}

	/**
	 * Asks for every fix of the GPS and of the network provider, each when its flag is set. The
	 * last flag is not used by this stand-in.
	 */
	public void requestLocationUpdates(boolean useGps, boolean useNetwork, boolean flag) {
		if (useGps) {
			request(LocationManager.GPS_PROVIDER, 0, 0);
		}
		if (useNetwork) {
			request(LocationManager.NETWORK_PROVIDER, 0, 0);
		}
	}

	/**
	 * Asks the device's GPS and network providers for fixes at most every minTime milliseconds
	 * and minDistance metres. The last flag is not used by this stand-in.
	 */
	public void requestLocationUpdates(long minTime, float minDistance, boolean flag) {
		for (String provider : new String[] { LocationManager.GPS_PROVIDER,
				LocationManager.NETWORK_PROVIDER }) {
			if (locationManager.getAllProviders().contains(provider)) {
				request(provider, minTime, minDistance);
			}
		}
	}

	private void request(String provider, long minTime, float minDistance) {
		locationManager.requestLocationUpdates(provider, minTime, minDistance, this,
				Looper.getMainLooper());
	}

	public void stopLocationUpdates() {
		locationManager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		if (listener != null) {
			listener.onCurrentPositionUpdate(new SKPosition(new SKCoordinate(
					location.getLongitude(), location.getLatitude())));
		}
	}
}
