/*
 * Keeps the app's settings in one private SharedPreferences file, opened once when the object is
 * built. Writes go through apply, so they reach memory at once and disk in the background.
 */
package com.briritec.drivingroutefinder.application;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, kept in SharedPreferences.
 */
public class ApplicationPreferences {

	private final SharedPreferences preferences;

	public ApplicationPreferences(Context context) {
		preferences = context.getSharedPreferences("appPrefs", Context.MODE_PRIVATE);
	}

	public void saveStringPreference(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	/**
	 * Returns 0 when nothing is stored under the key.
	 */
	public int getIntPreference(String key) {
		return preferences.getInt(key, 0);
	}

	public void setCurrentVersionCode(int versionCode) {
		// The fixed key lets getIntPreference("currentVersionCode") read this value back; before
		// the first save it returns 0.
		preferences.edit().putInt("currentVersionCode", versionCode).apply();
	}
}
