/*
 * Stand-in for the map SDK, which cannot be had here (see README): a geographic point.
 */
package com.zentatec.ngx;

public class SKCoordinate {

	private final double longitude;
	private final double latitude;

	/** Longitude comes first. */
	public SKCoordinate(double longitude, double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	@Override
	public String toString() {
		return "[" + latitude + "," + longitude + "]";
	}
}
