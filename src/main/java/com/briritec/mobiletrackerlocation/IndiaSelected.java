package com.briritec.mobiletrackerlocation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/**
 * What the app knows about a tracked number: the caller screen's details for the number in the
 * "fromniti" extra, and a button that shows the number's state on the map.
 */
public class IndiaSelected extends IncomingCallActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // IncomingCallActivity reads the number from the "number" extra.
        getIntent().putExtra("number", getIntent().getStringExtra("fromniti"));
        // This must come after the copy above, because the number is read during this call.
        super.onCreate(savedInstanceState);

        // The button belongs to the layout that super.onCreate sets, so it is looked up only after
        // that call.
        View mapbtn = findViewById(R.id.mapbtn);
        mapbtn.setVisibility(View.VISIBLE);
        mapbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lati stays null when comparestates found no state for the number.
                if (lati == null) {
                    Toast.makeText(IndiaSelected.this, "Location of this number is not known", Toast.LENGTH_SHORT).show();
                } else {
                    // Map takes the coordinates as "lati" and "loni", and the text and place as
                    // "content" and "tocity".
                    Intent i = new Intent(IndiaSelected.this, Map.class);
                    i.putExtra("lati", lati);
                    i.putExtra("loni", longi);
                    i.putExtra("content", locdata);
                    i.putExtra("tocity", locplace);
                    startActivity(i);
                }
            }
        });
    }
}
