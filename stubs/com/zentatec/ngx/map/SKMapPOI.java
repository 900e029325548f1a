/*
 * Stand-in for the map SDK, which cannot be had here (see README): a type that the map's
 * listener receives. The plain renderer never reports one.
 */
package com.zentatec.ngx.map;

public class SKMapPOI {
}
