/*
 * Stand-in for the ad service, which is not rebuilt here (see README): told of ad events. No ad
 * ever loads, so none of these is called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	/** An ad loaded. */
	public void a() {
	}

	/** An ad opened. */
	public void b() {
	}

	/** An ad closed. */
	public void c() {
	}

	/** The user left the app through an ad. */
	public void d() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
