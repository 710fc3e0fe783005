/*
 * Screens outgoing calls by reading the dialled number from the broadcast. The number is checked
 * against the whitelist, or against the blacklist when the whitelist is off, using the same
 * preference files and the same last-9-character match as the incoming path. Setting the
 * broadcast's result data to null cancels the call and marks it not allowed. An allowed call gets
 * the overlay activity 3 seconds later, but only if the outgoing toggle in Settings is on.
 */
package com.briritec.mobiletrackerlocation;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Handler;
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

public class OutgoingCallReceiver extends BroadcastReceiver {

    SharedPreferences whiteListPrefs;
    AlertDialog alertDialog = null;
    LinearLayout  searchLayout;
    ImageView operatorLogo;
    TextView textview;
    SharedPreferences sharedpreferences,blackListPrefs;
    public static final String MyPREFERENCES = "MyPrefs" ;
    private ITelephony telephonyService;

    Handler h;
    private static final String TAG = "OutgoingCallReceiver";
    Bitmap finalbmp;

    static MyCallReceiver.CustomPhoneStateListener customPhoneListener;
    MyDatabase myDatabase;
    Cursor mycursor=null;
    SQLiteDatabase db;
    private static List<WhiteListModel> listOfWLItems;
    private static List<BlackListModel> listOfBLItems;

    boolean callAllowed = true;
    Context ctxt,context;
    List<String> list,list1;
    public void cutCall(final Context cont) {
        TelephonyManager tm = (TelephonyManager) cont.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Class<?> c = Class.forName(tm.getClass().getName());
            Method m = c.getDeclaredMethod("getITelephony");
            m.setAccessible(true);
            telephonyService = (ITelephony) m.invoke(tm); // Get the internal ITelephony object
            telephonyService.endCall();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the database, reads all blacklist rows and closes it. A failed read returns an empty
     * list, and a failed open returns the previous static value, possibly null.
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
    @Override
    public void onReceive(final Context context, Intent intent) {
        final String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
        Log.d(OutgoingCallReceiver.class.getSimpleName(), intent.toString() + ", call to: " + phoneNumber);

        // Reset on each broadcast, so a block from an earlier call never suppresses this call's
        // overlay.
        callAllowed = true;
        this.context=context;
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        blackListPrefs = context.getSharedPreferences("New", Context.MODE_PRIVATE);
        whiteListPrefs= context.getSharedPreferences("White", Context.MODE_PRIVATE);

        final String number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);

        boolean whiteischeck = whiteListPrefs.getBoolean("send1", false);
        boolean ischeck = blackListPrefs.getBoolean("send", false);

        List<BlackListModel> blackListItems = loadBlackListItems();
        List<WhiteListModel> whiteListItems = loadWhiteListItems();
        callAllowed = true;

        // The whitelist is checked first and excludes the blacklist. Numbers are compared on their
        // last 9 characters, or whole when shorter, as in the incoming path.
        if (whiteischeck) {
            /*
            First check in whitlist.
             */
            Boolean  isok = false;
                for (int i = 0; i < whiteListItems.size(); i++) {
                    try{
                    String listedNumber = whiteListItems.get(i).getNumber();
                        String lastninedb;
                        lastninedb = listedNumber.substring(Math.max(0, listedNumber.length() - 9));
                        String lastout = number.substring(Math.max(0, number.length() - 9));
                        Log.e("in out db white", lastninedb + "");
                        Log.e("in out call white", lastout + "");
                    if(lastout.equals(lastninedb)){
                        Log.e("in isok", "" + number);
                        isok = true;
                    }}catch (IndexOutOfBoundsException e){}
                }

                    // With whitelist mode on and an empty whitelist, isok stays false, so every
                    // outgoing call is cancelled.
                    if (isok == false) {

                        // Clearing the result data of the outgoing-call broadcast cancels the
                        // dial.
                        setResultData(null);
                        callAllowed = false;
                        Toast.makeText(context, "Number is not there in WhiteList", Toast.LENGTH_SHORT).show();
                    }

                } else if (ischeck) {

                    for (int i = 0; i < blackListItems.size(); i++)
                    {   try{
                        String listedNumber = blackListItems.get(i).getNumber(); // getting the number from db
                        String lastninedb;
                        lastninedb = listedNumber.substring(Math.max(0, listedNumber.length() - 9));
                        String lastout = number.substring(Math.max(0, number.length() - 9));
                        Log.e("in out db black", lastninedb + "");
                        Log.e("in out call black", lastout + "");

                    if(lastout.equals(lastninedb)){
                        Log.e("in blocked", number + "");
                        Toast.makeText(context, "Number is in BlackList", Toast.LENGTH_SHORT).show();

                        // callAllowed false prevents the overlay below from being scheduled for a
                        // cancelled call.
                        setResultData(null);
                        callAllowed = false;
                    }}catch (IndexOutOfBoundsException e){

                    }
                }

            }




        if (number.startsWith("+91")) {
            String localNumber = number.substring(3, number.length());
            Log.e("sub string", localNumber);

        } else if (number.length() == 10) {

        }

        ctxt=context;
        list = new ArrayList<String>();
        list1 = new ArrayList<String>();
        // Defaults to true, matching the Settings screen, so the overlay is on until the user
        // disables it.
        boolean outgngcheck = sharedpreferences.getBoolean("outgngbool", true);

        if (outgngcheck==true) {

            Log.e("uin outgggggggggggggg", "" + callAllowed);
            // Unlike the incoming path, callAllowed is read here at scheduling time, so a
            // cancelled call never gets an overlay.
            if (callAllowed == true) {

                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        Log.e("uin calllll", "" + callAllowed);
                        Intent intent=new Intent(context,IncomingCallActivity.class);
                        intent.putExtra("number", phoneNumber);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // "incobol" false tells the overlay this is an outgoing call, and no
                        // "boolval" extra is sent.
                        intent.putExtra("incobol", false);
                        context.startActivity(intent);
                        timer.cancel();
                    }
                }, 3000);
            }
        }
    }
}
