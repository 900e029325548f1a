/*
 * Stand-in for the maps library, which cannot be had here (see README): a marker kind the app names
 * but never makes.
 */
package com.google.android.gms.maps.model;

public class d {
}
