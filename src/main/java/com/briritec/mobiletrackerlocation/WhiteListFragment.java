/*
 * Shows the whitelist tab, reusing the blacklist layout: a list of stored numbers, a toggle and an
 * add button. Every change goes through MyDatabase and is followed by reloadWhiteList, which
 * fetches all records again and rebuilds the adapter. This keeps listOfItems and the shown rows at
 * the same positions. The add dialog is built once per view and shown again by the button. The
 * long-press handler turns a row position back into its record id for deletion.
 */
package com.briritec.mobiletrackerlocation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.briritec.mobiletrackerlocation.db.MyDatabase;
import com.briritec.mobiletrackerlocation.model.WhiteListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that lists the whitelisted numbers from MyDatabase, newest first. Numbers are added
 * from a dialog and removed by long press. The switch is stored as "send1" in the "White" file,
 * where both call receivers read it.
 */
public class WhiteListFragment extends Fragment {

    ListView mlist;
    Dialog dialog1;
    EditText et;
    ToggleButton ck;
    MyDatabase myDatabase;
    private List<WhiteListModel> listOfItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.black_list, container, false);
        mlist = (ListView) v.findViewById(R.id.listView1);
        ck = (ToggleButton) v.findViewById(R.id.cuscheck);
        // Created before reloadWhiteList, which reads through it.
        myDatabase = new MyDatabase(getActivity());
        reloadWhiteList();

        // The toggle's state lives only in preferences. It is read once when the view is built,
        // and each change is saved with commit, which writes synchronously, so a reader of the
        // file right afterwards sees the new value.
        final SharedPreferences sp = getActivity().getSharedPreferences("White", Context.MODE_PRIVATE);
        ck.setChecked(sp.getBoolean("send1", false));
        ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                sp.edit().putBoolean("send1", isChecked).commit();
            }
        });

        // The Material alert theme exists only from API 21. Older devices get the default dialog
        // theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog1 = new Dialog(getActivity(),
                    android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog1 = new Dialog(getActivity());
        }
        // The content must be set before the findViewById calls below, or they find no field or
        // button.
        dialog1.setContentView(R.layout.customalert);
        dialog1.setTitle("Please Enter Number");
        et = (EditText) dialog1.findViewById(R.id.editTextindialog);
        Button bt = (Button) dialog1.findViewById(R.id.okaybutinspinner);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String typedNumber = et.getText().toString().trim();
                // The blacklist dialog's rules and words.
                if (typedNumber.isEmpty()) {
                    Toast.makeText(getActivity(), "Number cannot be Empty", Toast.LENGTH_SHORT).show();
                } else if (typedNumber.length() >= 10) {
                    WhiteListModel whiteListModel = new WhiteListModel();
                    whiteListModel.setNumber(typedNumber);
                    // Epoch milliseconds at the moment the number is added.
                    whiteListModel.setDate(System.currentTimeMillis());
                    // A false result is taken as a duplicate. The list is reloaded only when a row
                    // was inserted.
                    if (myDatabase.addRecordToWl(whiteListModel)) {
                        reloadWhiteList();
                    } else {
                        Toast.makeText(getActivity(), "Number is already listed in Whitelist", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Please enter valid number", Toast.LENGTH_SHORT).show();
                }
                // Runs on every outcome, error toasts included. Since et is never cleared,
                // reopening the dialog shows the last typed text.
                dialog1.dismiss();
            }
        });

        v.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.show();
            }
        });

        mlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps to a record because listOfItems and the adapter are always
                // rebuilt together. The model is captured as final so the confirm click deletes
                // this record.
                final WhiteListModel whiteListModel = listOfItems.get(position);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                builder1.setTitle("Confirmation!!!");
                builder1.setIcon(R.drawable.ic_launcher);
                builder1.setMessage("Are you Sure you want to Delete?");
                // Delete sits on the negative button and Cancel on the positive one. Cancel's null
                // listener only dismisses the dialog.
                builder1.setNegativeButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (myDatabase.deleteWlRecord(whiteListModel.getId())) {
                            Toast.makeText(getActivity(), "Number Removed From WhiteList", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "Something went wrong...try again.", Toast.LENGTH_SHORT).show();
                        }
                        // Reloads even after a failed delete, so the list matches the database
                        // either way.
                        reloadWhiteList();
                    }
                });
                builder1.setPositiveButton("Cancel", null);
                builder1.create().show();
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });
        return v;
    }

    /**
     * Reads every record again and shows their numbers.
     */
    private void reloadWhiteList() {
        listOfItems = myDatabase.Get_AllWLRecords();
        List<String> numbers = new ArrayList<String>();
        for (WhiteListModel item : listOfItems) {
            numbers.add(item.getNumber());
        }
        // A new adapter on each reload, with each number placed in the top_view text of a listcuss
        // row.
        mlist.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.listcuss, R.id.top_view, numbers));
    }
}
