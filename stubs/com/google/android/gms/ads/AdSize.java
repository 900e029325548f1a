/*
 * Stand-in for the ad service, which is not rebuilt here (see README): an ad's size.
 */
package com.google.android.gms.ads;

/**
 * Has no width or height, unlike the library's sizes.
 */
public class AdSize {

	/** A banner. */
	public static final AdSize BANNER = new AdSize();
}
