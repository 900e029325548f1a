/*
 * Stand-in for the ad service, which is not rebuilt here (see README): a banner view that stays
 * empty: no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener adListener) {
	}

	/**
	 * Does nothing here, whereas the library requests an ad and reports to the listener.
	 */
	public void loadAd(AdRequest adRequest) {
	}

	/** Resumes the banner. */
	public void resume() {
	}

	/** Pauses the banner. */
	public void pause() {
	}

	/** Destroys the banner. */
	public void destroy() {
	}
}
