/*
 * Shows call-log entries (Bean) as list rows with a name or number, a call-type icon, a
 * minutes-and-seconds duration and a formatted time, and narrows them by a search string. The list
 * passed in is shared with the base adapter, and filter empties and refills it. A private copy
 * taken at construction keeps the full set that every filter pass starts from.
 */
package com.briritec.mobiletrackerlocation;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class ArrayAdapterItem extends ArrayAdapter<Bean> {

    Context mContext;
    int layoutResourceId;
    /**
     * Same list object the superclass was given, so when filter edits it, the adapter's contents
     * change too.
     */
    List<Bean> data = null;
    /**
     * Snapshot of the full list made in the constructor; later changes to the caller's list are
     * not reflected here.
     */
    private ArrayList<Bean> arraylist;

    public ArrayAdapterItem(Context mContext, int layoutResourceId,
                            List<Bean> arr) {

        super(mContext, layoutResourceId, arr);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.data = arr;

        this.arraylist = new ArrayList<Bean>();
        this.arraylist.addAll(arr);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            // The context must be an Activity, because it is cast to get an inflater; a plain
            // Context here would throw.
            LayoutInflater inflater = ((Activity) mContext)
                    .getLayoutInflater();
            convertView = inflater.inflate(layoutResourceId, parent, false);
        }

        Bean call = data.get(position);

        TextView phnum = (TextView) convertView.findViewById(R.id.phnumtext);
        TextView durationtext = (TextView) convertView
                .findViewById(R.id.durationtext);
        TextView timetext = (TextView) convertView.findViewById(R.id.timetext);
        ImageView iv = (ImageView) convertView.findViewById(R.id.imageView1);
        // A name of exactly Unknown shows the raw number instead.
        if(call.name.equals("Unknown")){
            phnum.setText(call.phnum);
        }else{
            phnum.setText(call.name);
        }
        int sec = call.duration;
        // Duration in seconds is split with the remainder below, e.g. 125 becomes 2 min 5 sec.
        int mins = sec / 60;

        if (call.type != null) {
            if (call.type.equals("MISSED")) {
                iv.setImageResource(R.drawable.missedcall);
            }
            if (call.type.equals("INCOMING")) {
                iv.setImageResource(R.drawable.dailcall);
            }
            if (call.type.equals("OUTGOING")) {
                iv.setImageResource(R.drawable.receivecall);
            }

        } else {
            // A null type gets the missed-call icon.
            iv.setImageResource(R.drawable.missedcall);
        }

        durationtext.setVisibility(android.view.View.VISIBLE);

        int secs = sec % 60;
        // time holds epoch milliseconds as text, which Long.valueOf parses before it is formatted
        // as day/month/two-digit year, an underscore, then 24-hour time.
        Date callDayTime = new Date(Long.valueOf(call.time));
        SimpleDateFormat df2 = new SimpleDateFormat("dd/MM/yy_HH:mm:ss");
        String dateText = df2.format(callDayTime);
        durationtext.setText(mins + " min " + secs + " sec");
        timetext.setText(dateText);

        return convertView;

    }

    /**
     * An empty query restores the full list. Otherwise a row is kept if its number contains the
     * text as typed, or its name, lowercased in the default locale, contains the query lowercased
     * the same way.
     */
    public void filter(String charText) {
        // Only the shared display list is cleared; arraylist, the separate copy, is what gets
        // copied back.
        data.clear();
        if (charText.length() == 0) {
            data.addAll(arraylist);
        } else {
            for (Bean wp : arraylist) {
                if (wp.phnum.contains(charText)) {
                    data.add(wp);
                } else if (wp.name.toLowerCase(Locale.getDefault()).contains(charText.toLowerCase(Locale.getDefault()))) {
                    data.add(wp);
                }
            }
        }
        // Needed so the list view redraws with the new contents.
        notifyDataSetChanged();

    }

}
