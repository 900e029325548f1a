/*
 * Stand-in for the map SDK, which cannot be had here (see README): the SDK's log, written
 * to Android's log while enabled.
 */
package com.zentatec.ngx.util;

import android.util.Log;

public class SKLogging {

	private static boolean enabled;

	public static void enableLogs(boolean enable) {
		enabled = enable;
	}

	public static void writeLog(String tag, String message, int level) {
		if (enabled) {
			Log.d(tag, message);
		}
	}
}
