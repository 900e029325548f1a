/*
 * Stand-in for the map SDK, which cannot be had here (see README): the router. With no map data it
 * routes in a straight line: the great-circle distance from start to destination, timed at the
 * route mode's speed, with one advice at each end. The listener is told on the main thread.
 */
package com.zentatec.ngx.routing;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.zentatec.ngx.SKCoordinate;
import com.zentatec.ngx.SKMaps;
import com.zentatec.ngx.reversegeocode.SKReverseGeocoderManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SKRouteManager {

	private static final SKRouteManager INSTANCE = new SKRouteManager();
	private static final String[] COMPASS = { "north", "northeast", "east", "southeast", "south",
			"southwest", "west", "northwest" };

	private final Map<Integer, SKRouteInfo> routes = new HashMap<>();
	private SKRouteListener routeListener;
	private int lastRouteId;
	private int currentRouteId;

	public static SKRouteManager getInstance() {
		return INSTANCE;
	}

	public void setRouteListener(SKRouteListener routeListener) {
		this.routeListener = routeListener;
	}

	public void calculateRoute(SKRouteSettings settings) {
		final SKRouteListener listener = routeListener;
		final SKCoordinate start = settings.getStartCoordinate();
		final SKCoordinate destination = settings.getDestinationCoordinate();
		Handler mainHandler = new Handler(Looper.getMainLooper());
		if (start.getLatitude() == destination.getLatitude()
				&& start.getLongitude() == destination.getLongitude()) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onRouteCalculationFailed(
							SKRouteListener.SKRoutingErrorCode.SAME_START_AND_DESTINATION);
				}
			});
			return;
		}
		int distance = Math.round(distanceAndBearing(start, destination)[0]);
		int time = (int) Math.round(distance / settings.getRouteMode().metresPerSecond);
		SKCoordinate midpoint = new SKCoordinate(
				(start.getLongitude() + destination.getLongitude()) / 2,
				(start.getLatitude() + destination.getLatitude()) / 2);
		String[] summary = { SKReverseGeocoderManager.getInstance().reverseGeocodePosition(midpoint)
				.getName() };
		final SKRouteInfo route = new SKRouteInfo(++lastRouteId, distance, time, summary, start,
				destination);
		routes.put(route.getRouteID(), route);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRouteCalculationCompleted(route);
				listener.onAllRoutesCompleted();
			}
		});
	}

	/** Metres and initial bearing (degrees east of north) from one coordinate to another. */
	private static float[] distanceAndBearing(SKCoordinate from, SKCoordinate to) {
		float[] results = new float[2];
		Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(),
				to.getLongitude(), results);
		return results;
	}

	public void setCurrentRouteByUniqueId(int routeId) {
		currentRouteId = routeId;
	}

	public void clearCurrentRoute() {
		routes.remove(currentRouteId);
		currentRouteId = 0;
	}

	public void clearAllRoutesFromCache() {
		routes.clear();
	}

	/** Fitting the route on screen is the renderer's. */
	public void zoomToRoute(float zoomX, float zoomY, int top, int bottom, int left, int right) {
	}

	/** A first advice at the start that says which way to head, and a last at the destination. */
	public List<SKRouteAdvice> getAdviceList(int routeId, SKMaps.SKDistanceUnitType unitType) {
		SKRouteInfo route = routes.get(routeId);
		float bearing = distanceAndBearing(route.start, route.destination)[1];
		int direction = Math.round((bearing + 360) % 360 / 45) % COMPASS.length;
		List<SKRouteAdvice> advices = new ArrayList<>();
		advices.add(new SKRouteAdvice("Head " + COMPASS[direction], route.start, 0, 0));
		advices.add(new SKRouteAdvice("You have reached your destination", route.destination,
				route.getDistance(), route.getEstimatedTime()));
		return advices;
	}

	public List<SKCoordinate> getCoordinatesForRoute(int routeId) {
		SKRouteInfo route = routes.get(routeId);
		return Arrays.asList(route.start, route.destination);
	}

	public List<SKExtendedRoutePosition> getExtendedRoutePointsForRoute(int routeId) {
		SKRouteInfo route = routes.get(routeId);
		return Arrays.asList(new SKExtendedRoutePosition(route.start),
				new SKExtendedRoutePosition(route.destination));
	}
}
