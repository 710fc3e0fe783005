/*
 * Shows two checkboxes for the incoming and outgoing call overlays, bound to "incombool" and
 * "outgngbool" in "MyPrefs". The two call receivers read these keys before scheduling their
 * overlay activity. Each toggle is saved the moment it changes.
 */
package com.briritec.mobiletrackerlocation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/*
 * @summary This class deals with setting the incoming and out going options
 * of the user. Options are locally stored using SharedPreferences in android.
 */
public class Settings extends ActionBarActivity {
    CheckBox incomcb,outgngcb;
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        /*
        Setting saved incoming and outgoing option status
         */
        incomcb=(CheckBox)findViewById(R.id.incomcheck);
        outgngcb=(CheckBox)findViewById(R.id.outcheck);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);

        // Both keys default to true, the same defaults the receivers use, so a value never saved
        // counts as enabled.
        boolean incomcbool = sharedpreferences.getBoolean("incombool", true);
        final boolean outgngbool = sharedpreferences.getBoolean("outgngbool", true);
        if (incomcbool) {
            incomcb.setChecked(true);
        } else {
            incomcb.setChecked(false);
        }

        if (outgngbool) {
            outgngcb.setChecked(true);
        } else {
            outgngcb.setChecked(false);
        }

        // Listeners are attached only after the saved state is restored, so setting the initial
        // checks does not write the preferences back.
        incomcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    final SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putBoolean("incombool", true);
                    // commit writes the value synchronously before returning.
                    editor.commit();
                    Log.d("incombool", "true");
                } else {
                    final SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putBoolean("incombool", false);
                    editor.commit();
                    Log.d("incombool", "false");
                }
            }
        });

        outgngcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    final SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putBoolean("outgngbool", true);
                    editor.commit();
                    Log.d("outgngbool", "true");

                } else {
                    final SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putBoolean("outgngbool", false);
                    editor.commit();
                    Log.d("outgngbool", "false");

                }
            }
        });
    }

    /**
     * The up/home button closes the screen and reports it handled. Every other item returns false
     * after the superclass has seen it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        boolean retBool = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                retBool = true;
                break;
        }
        return retBool;
    }
}
