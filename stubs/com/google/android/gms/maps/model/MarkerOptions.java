/*
 * Stand-in for Google Maps' MarkerOptions: there is no map to place the marker on.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    public MarkerOptions position(LatLng position) {
        return this;
    }
}
