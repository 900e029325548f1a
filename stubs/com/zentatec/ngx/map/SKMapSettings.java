/*
 * Stand-in for the map SDK, which cannot be had here (see README): the map's settings. The
 * style starts as the one the maps were initialised with; gestures and the follower mode are the
 * renderer's and are not kept.
 */
package com.zentatec.ngx.map;

import com.zentatec.ngx.SKMaps;

import java.io.File;

public class SKMapSettings {

	public enum SKMapFollowerMode {
		NONE
	}

	private SKMapViewStyle mapStyle = SKMaps.getInstance().getMapStyle();

	/**
	 * @throws IllegalArgumentException when the style's file is not in the unpacked resources;
	 *         the style in use then stays.
	 */
	public void setMapStyle(SKMapViewStyle mapStyle) {
		if (!new File(mapStyle.getResourceFolderPath(), mapStyle.getStyleFileName()).isFile()) {
			throw new IllegalArgumentException("No map style file "
					+ mapStyle.getResourceFolderPath() + mapStyle.getStyleFileName());
		}
		this.mapStyle = mapStyle;
	}

	public SKMapViewStyle getMapStyle() {
		return mapStyle;
	}

	public void setFollowerMode(SKMapFollowerMode followerMode) {
	}

	public void setMapRotationEnabled(boolean enabled) {
	}

	public void setMapZoomingEnabled(boolean enabled) {
	}

	public void setMapPanningEnabled(boolean enabled) {
	}

	public void setZoomWithAnchorEnabled(boolean enabled) {
	}

	public void setInertiaRotatingEnabled(boolean enabled) {
	}

	public void setInertiaZoomingEnabled(boolean enabled) {
	}

	public void setInertiaPanningEnabled(boolean enabled) {
	}
}
