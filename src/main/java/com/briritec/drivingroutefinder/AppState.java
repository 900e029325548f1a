/*
 * Holds process-wide mutable state as static fields that any class can read or write without an
 * instance. StartActivity overwrites currentPosition on each position update. The lists start
 * empty and are shared by every reader for as long as the process lives.
 */
package com.briritec.drivingroutefinder;

import com.zentatec.ngx.positioner.SKPosition;
import com.zentatec.ngx.routing.SKRouteAdvice;

import java.util.ArrayList;
import java.util.List;

public class AppState {

		/**
		 * Null until the first position update arrives, so readers must handle null.
		 */
		public static SKPosition currentPosition = null;
	public static String routeStartName = "Hello " + "Alex";
	public static String routeDestinationName = "checking";
	public static double defaultLatitude=13.064704;
	public static double defaultLongitude=80.266145;

	/**
	 * These ints default to 0 until something assigns them.
	 */
	public static int routeDistance;
	public static int routeEstimatedTime;
	public static String routeSummary;
	
	// Lists
	public static ArrayList<String> searchTitles = new ArrayList<>();
	public static ArrayList<String> searchAddresses = new ArrayList<>();
	public static ArrayList<String> startNames = new ArrayList<>();
	public static ArrayList<String> endNames = new ArrayList<>();
	public static ArrayList<Double> startLatitudes = new ArrayList<>();
	public static ArrayList<Double> startLongitudes = new ArrayList<>();
	public static ArrayList<Double> endLatitudes = new ArrayList<>();
	public static ArrayList<Double> endLongitudes = new ArrayList<>();
	public static ArrayList<String> waypointNames = new ArrayList<>();
	public static List<SKRouteAdvice> routeAdvices = new ArrayList<SKRouteAdvice>();
}
