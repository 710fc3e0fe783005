/*
 * Stand-in for Google Maps' Marker. Its info window is shown once the main looper runs, as a real
 * map draws it later.
 */
package com.google.android.gms.maps.model;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;

    public Marker(GoogleMap map) {
        this.map = map;
    }

    public void showInfoWindow() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                map.showInfoWindow(Marker.this);
            }
        });
    }
}
