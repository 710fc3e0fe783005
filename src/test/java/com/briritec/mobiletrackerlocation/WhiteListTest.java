/*
 * Drives the whitelist page of MainActivity under Robolectric. It adds five entries through the
 * add dialog and checks the toast for each rejected entry and the rows that remain. It then
 * deletes the first row by long press and checks that clicking the toggle saves true under send1
 * in the White preferences.
 */
package com.briritec.mobiletrackerlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The WHITELIST tab.
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteListTest {

    @Test
    public void numbersAreAddedOnceDeletedByLongPressAndTheSwitchIsStored() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The whitelist fragment sits on the third page (index 2), so that page is shown before
        // its view is looked up.
        main.pager.setCurrentItem(2);
        View page = ((WhiteListFragment) main.adapter.instantiateItem(main.pager, 2)).getView();
        ListView list = (ListView) page.findViewById(R.id.listView1);

        // Two new numbers, then a repeat of the first, an empty string and a five-digit number;
        // only the first two should be stored, and each of the other three should raise its own
        // toast.
        String[] entries = {"9848012345", "9700012345", "9848012345", "", "98480"};
        for (String number : entries) {
            page.findViewById(R.id.button1).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.editTextindialog)).setText(number);
            dialog.findViewById(R.id.okaybutinspinner).performClick();
        }
        // 98480 is the last entry tried, so its toast is the latest; the two earlier rejections
        // are found among all the toasts shown.
        assertEquals("Please enter valid number", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("Number cannot be Empty"));
        assertTrue(ShadowToast.showedToast("Number is already listed in Whitelist"));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("9700012345", list.getAdapter().getItem(0));

        // Long-pressing row 0 (9700012345) opens a confirm dialog, whose negative button does the
        // delete here; Phone.idle() runs before the rows are counted again.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Phone.idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("9848012345", list.getAdapter().getItem(0));

        ((ToggleButton) page.findViewById(R.id.cuscheck)).performClick();
        // false is the default, so this passes only if the click stored true under send1.
        assertTrue(main.getSharedPreferences("White", Context.MODE_PRIVATE).getBoolean("send1", false));
    }
}
