/*
 * Stand-in for the map SDK, which cannot be had here (see README): told of each position fix.
 */
package com.zentatec.ngx.positioner;

public interface SKCurrentPositionListener {

	void onCurrentPositionUpdate(SKPosition currentPosition);
}
