/*
 * Stand-in for the map SDK, which cannot be had here (see README): the SDK's
 * initialisation: the context and the map style that the maps start with.
 */
package com.zentatec.ngx;

import android.content.Context;

import com.zentatec.ngx.map.SKMapViewStyle;

public class SKMaps {

	public enum SKDistanceUnitType {
		DISTANCE_UNIT_KILOMETER_METERS
	}

	private static final SKMaps INSTANCE = new SKMaps();

	private Context context;
	private SKMapViewStyle mapStyle;

	public static SKMaps getInstance() {
		return INSTANCE;
	}

	public void initializeSKMaps(Context context, SKMapViewStyle mapStyle) {
		this.context = context.getApplicationContext();
		this.mapStyle = mapStyle;
	}

	public void destroySKMaps() {
		context = null;
		mapStyle = null;
	}

	public Context getContext() {
		return context;
	}

	public SKMapViewStyle getMapStyle() {
		return mapStyle;
	}
}
