/*
 * Stand-in for the maps library, which cannot be had here (see README): a marker's options. The
 * app draws on its own map, so no marker is ever made from them.
 */
package com.google.android.gms.maps.model;

public class c {

	/** Sets the position. */
	public c a(LatLng position) {
		return this;
	}

	/** Sets the title. */
	public c a(String title) {
		return this;
	}
}
