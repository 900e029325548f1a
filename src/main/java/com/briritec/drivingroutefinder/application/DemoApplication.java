/*
 * Holds app-wide state for the process's lifetime: the preferences object, built in onCreate, and
 * the map resource paths, which are set later by other code. getStylesPath builds on the resource
 * path, so setMapResourcesDirPath must run before it.
 */
package com.briritec.drivingroutefinder.application;

import android.app.Application;

/**
 * Holds the paths of the unpacked map resources and hands out the app's preferences.
 */
public class DemoApplication extends Application {

	private String mapResourcesDirPath;
	private String mapCreatorFilePath;
	private ApplicationPreferences appPrefs;

	@Override
	public void onCreate() {
		super.onCreate();
		appPrefs = new ApplicationPreferences(this);
	}

	public ApplicationPreferences getAppPrefs() {
		return appPrefs;
	}

	public void setMapResourcesDirPath(String mapResourcesDirPath) {
		this.mapResourcesDirPath = mapResourcesDirPath;
	}

	public void setMapCreatorFilePath(String mapCreatorFilePath) {
		this.mapCreatorFilePath = mapCreatorFilePath;
	}

	/**
	 * The folder, inside the unpacked SKMaps.zip, that holds one folder per map style.
	 */
	public String getStylesPath() {
		// Plain concatenation, so the stored directory path must already end in a separator for
		// the result to point inside it.
		return mapResourcesDirPath + "styles/";
	}
}
