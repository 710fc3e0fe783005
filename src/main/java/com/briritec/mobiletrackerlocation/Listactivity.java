/*
 * Copies the device call log, read through the content resolver, into Bean rows that
 * ArrayAdapterItem shows. The one adapter field is shared by both listeners: the search watcher
 * filters it, and the click handler reads the tapped row back from it. So positions seen by a
 * click are positions in whatever the last filter left visible.
 */
package com.briritec.mobiletrackerlocation;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's call log, newest first, with a search field. "ListVal" "Recived" lists the received
 * calls only. Started with "from" "pro", a tap on a row returns its number in the "result" extra.
 */
public class Listactivity extends Activity {

    ArrayAdapterItem adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ListView list = (ListView) findViewById(R.id.calllist);
        EditText search = (EditText) findViewById(R.id.search);
        final String from = getIntent().getStringExtra("from");

        String selection = null;
        String[] selectionArgs = null;
        // The call type is bound as a selection argument. With any other ListVal value, or none,
        // selection stays null and every call type is queried.
        if ("Recived".equals(getIntent().getStringExtra("ListVal"))) {
            selection = CallLog.Calls.TYPE + " = ?";
            selectionArgs = new String[]{String.valueOf(CallLog.Calls.INCOMING_TYPE)};
        }
        List<Bean> calls = new ArrayList<Bean>();
        // A null projection returns every column. Sorting by DATE DESC gives the order the adapter
        // shows.
        Cursor c = getContentResolver().query(CallLog.Calls.CONTENT_URI, null, selection,
                selectionArgs, CallLog.Calls.DATE + " DESC");
        while (c.moveToNext()) {
            String name = c.getString(c.getColumnIndex(CallLog.Calls.CACHED_NAME));
            int type = c.getInt(c.getColumnIndex(CallLog.Calls.TYPE));
            // A call with no cached contact name is labelled "Unknown". A type other than
            // incoming, outgoing or missed gets a null label. The date is read as a string of
            // epoch milliseconds and the duration as whole seconds.
            calls.add(new Bean(name == null ? "Unknown" : name,
                    c.getString(c.getColumnIndex(CallLog.Calls.NUMBER)),
                    type == CallLog.Calls.INCOMING_TYPE ? "INCOMING"
                            : type == CallLog.Calls.OUTGOING_TYPE ? "OUTGOING"
                            : type == CallLog.Calls.MISSED_TYPE ? "MISSED" : null,
                    c.getString(c.getColumnIndex(CallLog.Calls.DATE)),
                    c.getInt(c.getColumnIndex(CallLog.Calls.DURATION))));
        }
        // Closed once every row is copied into a Bean, so the adapter holds plain objects and no
        // cursor.
        c.close();
        adapter = new ArrayAdapterItem(this, R.layout.list_item, calls);
        list.setAdapter(adapter);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, passes the whole current text to the
                // filter, not just the changed part.
                adapter.filter(s.toString());
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without from "pro" a tap does nothing and the activity stays open.
                if ("pro".equals(from)) {
                    Intent result = new Intent();
                    // The position is in the filtered list. The test shows that after searching
                    // "Ravi", position 0 returns Ravi Kumar's number.
                    result.putExtra("result", adapter.getItem(position).phnum);
                    setResult(RESULT_OK, result);
                    finish();
                }
            }
        });
    }
}
