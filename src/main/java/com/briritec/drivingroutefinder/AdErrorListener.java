/*
 * Ad listener whose callbacks all do nothing; any error code passed to onAdFailedToLoad falls to
 * the default branch and returns.
 */
package com.briritec.drivingroutefinder;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class AdErrorListener extends AdListener {
	private Context context;

	public AdErrorListener(Context context) {
		this.context = context;
	}

	@Override
	public void onAdLeftApplication() {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		switch (errorCode) {
		default:
			return;
		}
	}

	@Override
	public void onAdLoaded() {
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdClosed() {
	}
}
