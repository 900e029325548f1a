/*
 * Stand-in for the ad service, which is not rebuilt here (see README): a full-screen ad that never
 * loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	/**
	 * Loads nothing, unlike the library, so isLoaded stays false.
	 */
	public void loadAd(AdRequest adRequest) {
	}

	/** Whether an ad is loaded: never. */
	public boolean isLoaded() {
		return false;
	}

	/** Shows the loaded ad. */
	public void show() {
	}
}
