package com.briritec.mobiletrackerlocation;

import com.google.android.gms.ads.AdRequest;

/**
 * Helpers shared by the app's screens.
 */
public class Utilities {

    /**
     * A new request for every ad that is loaded.
     */
    public static AdRequest getAdRequest() {
        // A plain request with nothing added to the builder.
        return new AdRequest.Builder().build();
    }
}
