/*
 * Feeds a grid view from two parallel arrays: each cell is a grid_single layout whose text comes
 * from names and whose image is the drawable resource at the same index of images. The cell count
 * is taken from names alone, so images must be at least as long as names.
 */
package com.briritec.mobiletrackerlocation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Grid adapter for the promoted apps of the exit dialog: each cell shows images[i] above names[i].
 */
public class CustomGridAdapter extends BaseAdapter {
    private Context mContext;
    private final String[] names;
    private final int[] images;

    public CustomGridAdapter(Context c, String[] names, int[] images) {
        mContext = c;
        this.names = names;
        this.images = images;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the arrays are unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the grid offers no recycled cell, and passes false so the parent does
        // not attach it, because the grid adds the returned view itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_single, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.grid_text)).setText(names[position]);
        ((ImageView) convertView.findViewById(R.id.grid_image)).setImageResource(images[position]);
        return convertView;
    }
}
