/*
 * Stand-in for the map SDK, which cannot be had here (see README): a calculated route: its
 * id, length in metres, estimated time in seconds, the names it passes and its two ends.
 */
package com.zentatec.ngx.routing;

import com.zentatec.ngx.SKCoordinate;

public class SKRouteInfo {

	private final int routeID;
	private final int distance;
	private final int estimatedTime;
	private final String[] routeSummary;
	final SKCoordinate start;
	final SKCoordinate destination;

	SKRouteInfo(int routeID, int distance, int estimatedTime, String[] routeSummary,
			SKCoordinate start, SKCoordinate destination) {
		this.routeID = routeID;
		this.distance = distance;
		this.estimatedTime = estimatedTime;
		this.routeSummary = routeSummary;
		this.start = start;
		this.destination = destination;
	}

	public int getRouteID() {
		return routeID;
	}

	public int getDistance() {
		return distance;
	}

	public int getEstimatedTime() {
		return estimatedTime;
	}

	public String[] getRouteSummary() {
		return routeSummary;
	}

	@Override
	public String toString() {
		return "route " + routeID + ": " + distance + " m, " + estimatedTime + " s";
	}
}
