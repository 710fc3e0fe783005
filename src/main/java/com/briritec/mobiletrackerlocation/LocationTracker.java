package com.briritec.mobiletrackerlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the phone's last known location, from GPS first and then from the network, into the
 * static latitude and longitude.
 */
public class LocationTracker {
    /**
     * These are static, so after a failed lookup they still hold an earlier tracker's values. Read
     * them only when canGetLocation() is true.
     */
    public static double latitude, longitude;
    boolean canGetLocation = false;

    public LocationTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // Once GPS has given a location, the flag keeps the network from overwriting it.
            if (!canGetLocation && locationManager.isProviderEnabled(provider)) {
                Location location = locationManager.getLastKnownLocation(provider);
                // With no last known fix, this is null, and the next provider is tried.
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    canGetLocation = true;
                }
            }
        }
    }

    /**
     * True when an enabled provider gave a location.
     */
    public boolean canGetLocation() {
        return canGetLocation;
    }
}
