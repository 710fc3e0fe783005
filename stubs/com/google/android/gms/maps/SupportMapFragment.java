/*
 * Stand-in for Google Maps' SupportMapFragment: a support Fragment whose view is a plain panel
 * where no map is drawn. getMapAsync hands every caller the fragment's one GoogleMap.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout panel = new FrameLayout(getActivity());
        panel.setBackgroundColor(Color.rgb(200, 230, 201));
        return panel;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = new GoogleMap((ViewGroup) getView());
        }
        // This calls back at once; Google's fragment calls back later.
        callback.onMapReady(map);
    }
}
