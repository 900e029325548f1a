/*
 * Stand-in for the map SDK, which cannot be had here (see README): a point of a route.
 */
package com.zentatec.ngx.routing;

import com.zentatec.ngx.SKCoordinate;

public class SKExtendedRoutePosition {

	private final SKCoordinate coordinate;

	SKExtendedRoutePosition(SKCoordinate coordinate) {
		this.coordinate = coordinate;
	}

	@Override
	public String toString() {
		return "SKExtendedRoutePosition" + coordinate;
	}
}
