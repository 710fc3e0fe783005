package com.briritec.mobiletrackerlocation;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.briritec.mobiletrackerlocation.db.MyDatabase;
import com.briritec.mobiletrackerlocation.model.BlackListModel;

import java.util.ArrayList;

/**
 * Popup shown for a number from the intent. It can block the number in the app's blacklist or
 * save it as a new contact.
 */
public class CallCancelledScreen extends Activity{
	static Context ctxt;
	ImageView cancelBtn; 
	Button addtoContactbtn;
	TextView numberTxt;
	Cursor mycursor;
	ListView mlist;


	EditText editTxt;
	String number;
	SQLiteDatabase db;
	/**
	 * Returns the most recently created instance, which is set in onCreate and kept in a static
	 * field.
	 */
	public static Context getInstance() {  
		return ctxt;  
	}  

	public void addblock(View view)
	{
		// The && makes this a check for an empty string only. number is null when the intent has
		// no "number" extra, and that throws here.
		if(number.trim().length()<=0&&number.isEmpty()){
			Toast.makeText(getApplicationContext(), "Number cannot be Empty", Toast.LENGTH_SHORT).show();
		}else {
            Log.v("alex", "" + number);
            // Numbers under 10 characters are not stored, and the popup stays open.
            if(number.length()>=10) {
                // Stored in the blacklist that the BLACKLIST tab shows and both receivers check.
                BlackListModel blackListModel = new BlackListModel();
                blackListModel.setNumber(number);
                blackListModel.setDate(System.currentTimeMillis());
                if (new MyDatabase(this).addRecordToBl(blackListModel)) {
                    Toast.makeText(getApplicationContext(), "Number added in Blacklist", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Number is already listed in Blacklist", Toast.LENGTH_SHORT).show();
                }

                finish();
            }
            else{
                Toast.makeText(getApplicationContext(), "Not a valid number",Toast.LENGTH_SHORT).show();

            }
        }
    }


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.save_popup);
		ctxt = this;  
		cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
		addtoContactbtn = (Button) findViewById(R.id.addtoContactbtn);
		editTxt = (EditText) findViewById(R.id.editTxt);
		numberTxt =(TextView)findViewById(R.id.numberTxt);
		
		Log.d(getClass().getName(), "on create method!!!! in  cancelled !!"+getIntent().getStringExtra("number"));
		number=getIntent().getStringExtra("number");
		numberTxt.setText(getIntent().getStringExtra("number"));



		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});






		addtoContactbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (editTxt != null && editTxt.getText() != null) {
					ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

					// The raw-contact insert goes first, so its index is 0. The next two inserts
					// refer back to that index to get the new raw contact id.
					int rawContactID = ops.size();

					// Adding insert operation to operations list
					// to insert a new raw contact in the table ContactsContract.RawContacts
					ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
							.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
							.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
							.build());

					// Adding insert operation to operations list
					// to insert display name in the table ContactsContract.Data
					ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactID)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, editTxt.getText().toString()).build());

					// Adding insert operation to operations list
					// to insert Mobile Number in the table ContactsContract.Data    
					ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactID)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
							.build());
					

					try {
						//The content resolver applies the array of ContentProviderOperation objects and gets the ContentProviderResults array in return.
						ctxt.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
						Toast.makeText(ctxt, "Contact is successfully added", Toast.LENGTH_SHORT).show();
					} catch (RemoteException e) {
						e.printStackTrace();
						Toast.makeText(ctxt, "Contact could not be added", Toast.LENGTH_SHORT).show();
					} catch (OperationApplicationException e) {
						e.printStackTrace();
						Toast.makeText(ctxt, "Contact could not be added", Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						Toast.makeText(ctxt, "Contact could not be added", Toast.LENGTH_SHORT).show();
					} 
					
					// The popup closes whether or not the batch succeeded; a failure is told in a
					// toast.
					finish();
					
				}

			}
		});
	}

	public void closeActivity() {
		finish();
	}
}
