/*
 * Stand-in for the map SDK, which cannot be had here (see README): a position fix.
 */
package com.zentatec.ngx.positioner;

import com.zentatec.ngx.SKCoordinate;

public class SKPosition {

	private final SKCoordinate coordinate;

	public SKPosition(SKCoordinate coordinate) {
		this.coordinate = coordinate;
	}

	public SKCoordinate getCoordinate() {
		return coordinate;
	}
}
