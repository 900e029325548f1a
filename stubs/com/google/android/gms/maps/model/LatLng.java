/*
 * Stand-in for the maps library, which cannot be had here (see README): a point, a = latitude and
 * b = longitude.
 */
package com.google.android.gms.maps.model;

public class LatLng {

	public final double a;
	public final double b;

	public LatLng(double latitude, double longitude) {
		this.a = latitude;
		this.b = longitude;
	}

	@Override
	public String toString() {
		return "lat/lng: (" + a + "," + b + ")";
	}
}
