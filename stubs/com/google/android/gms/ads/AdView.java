/*
 * Stand-in for Google Mobile Ads' banner AdView: a plain ad stand-in with no network. Once loaded
 * it shows the word "Ad" in its slot.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
