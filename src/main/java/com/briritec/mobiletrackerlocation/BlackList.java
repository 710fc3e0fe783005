/*
 * Shows the blacklisted numbers stored in MyDatabase, lets the user add a number or delete one by
 * long-press, and keeps an on/off toggle in shared preferences. reloadBlackList reads all records
 * and installs a fresh TableView adapter, and both a successful add and a delete call it again.
 * Every new number goes through one entry dialog, dialog1, filled by hand, from the arguments
 * bundle, from the call list activity (request 12) or from a picked contact (request 1). Its OK
 * button checks and saves the number. onCreateView must run first, since it creates the database
 * helper, the dialog and the views the other methods use.
 */
package com.briritec.mobiletrackerlocation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.briritec.mobiletrackerlocation.db.MyDatabase;
import com.briritec.mobiletrackerlocation.model.BlackListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BlackList extends Fragment {

    ListView mlist;
    Context con;
    Button bt;
    ImageView but;
    Dialog dialog1;
    EditText et;
    ToggleButton ck;
    /**
     * Built by reloadBlackList and replaced on every reload rather than updated in place.
     */
    TableView madapter;
    Cursor mycursor;
    String typedNumber;
    MyDatabase myDatabase;
    String some;
    int position;
    /**
     * Rows now shown; it is the same list object the current adapter was built from.
     */
    private List<BlackListModel> listOfItems;
    /**
     * The source-choice dialog; it stays null until the add button is first pressed, which is why
     * OK checks it before dismissing.
     */
    AlertDialog levelDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.black_list, container, false);
        mlist = (ListView) v.findViewById(R.id.listView1);
        myDatabase = new MyDatabase(getActivity());
        ck = (ToggleButton) v.findViewById(R.id.cuscheck);
        con = this.getActivity();
        // Needs mlist and myDatabase, both set just above, and fills the list before any listener
        // is attached.
        reloadBlackList();
        but = (ImageView) v.findViewById(R.id.button1);
        // The toggle's starting state is read from key send in the New preferences file and
        // defaults to off; putBooleanInPreferences writes that same key, so the state survives
        // reopening.
        boolean isChecked = getActivity()
                .getSharedPreferences("New", Context.MODE_PRIVATE)
                .getBoolean("send", false);

        Log.i("start", isChecked + "");
        ck.setChecked(isChecked);
        ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {

                Log.i("boolean", isChecked + "");
                // Saves the new state both under isChecked in the activity's own preferences and
                // under send in the New file.
                putBooleanInPreferences(isChecked, "isChecked");

                try {
                    view.isChecked();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The Material alert theme needs Lollipop or later, so older devices get the default
        // dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog1 = new Dialog(getActivity(),
                    android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog1 = new Dialog(getActivity());

        }
        // The dialog is built once and reused for every way of adding a number; et and bt are in
        // its layout, so they are found on the dialog, not on the fragment view.
        dialog1.setContentView(R.layout.customalert);
        dialog1.setTitle("Please Enter Number");
        et = (EditText) dialog1.findViewById(R.id.editTextindialog);
        bt = (Button) dialog1.findViewById(R.id.okaybutinspinner);

        // A number passed in the arguments is offered in the entry dialog
        Bundle b = getArguments();
        if (b != null) {
            String num = b.getString("number");
            dialog1.show();
            et.setText(num);

        }

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of spaces counts as empty.
                typedNumber = et.getText().toString().trim();

                if (typedNumber.trim().length() <= 0 && typedNumber.isEmpty()) {
                    Toast.makeText(getActivity(), "Number cannot be Empty", Toast.LENGTH_SHORT).show();
                } else if (typedNumber.length() >= 10) {
                    // Manual entries are stored with no name and stamped with the current time in
                    // milliseconds.
                    BlackListModel blackListModel = new BlackListModel();
                    blackListModel.setName(null);
                    blackListModel.setNumber(typedNumber);
                    blackListModel.setDate(System.currentTimeMillis());
                    // A false result is shown to the user as the number already being listed.
                    boolean isSuccess = myDatabase.addRecordToBl(blackListModel);
                    if (isSuccess) {
                        // reloadBlackList installs a new adapter, so the notify that follows acts
                        // on that fresh adapter.
                        reloadBlackList();
                        ((ArrayAdapter) mlist.getAdapter()).notifyDataSetChanged();

                    } else {
                        Toast.makeText(getActivity(), "Number is already listed in Blacklist", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Please enter valid number", Toast.LENGTH_SHORT).show();

                }
                // Both the entry dialog and the source-choice dialog close after any press on OK,
                // so a rejected entry must be opened and typed again.
                dialog1.dismiss();
                if (levelDialog != null) {
                    levelDialog.dismiss();
                }
            }

        });

        // A long-press asks for confirmation before the pressed row is deleted.
        mlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                // position indexes listOfItems, which matches the rows only because reloadBlackList
                // always sets the list and the adapter together.
                final BlackListModel blackListModel = listOfItems.get(position);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(
                        getActivity());
                builder1.setTitle("Confirmation!!!");
                builder1.setIcon(R.drawable.ic_launcher);
                builder1.setMessage("Are you Sure you want to Delete?");
                builder1.setCancelable(true);

                // Delete is on the negative button and Cancel on the positive one; only Delete
                // changes data.
                builder1.setNegativeButton("Delete",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The row captured at long-press time is deleted by its id, so
                                // which record goes does not depend on later list changes.
                                deleteItemFromdb(blackListModel);
                            }
                        });

                builder1.setPositiveButton("Cancel",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });

                AlertDialog alert_d1 = builder1.create();
                alert_d1.show();

                return false;
            }
        });
        but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each entry's index picks the source handled below: 0 manual, 1 call list, 2
                // contacts.
                final CharSequence[] items = {"Manually", "From Calllog",
                        "From Contacts"};

                AlertDialog.Builder builder = new AlertDialog.Builder(
                        getActivity());
                builder.setTitle("Select One");

                // -1 starts with nothing checked; picking an item closes this dialog at once.
                builder.setSingleChoiceItems(items, -1,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {
                                levelDialog.dismiss();

                                if (item == 0) {
                                    dialog1.show();

                                } else if (item == 1) {

                                    // Request code 12 is matched in onActivityResult, which reads
                                    // the chosen number from the result extra.
                                    Intent i = new Intent(getActivity(),
                                            Listactivity.class);
                                    i.putExtra("from", "pro");
                                    i.putExtra("ListVal", "Recived");
                                    startActivityForResult(i, 12);

                                } else if (item == 2) {
                                    // Standard contact picker; request code 1 leads to the phone
                                    // lookup in onActivityResult.
                                    Intent intent = new Intent(
                                            Intent.ACTION_PICK,
                                            ContactsContract.Contacts.CONTENT_URI);
                                    startActivityForResult(intent, 1);

                                }

                            }
                        });

                // Kept in levelDialog so the item click and the OK button can both dismiss it.
                levelDialog = builder.create();

                levelDialog.show();

            }
        });
        return v;

    }

    /**
     * A null row does nothing; otherwise the record is deleted by id, the list reloads whatever
     * the result, and a toast reports success or failure.
     */
    private void deleteItemFromdb(BlackListModel blackListModel) {
        if (blackListModel != null) {
            boolean b = myDatabase.deleteBlRecord(blackListModel.getId());
            reloadBlackList();
            if (b)
                Toast.makeText(getActivity(), "Number Removed From BlackList", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(getActivity(), "Something went wrong...try again.", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Writes the flag to two places: under the given key in this activity's own preferences, and
     * under send in the New file, which onCreateView reads back.
     */
    public void putBooleanInPreferences(boolean isChecked, String key) {
        SharedPreferences sharedPreferences = getActivity().getPreferences(
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, isChecked);
        editor.commit();

        SharedPreferences sp = getActivity().getSharedPreferences("New",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();

        e.putBoolean("send", isChecked);
        e.commit();
    }

    /**
     * Reads only the activity-level copy, and returns false when the key was never written.
     */
    public boolean getBooleanFromPreferences(String key) {
        SharedPreferences sharedPreferences = getActivity().getPreferences(
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Stores an array as a count plus one string per index in the preferencename file, e.g. name
     * list with two items writes list_size=2, list_0 and list_1. It returns whether the commit
     * succeeded.
     */
    public boolean saveArray(String array[], String arrayName, Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(
                "preferencename", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(arrayName + "_size", array.length);
        for (int i = 0; i < array.length; i++) {
            editor.putString(arrayName + "_" + i, array[i]);
        }

        return editor.commit();
    }

    /**
     * Reverses saveArray: it reads name_size, using 0 if missing, then that many strings; a
     * missing element comes back null.
     */
    public String[] loadArray(String arrayName, Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(
                "preferencename", Context.MODE_PRIVATE);
        int size = prefs.getInt(arrayName + "_size", 0);
        String array[] = new String[size];
        for (int i = 0; i < size; i++) {
            array[i] = prefs.getString(arrayName + "_" + i, null);
        }

        return array;
    }

    /**
     * Rebuilds from the database each time instead of editing the old adapter.
     */
    private void reloadBlackList() {
        listOfItems = new ArrayList<>();
        listOfItems = myDatabase.Get_AllBLRecords();
        // TableView keeps the same list object, so listOfItems and the adapter hold one set of
        // rows until the next reload.
        madapter = new TableView(getActivity(), listOfItems);
        mlist.setAdapter(madapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Backing out of the call list without choosing a row gives no data.
        if (requestCode == 12 && data != null) {

            // The number chosen in the call list arrives in the result extra.
            String result = data.getStringExtra("result");
            Log.e("" + result, "" + result);
            // A null, single-space or empty result is ignored; otherwise the entry dialog opens
            // prefilled so the user can confirm.
            if (result != null
                    && !result.equals(" ")
                    && result.length() != 0) {
                Log.e("" + result, "" + result);
                dialog1.show();
                et.setText(result);

            }

        }

        // Request 2 is only logged; nothing is added.
        if (requestCode == 2) {

            Uri cnn = data.getData();

            Log.e("datat form calllog", "" + cnn);
        }
        if (requestCode == 1) {

            // Only a confirmed pick is handled; a cancelled picker leaves the blacklist untouched.
            if (Activity.RESULT_OK == resultCode) {
                Uri contact = data.getData();
                ContentResolver cr = getActivity().getContentResolver();
                // The picked URI names one contact; the loop walks the rows it returns.
                Cursor c = getActivity().managedQuery(contact, null, null, null,
                        null);
                while (c.moveToNext()) {

                    String id = c.getString(c

                            .getColumnIndex(ContactsContract.Contacts._ID));
                    String name = c.getString(c
                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    // HAS_PHONE_NUMBER is read as text and parsed; phones are queried only when it
                    // is above zero.
                    if (Integer
                            .parseInt(c.getString(c
                                    .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                        // Phones are looked up by contact id through a bound selection argument.
                        Cursor pCur = cr
                                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                + " = ?", new String[]{id},
                                        null);
                        while (pCur.moveToNext()) {
                            String phone = pCur
                                    .getString(pCur
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            Log.e("contact number", phone);
                            // Spaces and dashes are stripped, e.g. 012-345 678 becomes 012345678,
                            // so separators do not count toward the 10-character rule on OK.
                            phone = phone.replace(" ", "").trim()
                                    .replace("-", "").trim();

                            // For a contact with several numbers the field is refilled on each
                            // pass, leaving the last number in it.
                            dialog1.show();
                            et.setText(phone);

                        }
                        // The phone cursor is closed for each contact; the outer cursor came from
                        // managedQuery, which ties it to the activity.
                        pCur.close();

                    }

                }
            }
        }
    }

    /**
     * Row adapter for the blacklist that inflates listcuss and shows only each record's number,
     * reading from the list it was built with.
     */
    public class TableView extends ArrayAdapter<BlackListModel> {
        ArrayList<Integer> chkvalues = new ArrayList<Integer>();
        private Context context;
        private List<BlackListModel> blackListItems;

        private TableView(Context context, List<BlackListModel> blackListItems) {
            super(context, R.layout.listcuss, blackListItems);
            this.context = context;
            this.blackListItems = blackListItems;
        }

        File file;
        String apksize;
        String datemod;
        long installed;
        String version;
        double size2;
        private static final int KB = 1024;
        private static final int MG = KB * KB;
        private static final int GB = MG * KB;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AppViewHolder holder = null;

            Log.v("ConvertView", String.valueOf(position));

            // Rows are recycled: a newly inflated view gets a holder stored as its tag, and a
            // reused view returns its holder, so findViewById runs once per view.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.listcuss, null);
                notifyDataSetChanged();
                holder = new AppViewHolder();
                holder.top_view = (TextView) convertView
                        .findViewById(R.id.top_view);
                convertView.setTag(holder);
            } else {
                holder = (AppViewHolder) convertView.getTag();
            }
            BlackListModel blackListItem = blackListItems.get(position);
            // A null record skips the text update.
            if (blackListItem != null) {
                final String number = blackListItem.getNumber();
                holder.top_view.setText(number);
                notifyDataSetChanged();
            }
            return convertView;
        }
    }

    /**
     * Caches a row's views; of these, TableView fills only top_view.
     */
    private static class AppViewHolder {
        ImageView icon;
        TextView bottom_view;
        TextView top_view;
        CheckBox check_mark;
    }

}
