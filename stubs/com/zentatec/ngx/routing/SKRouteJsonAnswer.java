/*
 * Stand-in for the map SDK, which cannot be had here (see README): a server's route answer.
 * The straight-line router never gives one.
 */
package com.zentatec.ngx.routing;

public class SKRouteJsonAnswer {
}
