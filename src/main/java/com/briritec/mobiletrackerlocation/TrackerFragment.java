/*
 * Builds the tracker tab's view: a country spinner with a single entry, a number field and two
 * buttons. The track button trims the typed text and, when it has at least ten characters, hands
 * it to IndiaSelected in the "fromniti" extra. Empty or shorter input only raises a toast. The STD
 * button opens StdCodeAct with no extras.
 */
package com.briritec.mobiletrackerlocation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * First tab: pick the country, type a number and track it in IndiaSelected, or open the STD code
 * finder.
 */
public class TrackerFragment extends Fragment {

    Spinner countrySpinner;
    EditText et;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tracker, container, false);
        countrySpinner = (Spinner) v.findViewById(R.id.countryspinner);
        et = (EditText) v.findViewById(R.id.numberedit);

        // IncomingCallActivity.comparestates knows Indian number series only.
        List<String> countries = new ArrayList<String>();
        countries.add("India");
        countrySpinner.setAdapter(new MyAdapter(getActivity(), R.layout.customspinner, countries));

        v.findViewById(R.id.trackbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first means a field of only spaces counts as empty rather than as a
                // short number.
                String number = et.getText().toString().trim();
                // The same rules and words as the blacklist's number dialog.
                if (number.length() <= 0) {
                    Toast.makeText(getActivity(), "Number cannot be Empty", Toast.LENGTH_SHORT).show();
                } else if (number.length() >= 10) {
                    Intent i = new Intent(getActivity(), IndiaSelected.class);
                    i.putExtra("fromniti", number);
                    startActivity(i);
                } else {
                    Toast.makeText(getActivity(), "Please enter valid number", Toast.LENGTH_SHORT).show();
                }
            }
        });
        v.findViewById(R.id.stdbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), StdCodeAct.class));
            }
        });
        return v;
    }
}
