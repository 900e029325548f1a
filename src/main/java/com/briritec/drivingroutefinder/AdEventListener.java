/*
 * Ad listener attached to the banner in StartActivity, where every callback is empty, so load,
 * open, close and failure events leave the screen unchanged.
 */
package com.briritec.drivingroutefinder;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class AdEventListener extends AdListener {
    private Context context;

    public AdEventListener(Context context) {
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
