/*
 * Drives the app's call handling under Robolectric and checks what it produces: activities
 * started, notifications, toasts and database rows. Each test sends or replays phone-state and
 * outgoing-call broadcasts, then advances the main looper with Phone.idle. The helpers ring, state
 * and dial turn one step of a call into a broadcast or a shadow call-state change. callerScreen
 * waits for the caller screen and shown renders it. Tests share SharedPreferences switches, the
 * MyDatabase lists and MyCallReceiver's statics, which setUp resets. The caller screen appears
 * only after real time passes, so tests poll with Phone.nextStarted instead of relying on idling
 * alone.
 */
package com.briritec.mobiletrackerlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.briritec.mobiletrackerlocation.db.MyDatabase;
import com.briritec.mobiletrackerlocation.model.BlackListModel;
import com.briritec.mobiletrackerlocation.model.WhiteListModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Calls as the phone drives them: the PHONE_STATE broadcast reaches MyCallReceiver from the
 * manifest, its listener follows the call states, and NEW_OUTGOING_CALL is an ordered broadcast
 * to OutgoingCallReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    /**
     * The lists and contacts in several tests hold only the ten digits "9848012345", and the tests
     * expect the app to match them against this prefixed form, both when cutting calls and when
     * naming the caller.
     */
    static final String CALLER = "+919848012345";
    Application app;
    TelephonyManager telephony;

    @Before
    public void setUp() throws Exception {
        // The receiver keeps its call-state listener and call flag in statics, which outlive a test.
        MyCallReceiver.customPhoneListener = null;
        MyCallReceiver.flag = 0;
        // Providers and granted permissions must exist before the first broadcast, because the
        // receiver and the caller screen query contacts and the call log as soon as they run.
        Phone.install();
        // Every AsyncTask now runs inside execute on the calling thread, which shown depends on;
        // the late-lookup test swaps this executor for its own.
        Phone.runTasksAtOnce();
        app = RuntimeEnvironment.getApplication();
        telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The broadcast reaches the manifest receiver, which sets up the call-state listener, and idle
     * delivers it. Only after that does the RINGING state change reach the listener; without the
     * idle the state change would fire before any listener exists.
     */
    private void ring(String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        Phone.idle();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
    }

    /**
     * The number is left empty, so whatever the listener does on this state must rely on the
     * number it kept from the ring; idle runs its reaction before the test asserts.
     */
    private void state(int state) {
        shadowOf(telephony).setCallState(state, "");
        Phone.idle();
    }

    private void set(String file, String key, boolean value) {
        // commit writes synchronously, so the switch is in place before the next broadcast reads
        // it.
        app.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    private void blacklist(String number) {
        BlackListModel model = new BlackListModel();
        model.setNumber(number);
        // The number is stored exactly as passed, so tests can store either the ten-digit or the
        // prefixed form.
        new MyDatabase(app).addRecordToBl(model);
    }

    /** The caller screen, started by the receiver's timer. */
    private Intent callerScreen() throws InterruptedException {
        // The screen is started by a timer running on real time, so the test polls for up to 5000
        // ms instead of just idling the looper.
        Intent started = Phone.nextStarted(5000);
        assertEquals(IncomingCallActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private String shown(Intent intent) {
        // The screen is built from the intent the receiver started, so it sees exactly the extras
        // the receiver set; idle lets posted view updates land before the texts are read.
        IncomingCallActivity screen = Robolectric.buildActivity(IncomingCallActivity.class, intent).setup().get();
        Phone.idle();
        // Name line and detail text are joined by a newline, so a test can check the name with
        // startsWith and the details with contains.
        return ((TextView) screen.findViewById(R.id.textforname)).getText() + "\n"
                + ((TextView) screen.findViewById(R.id.text)).getText();
    }

    @Test
    public void ringingShowsTheCallerScreenAfterTwoSeconds() throws InterruptedException {
        ring(CALLER);
        // Nothing started within 1000 ms shows the screen is delayed rather than opened by the
        // broadcast itself.
        assertNull(Phone.nextStarted(1000));
        Intent screen = callerScreen();
        assertEquals(CALLER, screen.getStringExtra("number"));
        // The cut-call tests below expect "boolval" false, so true here marks a call that goes
        // through.
        assertTrue(screen.getBooleanExtra("boolval", false));
        String shown = shown(screen);
        assertTrue(shown, shown.contains("State:Andhra Pradesh"));
    }

    @Test
    public void callerScreenShowsTheContactAndTheLastCall() throws InterruptedException {
        // The contact is saved under the ten digits and must still be found for the prefixed
        // caller; the earlier call-log row is what makes "Last call on:" appear.
        Phone.addContact("Ravi Kumar", "9848012345");
        Phone.addCall(CALLER, CallLog.Calls.INCOMING_TYPE, 1700000000000L, null);
        ring(CALLER);
        String shown = shown(callerScreen());
        assertTrue(shown, shown.startsWith("Ravi Kumar\n"));
        assertTrue(shown, shown.contains("Last call on:"));
    }

    @Test
    public void callerScreenIsFilledInWhenTheLookupEndsAfterItShows() throws InterruptedException {
        final List<Runnable> lookups = new ArrayList<>();
        // Lookup tasks are collected instead of run, so the screen finishes setup with no results
        // yet. The first task queued is taken to be the lookup, run on its own thread, and the
        // final idle delivers its result to the main thread.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                lookups.add(command);
            }
        });
        IncomingCallActivity screen = Robolectric.buildActivity(IncomingCallActivity.class,
                new Intent(app, IncomingCallActivity.class).putExtra("number", CALLER)).setup().get();
        Thread lookup = new Thread(lookups.get(0));
        lookup.start();
        lookup.join();
        Phone.idle();
        String shown = ((TextView) screen.findViewById(R.id.text)).getText().toString();
        assertTrue(shown, shown.contains("Service Provider:Idea"));
        // getCreatedFromResId shows which drawable resource the operator logo was set from after
        // the late lookup.
        assertEquals(R.drawable.idea, shadowOf(((ImageView) screen.findViewById(R.id.operatorLogo)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void noCallerScreenWhenSwitchedOff() throws InterruptedException {
        set("MyPrefs", "incombool", false);
        ring(CALLER);
        // 2500 ms is longer than the delay the first test waits for, so a null here means no
        // screen at all, not a late one.
        assertNull(Phone.nextStarted(2500));
    }

    @Test
    public void blacklistedCallerIsCut() throws InterruptedException {
        set("New", "send", true);
        // With blacklist mode on, only the ten digits are listed, yet the prefixed caller is cut
        // and the screen gets "boolval" false.
        blacklist("9848012345");
        ring(CALLER);
        assertFalse(callerScreen().getBooleanExtra("boolval", true));
        state(TelephonyManager.CALL_STATE_IDLE);
        // Passing 0 checks once: going idle after a cut call starts neither an after-call screen
        // nor another caller screen.
        assertNull(Phone.nextStarted(0));

        // The next call is not cut. On a phone each broadcast reaches a new receiver, so the
        // listener sees only the call state.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "+919700012345");
        assertTrue(callerScreen().getBooleanExtra("boolval", false));
    }

    @Test
    public void whitelistModeCutsUnlistedCallersOnly() throws InterruptedException {
        set("White", "send1", true);
        WhiteListModel listed = new WhiteListModel();
        listed.setNumber("9848012345");
        new MyDatabase(app).addRecordToWl(listed);

        ring("+919700012345");
        // In whitelist mode an unlisted full number is cut the same way as a blacklisted one.
        assertFalse(callerScreen().getBooleanExtra("boolval", true));
        state(TelephonyManager.CALL_STATE_IDLE);
        assertNull(Phone.nextStarted(0));
        // A short number, and a withheld one.
        ring("121");
        assertFalse(callerScreen().getBooleanExtra("boolval", true));
        state(TelephonyManager.CALL_STATE_IDLE);
        ring("");
        assertFalse(callerScreen().getBooleanExtra("boolval", true));
        state(TelephonyManager.CALL_STATE_IDLE);

        // The listed ten digits let the prefixed caller through, so whitelist matching also
        // ignores the prefix.
        ring(CALLER);
        assertTrue(callerScreen().getBooleanExtra("boolval", false));
    }

    @Test
    public void unansweredCallLeavesAMissedCallNotification() throws InterruptedException {
        set("MyPrefs", "incombool", false);
        // The caller screen is switched off, so only the call states drive the receiver here.
        ring(CALLER);
        // RINGING straight to IDLE, with no OFFHOOK in between, is an unanswered call and should
        // leave a notification under MyCallReceiver.NOTIFICATION_ID.
        state(TelephonyManager.CALL_STATE_IDLE);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification missed = shadowOf(manager).getNotification(MyCallReceiver.NOTIFICATION_ID);
        assertEquals("Missed call", shadowOf(missed).getContentTitle().toString());
        assertEquals(CALLER, shadowOf(missed).getContentText().toString());
        Intent open = shadowOf(missed.contentIntent).getSavedIntent();
        assertEquals(IndiaSelected.class.getName(), open.getComponent().getClassName());
        // The notification opens IndiaSelected with the number under "fromniti", the same extra
        // the tracker tab uses.
        assertEquals(CALLER, open.getStringExtra("fromniti"));
    }

    @Test
    public void afterAnAnsweredCallFromAnUnknownNumberItCanBeBlocked() throws InterruptedException {
        set("MyPrefs", "incombool", false);
        ring(CALLER);
        // RINGING, then OFFHOOK, then IDLE is an answered call; the after-call screen is expected
        // to get the number kept from the ring.
        state(TelephonyManager.CALL_STATE_OFFHOOK);
        state(TelephonyManager.CALL_STATE_IDLE);
        Intent after = Phone.nextStarted(0);
        assertEquals(CallCancelledScreen.class.getName(), after.getComponent().getClassName());
        assertEquals(CALLER, after.getStringExtra("number"));

        CallCancelledScreen screen = Robolectric.buildActivity(CallCancelledScreen.class, after).setup().get();
        assertEquals(CALLER, ((TextView) screen.findViewById(R.id.numberTxt)).getText().toString());
        // Blocking writes to the blacklist, shows a toast and finishes the screen; the check below
        // confirms the row through the main screen's list.
        screen.findViewById(R.id.blockbtn).performClick();
        assertEquals("Number added in Blacklist", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 1 is the BLACKLIST tab, in the tab order MainActivityTest checks; its
        // fragment's list view should show the one blocked number in its stored prefixed form.
        ListView blacklist = (ListView) ((BlackList) main.adapter.instantiateItem(main.pager, 1))
                .getView().findViewById(R.id.listView1);
        assertEquals(1, blacklist.getAdapter().getCount());
        assertEquals(CALLER, ((BlackListModel) blacklist.getAdapter().getItem(0)).getNumber());
    }

    @Test
    public void noAfterCallScreenForAnOutgoingCall() throws InterruptedException {
        set("MyPrefs", "incombool", false);
        ring(CALLER);
        state(TelephonyManager.CALL_STATE_IDLE);
        // An unanswered incoming call also opens the after-call screen once the phone goes idle.
        assertEquals(CallCancelledScreen.class.getName(), Phone.nextStarted(0).getComponent().getClassName());
        // OFFHOOK with no RINGING before it is how an outgoing call looks to the listener, and
        // going idle afterwards starts nothing.
        state(TelephonyManager.CALL_STATE_OFFHOOK);
        state(TelephonyManager.CALL_STATE_IDLE);
        assertNull(Phone.nextStarted(0));
    }

    @Test
    public void blockRefusesAnEmptyOrListedNumber() {
        // An empty number is refused with a toast and nothing is written to the blacklist.
        CallCancelledScreen screen = Robolectric.buildActivity(CallCancelledScreen.class,
                new Intent(app, CallCancelledScreen.class).putExtra("number", "")).setup().get();
        screen.findViewById(R.id.blockbtn).performClick();
        assertEquals("Number cannot be Empty", ShadowToast.getTextOfLatestToast());
        assertTrue(new MyDatabase(app).Get_AllBLRecords().isEmpty());

        // The prefixed form is stored first, so blocking the same number again is refused as a
        // duplicate.
        blacklist(CALLER);
        screen = Robolectric.buildActivity(CallCancelledScreen.class,
                new Intent(app, CallCancelledScreen.class).putExtra("number", CALLER)).setup().get();
        screen.findViewById(R.id.blockbtn).performClick();
        assertEquals("Number is already listed in Blacklist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedNumberBecomesAContact() {
        // "no" is what getContactName returns when no contact matches.
        assertEquals("no", IncomingCallActivity.getContactName(app, CALLER));
        CallCancelledScreen screen = Robolectric.buildActivity(CallCancelledScreen.class,
                new Intent(app, CallCancelledScreen.class).putExtra("number", CALLER)).setup().get();
        ((EditText) screen.findViewById(R.id.editTxt)).setText("Ravi Kumar");
        screen.findViewById(R.id.addtoContactbtn).performClick();
        assertEquals("Contact is successfully added", ShadowToast.getTextOfLatestToast());
        // Saving under the prefixed number makes the ten-digit lookup find the name, so the
        // contact match works across the prefix.
        assertEquals("Ravi Kumar", IncomingCallActivity.getContactName(app, "9848012345"));
    }

    /** The number that the call goes on with, or null when it is cancelled. */
    private String dial(String number) {
        // The receiver below is an anonymous class, so it hands its result back through a
        // one-element array.
        final String[] result = new String[1];
        // As on a phone, the dialled number is the initial result data of an ordered broadcast.
        // The final receiver runs last and reads whatever data the app's receiver left: null means
        // cancelled, and anything else is the number dialled. Idle delivers both receivers.
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number),
                null, new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        result[0] = getResultData();
                    }
                }, null, Activity.RESULT_OK, number, null);
        Phone.idle();
        return result[0];
    }

    @Test
    public void outgoingCallToABlacklistedNumberIsCancelled() throws InterruptedException {
        set("New", "send", true);
        blacklist("9848012345");
        assertNull(dial(CALLER));
        assertEquals("Number is in BlackList", ShadowToast.getTextOfLatestToast());
        // 3500 ms outlasts the three-second delay of an allowed call, so a cancelled call starts
        // no caller screen at all.
        assertNull(Phone.nextStarted(3500));
    }

    @Test
    public void outgoingCallInWhitelistModeToAnUnlistedNumberIsCancelled() {
        set("White", "send1", true);
        assertNull(dial(CALLER));
        assertEquals("Number is not there in WhiteList", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void outgoingCallToAShortCodeGoesOn() throws InterruptedException {
        set("New", "send", true);
        blacklist("9848012345");
        // "12" is far shorter than the ten listed digits and goes on unchanged even in blacklist
        // mode, and the caller screen still follows for it.
        assertEquals("12", dial("12"));
        String shown = shown(callerScreen());
        assertTrue(shown, shown.contains("Mobile Number: 12"));
    }

    @Test
    public void allowedOutgoingCallShowsTheCallerScreenAfterThreeSeconds() throws InterruptedException {
        assertEquals(CALLER, dial(CALLER));
        // Nothing within 2000 ms, and the screen then arrives within the next 5000, so an outgoing
        // call waits longer than an incoming one.
        assertNull(Phone.nextStarted(2000));
        Intent screen = callerScreen();
        assertEquals(CALLER, screen.getStringExtra("number"));
        // The default is true, so false proves the extra "incobol" is present and set to false for
        // an outgoing call.
        assertFalse(screen.getBooleanExtra("incobol", true));
    }
}
