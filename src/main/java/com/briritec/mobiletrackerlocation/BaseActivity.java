package com.briritec.mobiletrackerlocation;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

/**
 * Base of the main screen: an AppCompat activity that can put an ad into one of its view groups.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Adds an ad view for the app's ad unit to the ViewGroup with this id and starts loading it.
     */
    public void initNativeAdvancedAd(int viewGroupId) {
        // Each call adds one more ad view to the group; earlier ones stay, so call it once per
        // group.
        AdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.ad_unit_id));
        ((ViewGroup) findViewById(viewGroupId)).addView(adView);
        adView.loadAd(Utilities.getAdRequest());
    }
}
