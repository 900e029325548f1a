/*
 * Stand-in for the maps library, which cannot be had here (see README): a marker. The app draws on
 * its own map, so no marker is ever on one.
 */
package com.google.android.gms.maps.model;

/**
 * Its remove does nothing, unlike the library's.
 */
public class Marker {

	/** Removes the marker. */
	public void remove() {
	}
}
