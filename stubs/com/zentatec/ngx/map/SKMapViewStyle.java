/*
 * Stand-in for the map SDK, which cannot be had here (see README): a map style: a style file
 * in its resource folder.
 */
package com.zentatec.ngx.map;

public class SKMapViewStyle {

	private final String resourceFolderPath;
	private final String styleFileName;

	public SKMapViewStyle(String resourceFolderPath, String styleFileName) {
		this.resourceFolderPath = resourceFolderPath;
		this.styleFileName = styleFileName;
	}

	public String getResourceFolderPath() {
		return resourceFolderPath;
	}

	public String getStyleFileName() {
		return styleFileName;
	}
}
