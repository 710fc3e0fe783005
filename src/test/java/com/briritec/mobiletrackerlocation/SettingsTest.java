/*
 * Checks that Settings starts with both call switches ticked. Clicking them stores false under
 * "incombool" and "outgngbool" in "MyPrefs", and a new Settings activity reads the unticked state
 * back; CallTest writes "incombool" directly to switch the caller screen off.
 */
package com.briritec.mobiletrackerlocation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void untickedSwitchesAreStoredAndReadBack() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        CheckBox incoming = (CheckBox) settings.findViewById(R.id.incomcheck);
        CheckBox outgoing = (CheckBox) settings.findViewById(R.id.outcheck);
        assertTrue(incoming.isChecked());
        assertTrue(outgoing.isChecked());
        incoming.performClick();
        outgoing.performClick();

        SharedPreferences prefs = settings.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // The default passed is true, so reading false proves a value was stored.
        assertFalse(prefs.getBoolean("incombool", true));
        assertFalse(prefs.getBoolean("outgngbool", true));

        // A second activity built from scratch can only show unticked boxes by reading the stored
        // values.
        Settings again = Robolectric.buildActivity(Settings.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.incomcheck)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.outcheck)).isChecked());
    }
}
