/*
 * Stand-in for the map SDK, which cannot be had here (see README): a marker on the map.
 */
package com.zentatec.ngx.map;

import com.zentatec.ngx.SKCoordinate;

public class SKAnnotation {

	private final int uniqueID;
	private SKCoordinate location;

	public SKAnnotation(int uniqueID) {
		this.uniqueID = uniqueID;
	}

	public int getUniqueID() {
		return uniqueID;
	}

	public SKCoordinate getLocation() {
		return location;
	}

	public void setLocation(SKCoordinate location) {
		this.location = location;
	}

	/** The plain renderer draws no annotation views. */
	public void setAnnotationView(SKAnnotationView annotationView) {
	}

	/** The built-in marker image; the plain renderer draws none. */
	public void setAnnotationType(int annotationType) {
	}

	/** The plain renderer shows annotations at every zoom level. */
	public void setMininumZoomLevel(int zoomLevel) {
	}
}
