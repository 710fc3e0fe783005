/*
 * Stand-in for Google Maps' GoogleMap: draws no map, keeps what it is given (map type, camera,
 * info window adapter) and shows a marker's info window inside the map fragment's view.
 */
package com.google.android.gms.maps;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final ViewGroup panel;
    private final UiSettings uiSettings = new UiSettings();
    private int mapType = MAP_TYPE_NORMAL;
    private CameraPosition cameraPosition;
    private InfoWindowAdapter infoWindowAdapter;

    GoogleMap(ViewGroup panel) {
        this.panel = panel;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        // The options are ignored, so the marker has no position, unlike on a real map.
        return new Marker(this);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline();
    }

    /**
     * Removes what is drawn: here only the info window shown in the panel.
     */
    public void clear() {
        panel.removeAllViews();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void animateCamera(CameraUpdate update) {
        // The position is taken at once; the real map moves the camera over time.
        cameraPosition = update.position;
    }

    public CameraPosition getCameraPosition() {
        // This is null until animateCamera runs; the real map always has a position.
        return cameraPosition;
    }

    /**
     * Puts the marker's info window, as the adapter set at this time builds it, into the panel.
     */
    public void showInfoWindow(Marker marker) {
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        panel.removeAllViews();
        if (window != null) {
            panel.addView(window);
        }
    }
}
