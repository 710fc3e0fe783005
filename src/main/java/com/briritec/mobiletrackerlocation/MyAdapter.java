/*
 * Spinner adapter that draws both the closed view and each dropdown row from the customspinner
 * layout, with light blue text.
 */
package com.briritec.mobiletrackerlocation;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class MyAdapter extends ArrayAdapter {
    Context con;
    List<String> listofcountries;

    public MyAdapter(Context context, int textViewResourceId, List<String> list) {
        super(context, textViewResourceId, list);
        con = context;
        listofcountries = list;
    }

    /**
     * Inflates a new row on every call and ignores convertView. position must be a valid index
     * into the list passed to the constructor.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mySpinner = inflater.inflate(R.layout.customspinner, null);
        TextView tvCountry = (TextView) mySpinner.findViewById(R.id.spintext);
        tvCountry.setText(listofcountries.get(position));
        tvCountry.setTextColor(Color.rgb(75, 180, 225));
        return mySpinner;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Closed view and dropdown rows share getCustomView, so both look the same.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }


}
