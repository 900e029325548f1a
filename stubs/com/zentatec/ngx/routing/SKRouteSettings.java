/*
 * Stand-in for the map SDK, which cannot be had here (see README): what a route is asked for.
 * Each route mode has the average speed, in metres per second, that the router times it with.
 */
package com.zentatec.ngx.routing;

import com.zentatec.ngx.SKCoordinate;

public class SKRouteSettings {

	public enum SKRouteMode {
		CAR_FASTEST(13.9), EFFICIENT(11.1), BICYCLE_FASTEST(4.2), PEDESTRIAN(1.4);

		final double metresPerSecond;

		SKRouteMode(double metresPerSecond) {
			this.metresPerSecond = metresPerSecond;
		}
	}

	private SKCoordinate startCoordinate;
	private SKCoordinate destinationCoordinate;
	private SKRouteMode routeMode = SKRouteMode.CAR_FASTEST;

	public void setStartCoordinate(SKCoordinate startCoordinate) {
		this.startCoordinate = startCoordinate;
	}

	public void setDestinationCoordinate(SKCoordinate destinationCoordinate) {
		this.destinationCoordinate = destinationCoordinate;
	}

	public void setRouteMode(SKRouteMode routeMode) {
		this.routeMode = routeMode;
	}

	/** The straight-line router gives one route, whatever the number asked for. */
	public void setNoOfRoutes(int noOfRoutes) {
	}

	/** The plain renderer draws no route line. */
	public void setRouteExposed(boolean routeExposed) {
	}

	SKCoordinate getStartCoordinate() {
		return startCoordinate;
	}

	SKCoordinate getDestinationCoordinate() {
		return destinationCoordinate;
	}

	SKRouteMode getRouteMode() {
		return routeMode;
	}
}
