/*
 * Stand-in for the map SDK, which cannot be had here (see README): told when the map
 * resources are unpacked.
 */
package com.zentatec.ngx;

public interface SKPrepareMapTextureListener {

	void onMapTexturesPrepared(boolean prepared);
}
