/*
 * Stand-in for the map SDK, which cannot be had here (see README): told of route
 * calculations.
 */
package com.zentatec.ngx.routing;

public interface SKRouteListener {

	enum SKRoutingErrorCode {
		SAME_START_AND_DESTINATION
	}

	void onRouteCalculationCompleted(SKRouteInfo routeInfo);

	void onRouteCalculationFailed(SKRoutingErrorCode errorCode);

	void onAllRoutesCompleted();

	void onServerLikeRouteCalculationCompleted(SKRouteJsonAnswer answer);

	void onOnlineRouteComputationHanging(int status);
}
