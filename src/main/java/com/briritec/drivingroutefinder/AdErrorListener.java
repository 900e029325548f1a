package com.briritec.drivingroutefinder;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Behaves like AdEventListener: every callback is empty, and every error code returns through the
 * default branch.
 */
public class AdErrorListener extends AdListener {
	private Context context;

	public AdErrorListener(Context context) {
		this.context = context;
	}

	@Override
	public void d() {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		switch (errorCode) {
		default:
			return;
		}
	}

	@Override
	public void a() {
	}

	@Override
	public void b() {
	}

	@Override
	public void c() {
	}
}
