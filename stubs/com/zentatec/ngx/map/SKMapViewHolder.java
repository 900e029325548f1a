/*
 * Stand-in for the map SDK, which cannot be had here (see README): the map's place in a
 * layout. When its activity resumes it creates the map view and tells the listener, once.
 */
package com.zentatec.ngx.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SKMapViewHolder extends FrameLayout {

	private SKMapSurfaceListener listener;
	private SKMapSurfaceView mapSurfaceView;

	public SKMapViewHolder(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMapSurfaceListener(SKMapSurfaceListener listener) {
		this.listener = listener;
	}

	public SKMapSurfaceView getMapSurfaceView() {
		return mapSurfaceView;
	}

	public void onResume() {
		if (mapSurfaceView == null) {
			mapSurfaceView = new SKMapSurfaceView(getContext(), listener);
			addView(mapSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onSurfaceCreated(SKMapViewHolder.this);
				}
			});
		}
	}

	public void onPause() {
	}
}
