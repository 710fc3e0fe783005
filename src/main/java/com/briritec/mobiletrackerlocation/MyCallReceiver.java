/*
 * Blocks and tracks calls by listening to phone-state broadcasts. The first broadcast registers
 * one process-wide listener on call-state changes, and that listener does the real work. On
 * ringing, it looks the caller up in contacts and schedules the overlay activity. It also ends the
 * call through reflection when the whitelist is on and the number is missing from it, or when the
 * blacklist is on and the number is in it. On the return to idle, it closes any overlay, posts a
 * missed-call notification for calls that rang but were never answered, and opens a cancelled-call
 * screen for unknown callers that were not blocked. The listener reads the context and preference
 * fields of the receiver instance that created it.
 */
package com.briritec.mobiletrackerlocation;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.telephony.ITelephony;
import com.briritec.mobiletrackerlocation.db.MyDatabase;
import com.briritec.mobiletrackerlocation.model.BlackListModel;
import com.briritec.mobiletrackerlocation.model.WhiteListModel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/*
 * @summary MyCallReceiver's responsibility is to check whether call is made/received inform. By sustaining
 * both BL, WL database's function MyCallReceiver check whether number is present in respective list and block the call in case it's
 * listed in black list.
 */
public class MyCallReceiver extends BroadcastReceiver {
    private static final String TAG = "MyCallReceiver";
    String callerPhoneNumber;
    /**
     * Last non-empty caller number. It is kept across state changes so the idle handling can still
     * name the caller when that change reports no number.
     */
    String incoming_nr;
    /**
     * Call state before the current change. Its default of 0 equals CALL_STATE_IDLE, so the first
     * change is treated as coming from idle.
     */
    private int prev_state;
    static String lastNumber;
    private ITelephony telephonyService;
    MyDatabase myDatabase;
    SharedPreferences sharedpreferences, blackListPrefs, whiteListPrefs;
    public static final String MyPREFERENCES = "MyPrefs";
    private static List<BlackListModel> listOfBLItems;
    private static List<WhiteListModel> listOfWLItems;
    /**
     * Static, so only one listener is registered per process. It stays bound to the receiver
     * instance that created it.
     */
    static CustomPhoneStateListener customPhoneListener;
    /**
     * A fixed id, so each new missed-call notification replaces the previous one instead of
     * stacking.
     */
    public static final int NOTIFICATION_ID = 12345;
    public static boolean wasRinging = false;
    /**
     * Set to 1 on ringing and 2 on answer, and reset to 0 after the missed-call notification. So
     * on idle, a value of 1 means the call rang but was never picked up.
     */
    public static int flag = 0;
    /**
     * Turned false once the block logic ends the current call. The delayed overlay and the
     * cancelled-call screens read it.
     */
    boolean callAllowed = true;

    static boolean callReceived = false;

    static boolean ring = false;
    Toast toast1, toast2;
    Context ctxt,context;
    SQLiteDatabase db;
    Cursor mycursor = null;
    LinearLayout searchLayout;
    ImageView operatorLogo;
    TextView textview;
    boolean isShowing;
    Bitmap finalbmp;
    String namestr;

    /**
     * Builds a notification whose tap opens IndiaSelected with the number in the "fromniti" extra.
     */
    public void notification(String num) {
        // this method is used to pop up a missed call notification for the given number.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setSmallIcon(R.drawable.ic_launcher);
        /*
        Content part for the notification
         */
        Intent resultIntent = new Intent(context, IndiaSelected.class).putExtra("fromniti", num);// this activity to be  called on click of missed call
        // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0, so the tap
        // always carries the newest number instead of a stale extra.
        PendingIntent resultPendingIntent1 = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent1);
        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launcher);
        mBuilder.setLargeIcon(bitmap);

        mBuilder.setContentTitle("Missed call");
        mBuilder.setContentText(num);
        final NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.getNotification());

    }

    /**
     * Gets the hidden getITelephony method from the TelephonyManager's runtime class by reflection
     * and calls endCall on the result. Every failure, including a missing method, is printed and
     * swallowed, so callers cannot tell whether the call actually ended.
     */
    public void cutCall(final Context cont) {
        TelephonyManager tm = (TelephonyManager) cont.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Class<?> c = Class.forName(tm.getClass().getName());
            Method m = c.getDeclaredMethod("getITelephony");
            m.setAccessible(true);
            telephonyService = (ITelephony) m.invoke(tm); // Get the internal ITelephony object
            telephonyService.endCall();

        } catch (Exception | NoSuchMethodError e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on each phone-state broadcast. It ignores the broadcast's state and relies on the
     * listener for call handling. It refreshes this instance's context and preference fields,
     * which the listener uses only if this instance registered it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        /*
        Listener of phone states for making routine decisions like showing custom phone dialer.
         */
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

        // Because the field is static, later broadcasts skip registration and no duplicate
        // listeners pile up.
        if (customPhoneListener == null)//make only one custom listener
        {
            customPhoneListener = new CustomPhoneStateListener();
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            telephony.listen(customPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        // This resets the flag of this receiver only. The listener belongs to the receiver that
        // registered it, and resets its own flag when a call rings.
        callAllowed = true;

        // "MyPrefs" holds the overlay toggles written by Settings. "New" and "White" hold the
        // blacklist and whitelist on/off switches, under the keys "send" and "send1".
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        blackListPrefs = context.getSharedPreferences("New", Context.MODE_PRIVATE);
        whiteListPrefs = context.getSharedPreferences("White", Context.MODE_PRIVATE);

    }

    /**
     * Returns null if the contacts query gives no cursor, "no" if the number matches no contact,
     * and otherwise the first match's display name. For example, an unsaved number yields "no".
     * The cursor is closed before returning.
     */
    public String getContactName(Context context, String phoneNumber) {
        String name = null;
        Log.v("shekar check", "" + phoneNumber);
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber));
        Cursor contactLookup = contentResolver.query(uri, new String[] {
                ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);


        if (contactLookup != null) {
            name = "no";
            if (contactLookup.moveToFirst()) {
                name = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
            }
            if (contactLookup != null && !contactLookup.isClosed()) {
                contactLookup.close();
            }
        }

        return name;
    }
    /**
     * Reacts to call state changes and drives the missed-call notification, the overlay screens
     * and list-based blocking. Each change is compared with prev_state, the call state before it.
     */
    public class CustomPhoneStateListener extends PhoneStateListener {
        private static final String TAG = "CstmPhnStateListener";
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            lastNumber = incomingNumber;

            // Only a non-empty number overwrites incoming_nr, so a later change that reports no
            // number keeps the caller's number.
            if ((incomingNumber != null) && (incomingNumber.length() > 0)) {
                incoming_nr = incomingNumber;
            }
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.e("call state", "Idle" + flag);
                    // Answering sets flag to 2, so only calls that went straight from ringing to
                    // idle notify, and that includes calls the block logic ended.
                    if (flag == 1) {
                        Log.e("call state", "Missed" + incoming_nr);
                        notification(incoming_nr);
                        flag = 0;
                        Log.e("call state idel if 1", "flag " + " " + 0);
                    }


                    // Any overlay still open is closed whenever the phone returns to idle,
                    // whatever the call's outcome.
                    if (IncomingCallActivity.getInstance() != null) {
                        ((IncomingCallActivity) IncomingCallActivity.getInstance())
                                .closeActivity();
                    }

                    //when Idle after ringing
                    if (wasRinging == true) {
                        Log.e("sssssssssssssssssssss", "was rining true");
                    }

                    Log.d(TAG, "CALL_STATE_IDLE==>" + incoming_nr);

                    if (prev_state == TelephonyManager.CALL_STATE_OFFHOOK)
                    {

                        // Setting prev_state to idle here makes the ringing check below fail for
                        // this same change, so at most one of the two branches runs.
                        prev_state = state;
                        Log.d(getClass().getName(), "Answered Call which is ended");

                        if (IncomingCallActivity.getInstance() != null) {
                            ((IncomingCallActivity) IncomingCallActivity.getInstance())
                                    .closeActivity();
                        }
                        Log.e("in call reject name", "" + namestr);
                        if (namestr != "no") {
                            Log.e("in call reject name if", "" + namestr);
                        } else {
                            Log.e("in call ", "reject name else " + namestr);
                            if (callAllowed == true) {
                                Log.e("in call reject name else" + "" + "textto" + callAllowed, "" + namestr);
                                Intent intent1 = new Intent(context, CallCancelledScreen.class);
                                intent1.putExtra("number", incoming_nr);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent1);
                                Log.d(getClass().getName(), "Rejected or Missed call");
                            }
                        }

                    }
                    // The call rang and went idle without being answered, so it was rejected,
                    // missed or cut by the block logic. A block sets callAllowed to false, which
                    // suppresses the cancelled-call screen.
                    if (prev_state == TelephonyManager.CALL_STATE_RINGING)
                    {
                        prev_state = state;
                        //Rejected call
                        if (IncomingCallActivity.getInstance() != null) {
                            ((IncomingCallActivity) IncomingCallActivity.getInstance())
                                    .closeActivity();
                        }
                        // This local lookup repeats the contact query for the number that rang,
                        // instead of using the field set when ringing began.
                        String namestr = getContactName(context, incoming_nr);
                        Log.e("in call ringigggggg", " reject name " + namestr);
                        if (namestr != "no") {
                            Log.e("in call ringigggggg ", "reject name " + " if " + namestr);
                        } else
                        {
                            Log.e("in call ringigggggg ", " reject name else " + namestr);
                            if (callAllowed == true)
                            {
                                Intent intent1 = new Intent(context,
                                        CallCancelledScreen.class);
                                intent1.putExtra("number", incoming_nr);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent1);
                                Log.d(getClass().getName(), "Rejected or Missed call");
                            }
                        }

                    }

                    // The lookup belongs to the call that rang; a later outgoing call has none.
                    namestr = null;
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:

                    // A flag of 2 means the next idle change will not post a missed-call
                    // notification for this call.
                    callReceived = true;
                    lastNumber = incomingNumber;
                    flag = 2;
                    Log.e("call state", "off hook" + flag);


                    Log.d(TAG, "CALL_STATE_OFFHOOK");

                    if (!wasRinging)
                    {
                        Log.d(getClass().getName(), "call disconnected!!!!!! received");
                    }
                    else
                    {
                        Log.d(getClass().getName(), "call disconnected!!!!!!");
                    }
                    wasRinging = true;

                    // Recording the off-hook state sends the next idle change into the
                    // answered-call branch.
                    prev_state = state;

                    break;
                case TelephonyManager.CALL_STATE_RINGING:

                    ring = true;
                    lastNumber = incomingNumber;

                    Log.d(TAG, "CALL_STATE_RINGING");

                    prev_state = state;
                    wasRinging = true;

                    // Stored in the field so the idle handling can tell saved contacts from
                    // unknown numbers.
                    namestr = getContactName(context, incoming_nr);
                    flag = 1;
                    Log.e("call state", "Ringing" + flag);

                    // Defaults to true, so the overlay is on until the user turns it off in
                    // Settings.
                    boolean incomcheck = sharedpreferences.getBoolean("incombool", true);
                    // Each call starts out unblocked, before the overlay is scheduled: a block on
                    // an earlier call left this false on the listener's receiver, which later
                    // broadcasts do not reach. Only a block below turns it off.
                    callAllowed = true;
                    if (incomcheck == true) {

                        if (callAllowed == true) {

                            // The overlay starts 2 seconds later, presumably after the system call
                            // screen appears. callAllowed is captured when the task runs, so a
                            // block made in the meantime still sets "boolval" to false.
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                public void run() {
                                    Intent intent = new Intent(context, IncomingCallActivity.class);
                                    intent.putExtra("number", incoming_nr);
                                    intent.putExtra("boolval", callAllowed);
                                    intent.putExtra("incobol", true);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                    timer.cancel();
                                }
                            }, 2000);
                        }
                    }
                    if (incomingNumber.startsWith("+91")) {
                        String localNumber = incomingNumber.substring(3, incomingNumber.length());
                        Log.e("sub string", localNumber);
                        }
                    else if (incomingNumber.length() == 10) {
                        }
                    Boolean isok = false;

                    // The whitelist takes precedence. The blacklist is consulted only when
                    // whitelist mode is off.
                    boolean whiteischeck = whiteListPrefs.getBoolean("send1", false);
                    boolean ischeck = blackListPrefs.getBoolean("send", false);

                    List<BlackListModel> blackListItems = loadBlackListItems();
                    List<WhiteListModel> whiteListItems = loadWhiteListItems();

                    if (whiteischeck) {
                        for (int i = 0; i < whiteListItems.size(); i++)
                        {

                            String listedNumber = whiteListItems.get(i).getNumber();
                            String lastninedb;
                            // Numbers are matched on their last 9 characters so country-code
                            // prefixes are ignored. For example, "+919876543210" and "09876543210"
                            // both reduce to "876543210". A shorter number is matched whole.
                            lastninedb = listedNumber.substring(Math.max(0, listedNumber.length() - 9));
                            String lastout = incomingNumber.substring(Math.max(0, incomingNumber.length() - 9));
                            Log.e("in incom db white" + isok, "" + lastninedb);
                            Log.e("in incom call white" + isok, "" + lastout);
                            if(lastout.equals(lastninedb))
                            {
                                Log.e("in isok", "" + incomingNumber);
                                isok = true;
                            }
                            }
                            // Runs after all entries are scanned. With whitelist mode on and an
                            // empty whitelist, isok stays false, so every incoming call is ended.
                            if (isok == false) {
                                {
                                cutCall(context);//block call
                                callAllowed = false;

                            }
                        }
                    } else if (ischeck) {

                        // The loop does not stop at a match, so cutCall runs once for each
                        // matching entry.
                        for (int i = 0; i < blackListItems.size(); i++) {
                            String listedNumber = blackListItems.get(i).getNumber();

                            String lastninedb;
                            lastninedb = listedNumber.substring(Math.max(0, listedNumber.length() - 9));
                            String lastout = incomingNumber.substring(Math.max(0, incomingNumber.length() - 9));

                            Log.e("in incom db block", ""+lastninedb);
                            Log.e("in incom call block", ""+lastout);
                            if(lastout.equals(lastninedb)){
                                Log.e("in blocked", incomingNumber + "");
                                cutCall(context);
                                callAllowed = false;

                            }

                        }

                    }

            }
        }
    }

    /**
     * Opens the database, reads all blacklist rows and closes it. If the read throws, the fresh
     * empty list is returned. If opening fails, the static field keeps whatever an earlier call
     * left there, null on the first call.
     */
    private List<BlackListModel> loadBlackListItems() {
        try {
            myDatabase = new MyDatabase(context);
            listOfBLItems = new ArrayList<>();
            listOfBLItems = myDatabase.Get_AllBLRecords();
            myDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG,"loadBlackListItems: Error " +e);
        }
        return listOfBLItems;
    }

    /**
     * Same as the blacklist loader, but for whitelist rows and the whitelist static field.
     */
    private List<WhiteListModel> loadWhiteListItems() {
        try {
            myDatabase = new MyDatabase(context);
            listOfWLItems = new ArrayList<>();
            listOfWLItems = myDatabase.Get_AllWLRecords();
            myDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG,"loadWhiteListItems: Error " +e);
        }
        return listOfWLItems;
    }
}
