/*
 * Stand-in for the maps library, which cannot be had here (see README): a marker's options. The
 * app draws on its own map, so no marker is ever made from them.
 */
package com.google.android.gms.maps.model;

public class MarkerOptions {

	/** Sets the position. */
	public MarkerOptions position(LatLng position) {
		// Drops the position, which the library's options keep.
		return this;
	}

	/** Sets the title. */
	public MarkerOptions title(String title) {
		return this;
	}
}
