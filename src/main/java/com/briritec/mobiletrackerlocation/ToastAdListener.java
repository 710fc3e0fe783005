/*
 * Shows ad lifecycle events on screen: the SDK's loaded, failed and closed callbacks each raise a
 * short toast. The failure toast has the SDK's integer error code appended.
 */
package com.briritec.mobiletrackerlocation;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener that shows a short toast naming each ad event.
 */
public class ToastAdListener extends AdListener {
    /**
     * Held for the listener's lifetime to build each toast.
     */
    private Context mContext;

    public ToastAdListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAdLoaded() {
        Toast.makeText(mContext, "onAdLoaded()", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Toast.makeText(mContext, "onAdFailedToLoad() error code: " + errorCode, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdClosed() {
        Toast.makeText(mContext, "onAdClosed()", Toast.LENGTH_SHORT).show();
    }
}
