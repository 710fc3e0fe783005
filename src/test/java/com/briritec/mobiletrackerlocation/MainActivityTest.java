/*
 * Covers MainActivity's first-run privacy dialog, its three tabs and pager, the options menu and
 * the back-button exit dialog. Each test builds a fresh activity with Robolectric. Consent stored
 * by the privacy dialog lasts across activities within one test, which the first test relies on.
 * Dialogs are read with ShadowDialog.getLatestDialog, which returns whichever dialog was shown
 * most recently.
 */
package com.briritec.mobiletrackerlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, the menu and back on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void privacyDialogShowsUntilConsentIsStored() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // Accepting without ticking the checkbox only shows a toast; the dialog stays up until
        // consent is given.
        privacy.findViewById(R.id.yes).performClick();
        assertEquals("Check Accept terms&conditions field", ShadowToast.getTextOfLatestToast());
        assertTrue(privacy.isShowing());

        ((CheckBox) privacy.findViewById(R.id.privacycheck)).setChecked(true);
        privacy.findViewById(R.id.yes).performClick();
        assertFalse(privacy.isShowing());

        // Without the reset, getLatestDialog would still return the dismissed dialog; the null
        // after the second start proves no new dialog was shown once consent was stored.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void privacyDialogNoClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        // Refusing the terms finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void tabsShowTheirPagesAndBlacklistShowsTheInterstitial() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab strip is the first child of the tabs view and holds one text view per page, in
        // pager order.
        ViewGroup strip = (ViewGroup) main.tabs.getChildAt(0);
        assertEquals(3, strip.getChildCount());
        assertEquals("TRACKER", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("BLACKLIST", ((TextView) strip.getChildAt(1)).getText().toString());
        assertEquals("WHITELIST", ((TextView) strip.getChildAt(2)).getText().toString());

        strip.getChildAt(2).performClick();
        assertEquals(2, main.pager.getCurrentItem());
        main.pager.setCurrentItem(0);
        assertEquals(0, main.pager.getCurrentItem());

        // Selecting BLACKLIST waits 5 s, then shows the interstitial, which the stand-in closes.
        strip.getChildAt(1).performClick();
        assertEquals(1, main.pager.getCurrentItem());
        assertTrue(main.pdialog.isShowing());
        // The ad delay runs on real time, so the loop sleeps, idles the looper to run anything
        // posted, and gives up after 10 s; pdialog must be closed once the "onAdClosed()" toast
        // appears.
        long end = System.currentTimeMillis() + 10000;
        while (!ShadowToast.showedToast("onAdClosed()") && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            Phone.idle();
        }
        assertTrue(ShadowToast.showedToast("onAdClosed()"));
        assertFalse(main.pdialog.isShowing());
    }

    @Test
    public void menuOpensSettingsAndSharesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        shadowOf(main).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Track Caller location with Caller ID"));
    }

    @Test
    public void backShowsTheExitDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) exit.findViewById(R.id.grid);
        // The exit dialog's grid offers six entries.
        assertEquals(6, grid.getAdapter().getCount());
        // Position 3 with id 3 and no view is enough for the grid's click listener, which opens a
        // store page for another app.
        grid.performItemClick(null, 3, 3);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.briritec.drivingroutefinder", store.getDataString());

        // Rate me opens the store page for this app's own package and closes the dialog.
        exit.findViewById(R.id.rateme).performClick();
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(exit.isShowing());

        main.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        // Cancel only closes the dialog; the activity keeps running until exit is pressed.
        again.findViewById(R.id.cancelBtn).performClick();
        assertFalse(again.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exitBtn).performClick();
        assertTrue(main.isFinishing());
    }
}
