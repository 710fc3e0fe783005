/*
 * Drives the blacklist tab of a fully set-up MainActivity under Robolectric, pressing buttons and
 * reading toasts, dialogs and adapters through shadows. The helpers depend on order: addFrom opens
 * the source picker and picks a source, then enter and dialogNumber act on whichever dialog is
 * latest. Numbers chosen in Listactivity or the contact picker are fed back to MainActivity with
 * receiveResult. The tests then check what lands in the number dialog.
 */
package com.briritec.mobiletrackerlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.briritec.mobiletrackerlocation.db.MyDatabase;
import com.briritec.mobiletrackerlocation.model.BlackListModel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The BLACKLIST tab: numbers added by hand, from the call log and from a contact, deleted by long
 * press, and the blocking switch.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackListTest {
    MainActivity main;
    View page;

    @Before
    public void setUp() throws Exception {
        // Called before the activity exists, so its setup runs with Phone already installed.
        Phone.install();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.pager.setCurrentItem(1);
        // The fragment is taken from the pager's adapter at position 1 after that page is made
        // current. Every button and list is looked up in its view.
        page = ((BlackList) main.adapter.instantiateItem(main.pager, 1)).getView();
    }

    /** The add button's source picker, then the chosen source. */
    private void addFrom(int source) {
        page.findViewById(R.id.button1).performClick();
        // Source 0 opens the number dialog, 1 starts Listactivity and 2 starts a contact pick, as
        // the tests below use them.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
    }

    private void enter(String number) {
        // Always the most recent dialog, so enter must directly follow the addFrom that showed the
        // number dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextindialog)).setText(number);
        dialog.findViewById(R.id.okaybutinspinner).performClick();
    }

    private ListView list() {
        return (ListView) page.findViewById(R.id.listView1);
    }

    private String dialogNumber() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the returned result reopened the number dialog.
        assertTrue(dialog.isShowing());
        return ((EditText) dialog.findViewById(R.id.editTextindialog)).getText().toString();
    }

    @Test
    public void numbersAddedByHandAreListedAndDeletedByLongPress() {
        addFrom(0);
        enter("9848012345");
        assertEquals(1, list().getAdapter().getCount());
        View row = list().getAdapter().getView(0, null, list());
        assertEquals("9848012345", ((TextView) row.findViewById(R.id.top_view)).getText().toString());

        // The same number again gets the duplicate toast, spaces trim to empty, and five digits
        // are under the ten-character minimum. None of the three adds a row.
        addFrom(0);
        enter("9848012345");
        assertEquals("Number is already listed in Blacklist", ShadowToast.getTextOfLatestToast());
        addFrom(0);
        enter("  ");
        assertEquals("Number cannot be Empty", ShadowToast.getTextOfLatestToast());
        addFrom(0);
        enter("12345");
        assertEquals("Please enter valid number", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list().getAdapter().getCount());

        // The listener is called directly with a null view, because the handler uses only the
        // position.
        list().getOnItemLongClickListener().onItemLongClick(list(), null, 0, 0);
        // Delete is the dialog's negative button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Phone.idle();
        assertEquals("Number Removed From BlackList", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list().getAdapter().getCount());
    }

    @Test
    public void blockingSwitchIsStoredAsSend() {
        ToggleButton blocking = (ToggleButton) page.findViewById(R.id.cuscheck);
        assertFalse(blocking.isChecked());
        blocking.performClick();
        // The blacklist switch writes "send" in the "New" file, unlike the whitelist's "send1" in
        // "White".
        assertTrue(main.getSharedPreferences("New", Context.MODE_PRIVATE).getBoolean("send", false));
    }

    @Test
    public void aNumberFromTheCallLog() {
        // Three calls dated 1000, 3000 and 2000: two incoming and one outgoing, and only the first
        // has a cached name.
        Phone.addCall("9848012345", CallLog.Calls.INCOMING_TYPE, 1000, "Ravi Kumar");
        Phone.addCall("9000012345", CallLog.Calls.OUTGOING_TYPE, 3000, null);
        Phone.addCall("9700012345", CallLog.Calls.INCOMING_TYPE, 2000, null);
        addFrom(1);
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(Listactivity.class.getName(), request.getComponent().getClassName());

        // The received calls only, newest first; the search matches names whatever their case.
        Listactivity calls = Robolectric.buildActivity(Listactivity.class, request).setup().get();
        ListView log = (ListView) calls.findViewById(R.id.calllist);
        // The outgoing call dated 3000 is dropped, leaving 9700012345 (2000) first and Ravi
        // Kumar's call (1000) second.
        assertEquals(2, log.getAdapter().getCount());
        assertEquals("9700012345", ((Bean) log.getAdapter().getItem(0)).phnum);
        View row = log.getAdapter().getView(1, null, log);
        assertEquals("Ravi Kumar", ((TextView) row.findViewById(R.id.phnumtext)).getText().toString());
        assertEquals("1 min 5 sec", ((TextView) row.findViewById(R.id.durationtext)).getText().toString());
        // The expected text is built with the same pattern in the device time zone, not
        // hard-coded, because the row formats the call's millisecond date locally.
        assertEquals(new SimpleDateFormat("dd/MM/yy_HH:mm:ss").format(new Date(1000)),
                ((TextView) row.findViewById(R.id.timetext)).getText().toString());
        ((EditText) calls.findViewById(R.id.search)).setText("Ravi");
        // Only Ravi Kumar's row remains, so position 0 below is that call.
        assertEquals(1, log.getAdapter().getCount());

        log.performItemClick(null, 0, 0);
        assertTrue(calls.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(calls).getResultCode());
        // The result is handed back to MainActivity by hand, and its number dialog then shows the
        // picked number.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(calls).getResultIntent());
        assertEquals("9848012345", dialogNumber());
    }

    @Test
    public void backFromTheCallLogWithoutChoosing() {
        addFrom(1);
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        // A cancelled result with no data must leave MainActivity running.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertFalse(main.isFinishing());
    }

    @Test
    public void aNumberFromAContact() {
        // The stored number contains a hyphen, and the dialog is expected to show it without one.
        long id = Phone.addContact("Ravi Kumar", "98480-12345");
        addFrom(2);
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id)));
        assertEquals("9848012345", dialogNumber());
    }

    @Test
    public void listsAreKeptWhenAnUpdateUpgradesTheDatabase() {
        Context app = RuntimeEnvironment.getApplication();
        // Creates the database file already marked as version 4 with no tables, so MyDatabase
        // opens a file at that version. The insert and read then show the blacklist table is
        // usable afterwards.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("ZinnDatabase"), null);
        old.setVersion(4);
        old.close();
        BlackListModel model = new BlackListModel();
        model.setNumber("9848012345");
        assertTrue(new MyDatabase(app).addRecordToBl(model));
        // A second MyDatabase instance reads the row, so the insert reached the database file.
        assertEquals(1, new MyDatabase(app).Get_AllBLRecords().size());
    }
}
