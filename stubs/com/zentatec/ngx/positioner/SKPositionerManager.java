/*
 * Stand-in for the map SDK, which cannot be had here (see README): keeps the latest position
 * that the app reports, for the map to centre on.
 */
package com.zentatec.ngx.positioner;

public class SKPositionerManager {

	private static final SKPositionerManager INSTANCE = new SKPositionerManager();

	private SKPosition currentPosition;

	public static SKPositionerManager getInstance() {
		return INSTANCE;
	}

	public void reportNewGPSPosition(SKPosition position) {
		currentPosition = position;
	}

	public SKPosition getCurrentGPSPosition() {
		return currentPosition;
	}
}
