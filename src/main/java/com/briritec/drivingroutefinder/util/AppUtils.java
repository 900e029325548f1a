/*
 * Gathers static helpers that the screens share. initMaps reads the application's styles path and
 * starts the SKMaps singleton only when the day style file is on disk. The asset helpers stream
 * files into an existing folder. The device checks query the package manager, location service and
 * connectivity service on every call and cache nothing. The location update thresholds are
 * constants whatever context is passed.
 */
package com.briritec.drivingroutefinder.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.briritec.drivingroutefinder.application.DemoApplication;
import com.zentatec.ngx.SKMaps;
import com.zentatec.ngx.map.SKMapViewStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Device checks, asset copying and map initialisation shared by the activities.
 */
public class AppUtils {

	/** Set by SplashActivity from the manifest's provideMultipleMapSupport meta-data. */
	public static boolean multipleMapSupport = false;

	/** Minimum time, in milliseconds, between two position fixes. */
	private static final long MIN_TIME = 1000;
	/** Minimum distance, in metres, between two position fixes. */
	private static final float MIN_DISTANCE = 5;

	/**
	 * Initialises the maps with the resources unpacked under the application's map resources path,
	 * the day style first. Returns false when those resources are missing.
	 */
	public static boolean initMaps(Context context) {
		// The cast holds only while DemoApplication is the application class; any other
		// application object makes it throw ClassCastException.
		DemoApplication application = (DemoApplication) context.getApplicationContext();
		SKMapViewStyle dayStyle = new SKMapViewStyle(application.getStylesPath() + "daystyle/",
				"daystyle.json");
		// Only the day style's JSON file is checked, so other styles under the same folder can
		// still be absent after this returns true.
		if (!new File(dayStyle.getResourceFolderPath(), dayStyle.getStyleFileName()).exists()) {
			return false;
		}
		SKMaps.getInstance().initializeSKMaps(application, dayStyle);
		return true;
	}

	/**
	 * Copies every file of an asset folder into the destination folder. A missing asset folder
	 * copies nothing.
	 */
	public static void copyAssets(AssetManager assetManager, String sourceFolder,
			String destinationFolder) throws IOException {
		String[] files = assetManager.list(sourceFolder);
		if (files != null) {
			for (String file : files) {
				// An IOException from any file stops the loop; files copied before it stay in the
				// destination.
				copyAsset(assetManager, sourceFolder, destinationFolder, file);
			}
		}
	}

	public static void copyAsset(AssetManager assetManager, String sourceFolder,
			String destinationFolder, String fileName) throws IOException {
		// Try-with-resources closes both streams even when a read or write throws. The destination
		// folder must already exist, and an existing file of the same name is overwritten, not
		// appended to.
		try (InputStream in = assetManager.open(sourceFolder + "/" + fileName);
				OutputStream out = new FileOutputStream(new File(destinationFolder, fileName))) {
			byte[] buffer = new byte[8192];
			int read;
			// read returns -1 only at end of stream. Writing just `read` bytes keeps a short final
			// chunk, say 100 of 8192 bytes, from being padded.
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		}
	}

	/**
	 * Deletes everything inside the folder. The folder itself stays, so that SplashActivity still
	 * finds it after an update has emptied it.
	 */
	public static void deleteDirectory(File directory) {
		File[] children = directory.listFiles();
		if (children != null) {
			for (File child : children) {
				// Recursing first empties a child folder, so that child.delete() can remove it.
				// delete refuses a folder that still has entries, and its boolean result is not
				// checked.
				deleteDirectory(child);
				child.delete();
			}
		}
	}

	public static boolean hasGpsModule(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
	}

	public static boolean hasNetworkModule(Context context) {
		return context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_LOCATION_NETWORK);
	}

	public static boolean isGpsEnabled(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo returns null, which counts as unavailable.
		// A network that exists but is still connecting also counts as unavailable.
		return activeNetwork != null && activeNetwork.isConnected();
	}

	/**
	 * True when the device can turn a position into an address now: a Geocoder is present and a
	 * network is connected.
	 */
	public static boolean isReady(Context context) {
		return Geocoder.isPresent() && isNetworkAvailable(context);
	}

	public static long getMinTime(Context context) {
		// The context is not consulted: this always returns MIN_TIME, and getMinDistance likewise
		// always returns MIN_DISTANCE.
		return MIN_TIME;
	}

	public static float getMinDistance(Context context) {
		return MIN_DISTANCE;
	}
}
