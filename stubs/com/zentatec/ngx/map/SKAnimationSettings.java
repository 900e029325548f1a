/*
 * Stand-in for the map SDK, which cannot be had here (see README): annotation animations.
 */
package com.zentatec.ngx.map;

public class SKAnimationSettings {

	public static final int ANIMATION_NONE = 0;
}
