/*
 * Stand-in for the ad service, which is not rebuilt here (see README): an ad request.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static class Builder {

		/** Adds a test device. */
		public Builder addTestDevice(String deviceId) {
			// Drops the id, whereas the library's builder records it as a test device.
			return this;
		}

		/** Builds the request. */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
