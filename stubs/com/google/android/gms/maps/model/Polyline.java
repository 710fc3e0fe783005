/*
 * Stand-in for Google Maps' Polyline: a line added to the map, where nothing is drawn.
 */
package com.google.android.gms.maps.model;

public final class Polyline {
}
