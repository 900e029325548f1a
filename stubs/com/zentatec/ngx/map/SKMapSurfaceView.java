/*
 * Stand-in for the map SDK, which cannot be had here (see README): the map view. It draws no map,
 * only a plain background; it keeps the centre, zoom and annotations that the app sets, turns a
 * long press into the listener's onLongPress, and turns screen points into coordinates with a Web
 * Mercator projection of its centre and zoom.
 */
package com.zentatec.ngx.map;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zentatec.ngx.SKCoordinate;
import com.zentatec.ngx.positioner.SKPosition;
import com.zentatec.ngx.positioner.SKPositionerManager;

import java.util.ArrayList;
import java.util.List;

public class SKMapSurfaceView extends View {

	public static boolean preserveGLContext = true;

	/** Pixels of the whole world at zoom level 0. */
	private static final double TILE_SIZE = 256;

	private final SKMapSettings mapSettings = new SKMapSettings();
	private final List<SKAnnotation> annotations = new ArrayList<>();
	private final GestureDetector gestureDetector;
	private SKCoordinate mapCenter = new SKCoordinate(0, 0);
	private float zoomLevel = 2;

	SKMapSurfaceView(Context context, final SKMapSurfaceListener listener) {
		super(context);
		setBackgroundColor(0xFFEDEAE2);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent event) {
				return true;
			}

			@Override
			public void onLongPress(MotionEvent event) {
				listener.onLongPress(new SKScreenPoint(event.getX(), event.getY()));
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	public SKMapSettings getMapSettings() {
		return mapSettings;
	}

	public List<SKAnnotation> getAnnotations() {
		return annotations;
	}

	public void addAnnotation(SKAnnotation annotation, int animationType) {
		annotations.add(annotation);
	}

	public void deleteAllAnnotationsAndCustomPOIs() {
		annotations.clear();
	}

	public SKCoordinate getMapCenter() {
		return mapCenter;
	}

	public float getZoomLevel() {
		return zoomLevel;
	}

	public void centerMapOnPositionSmooth(SKCoordinate coordinate, int durationMillis) {
		mapCenter = coordinate;
	}

	/** Centres on the position last reported to SKPositionerManager, if any, at that zoom. */
	public void centerMapOnCurrentPositionSmooth(float zoom, int durationMillis) {
		SKPosition position = SKPositionerManager.getInstance().getCurrentGPSPosition();
		if (position != null) {
			mapCenter = position.getCoordinate();
		}
		zoomLevel = zoom;
	}

	public void setZoomSmooth(float zoom, int durationMillis) {
		zoomLevel = zoom;
	}

	/** The coordinate under a point of this view. */
	public SKCoordinate pointToCoordinate(SKScreenPoint point) {
		double worldSize = TILE_SIZE * Math.pow(2, zoomLevel);
		double centerX = (mapCenter.getLongitude() + 180) / 360 * worldSize;
		double latitude = Math.toRadians(mapCenter.getLatitude());
		double centerY = (1 - Math.log(Math.tan(latitude) + 1 / Math.cos(latitude)) / Math.PI) / 2
				* worldSize;
		double x = centerX + point.getX() - getWidth() / 2.0;
		double y = centerY + point.getY() - getHeight() / 2.0;
		double longitude = x / worldSize * 360 - 180;
		double pointLatitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
		return new SKCoordinate(longitude, pointLatitude);
	}
}
