/*
 * Stand-in for the map SDK, which cannot be had here (see README): one step of a route: what
 * to do, where, and the distance (metres) and time (seconds) from the route's start to it.
 */
package com.zentatec.ngx.routing;

import com.zentatec.ngx.SKCoordinate;

public class SKRouteAdvice {

	private final String adviceInstruction;
	private final SKCoordinate advicePosition;
	private final int distanceToAdvice;
	private final int timeToAdvice;

	SKRouteAdvice(String adviceInstruction, SKCoordinate advicePosition, int distanceToAdvice,
			int timeToAdvice) {
		this.adviceInstruction = adviceInstruction;
		this.advicePosition = advicePosition;
		this.distanceToAdvice = distanceToAdvice;
		this.timeToAdvice = timeToAdvice;
	}

	public String getAdviceInstruction() {
		return adviceInstruction;
	}

	public SKCoordinate getAdvicePosition() {
		return advicePosition;
	}

	public int getDistanceToAdvice() {
		return distanceToAdvice;
	}

	public int getTimeToAdvice() {
		return timeToAdvice;
	}

	@Override
	public String toString() {
		return adviceInstruction + " at " + advicePosition;
	}
}
