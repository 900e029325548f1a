/*
 * Stand-in for the map SDK, which cannot be had here (see README): map data versions. The
 * resources ship with the app and no server offers new versions, so the listener is never told.
 */
package com.zentatec.ngx.versioning;

public class SKVersioningManager {

	private static final SKVersioningManager INSTANCE = new SKVersioningManager();

	public static SKVersioningManager getInstance() {
		return INSTANCE;
	}

	public void setMapUpdateListener(SKMapUpdateListener listener) {
	}
}
