/*
 * Stand-in for the ad service, which is not rebuilt here (see README): told of ad events. No ad
 * ever loads, so none of these is called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	/** An ad loaded. */
	public void onAdLoaded() {
	}

	/** An ad opened. */
	public void onAdOpened() {
	}

	/** An ad closed. */
	public void onAdClosed() {
	}

	/** The user left the app through an ad. */
	public void onAdLeftApplication() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
