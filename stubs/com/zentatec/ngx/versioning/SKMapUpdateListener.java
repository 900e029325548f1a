/*
 * Stand-in for the map SDK, which cannot be had here (see README): told of map data versions.
 */
package com.zentatec.ngx.versioning;

public interface SKMapUpdateListener {

	void onVersionFileDownloadTimeout();

	void onNewVersionDetected(int version);

	void onMapVersionSet(int version);

	void onNoNewVersionDetected();
}
