package com.briritec.mobiletrackerlocation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;
import java.sql.Date;

/**
 * Shows the caller's number, contact name, last call time and an operator logo, filled in partly
 * in onCreate and partly by SplashWait.
 */
public class IncomingCallActivity extends Activity{
	TextView textview;
	/**
	 * Set in onCreate; getcontactdetails reads it, so it must only run after onCreate has assigned
	 * it.
	 */
	static Context ctxt;
	SharedPreferences sharedpreferences1;
	boolean texttspbool = true;
	LinearLayout searchLayout;
	TextView txtforname;

	SharedPreferences sp;
	boolean incomebool = false;


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Log.e("adfadfadsfsdfsfsdf", "on backpressed");

	}

	/** Determine the contact name based upon a phone number. If the phone
	 * number is not found, the return value is "no"; if the contacts
	 * could not be queried, it is null.
	 */
	public static String getContactName(Context context, String phoneNumber) {

		String contactName = null;

		// Get the ContentResolver
		ContentResolver cr = context.getContentResolver();

		// Get the URI that points to the contact
		Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));

		// Query the filter URI
		Cursor cursor = cr.query(contactUri, new String[] { ContactsContract.Contacts.DISPLAY_NAME }, null, null, null);

		if (cursor != null) { 
			contactName = "no";
			if (cursor.moveToFirst()) {
				contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
			} 

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} 

		return contactName;
	}

	public String getcontactdetails(String nmmmm) {

		int flag = 0;

		StringBuffer sb = new StringBuffer();
		String strOrder = android.provider.CallLog.Calls.DATE + " DESC";
		Cursor managedCursor = ctxt.getContentResolver().query(
				CallLog.Calls.CONTENT_URI, null, null, null, strOrder);
		int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
		int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
		int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);


		while (managedCursor.moveToNext()) {


			String phNumber = managedCursor.getString(number);


			Log.e("in " + phNumber, "" + nmmmm);

			// Only the most recent call from this number is taken
			if (phNumber.equalsIgnoreCase(nmmmm)&&flag==0) {
				// The log is sorted newest first, so keeping only the first match stores the most
				// recent call from this number.
				flag++;


				// Stored in the field rather than returned; onPostExecute reads it later to show
				// "Last call on".
				callDate = managedCursor.getString(date);

				Date callDayTime = new Date(Long.valueOf(callDate));
				long milliSeconds= Long.parseLong(callDate);

				String dateString = DateFormat.format("dd/MM/yyyy_hh:mm:ss", new Date(milliSeconds)).toString();
				Log.e("in call details", "" + dateString);

			}
		}




		// Returns the sort clause, not the call details; callers get the result through callDate.
		return strOrder;

	}


	String callDate;

	public void cutCall(Context context) {

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			
			// getITelephony is not public on TelephonyManager, so it is reached by reflection. Any
			// failure is printed and swallowed, and the call stays up.
			Class c = Class.forName(tm.getClass().getName());
			Method m = c.getDeclaredMethod("getITelephony");
			m.setAccessible(true);
			ITelephony telephonyService = (ITelephony) m.invoke(tm);
			telephonyService.endCall();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	ImageView operatorLogo;
	SharedPreferences sharedpreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {



		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_toast);


		texttspbool = true;

		ctxt = this;
		sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		sharedpreferences1 = getSharedPreferences("New", Context.MODE_PRIVATE);
		sp = getSharedPreferences("White", Context.MODE_PRIVATE);



		// Both flags default to true when the starting intent does not carry them.
		texttspbool = getIntent().getBooleanExtra("boolval", true);
		incomebool=getIntent().getBooleanExtra("incobol", true);
		Log.e("saadasdasdasdasdadasasdsdasdsdasdsadasdasddd","incomevalue is   "+incomebool);
		operatorLogo = (ImageView) findViewById(R.id.operatorLogo);
		textview = (TextView) findViewById(R.id.text);
		ProgressBar progressbar = (ProgressBar) findViewById(R.id.progress);
		searchLayout =(LinearLayout)findViewById(R.id.searchLayout);
		txtforname=(TextView)findViewById(R.id.textforname);


		
		Log.e("incomeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee"
				+ getClass().getName(),
				"on create method!!!!"
						+ getIntent().getStringExtra("number"));


		textview.setText("Mobile Number: "+getIntent().getStringExtra("number"));
		String phonenNo= getIntent().getStringExtra("incoming_number");
		// Runs on the UI thread before the task starts, so callDate is already set or still null
		// by the time onPostExecute reads it.
		getcontactdetails(getIntent().getStringExtra("number"));
		SplashWait perform_splash_wait = new SplashWait(getIntent().getStringExtra("number"));
		// From API 11, execute() runs tasks one at a time, so the pool executor keeps this task
		// from waiting behind others.
		if (Build.VERSION.SDK_INT >= 11) {
			perform_splash_wait.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		}


		else{

			perform_splash_wait.execute();

		}

	}







	public void closeActivity()
	{
		this.finish();
	}


	class SplashWait extends AsyncTask<Void, Void, String> {



		String num,state,name;

		String numb ;
		ProgressDialog progress ;

		SplashWait(String number) {
			this.num=number;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();


		}

		@Override
		protected String doInBackground(Void... params) {

			// Drop the "+" and the two-digit country code
			if(num.contains("+"))
			{
				int incnum=3;
				// For example, "+919876543210" becomes "9876543210": the '+' and two digits are
				// cut off.
				numb =num.substring(incnum, num.length());
				Log.d(getClass().getName(), "num=========="+"  "+num);
			}
			else
			{
				numb=num;
			}
			comparestates(numb);

			// The contact lookup uses the full number with its prefix, not the trimmed one.
			name = getContactName(getApplicationContext(), num);



			return state;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Runs on the UI thread, so the views can be changed here.
			searchLayout.setVisibility(View.GONE);

			textview.append("\n");	


				// The name is shown only when the lookup found a non-empty display name; "no"
				// means no contact matched.
				if(!name.equals("no") && name.length() != 0){



					
					txtforname.setText(name);

				


				}
			

			// Null when no call log entry matched the number, and then no last-call line is added.
			if(callDate!=null){
				long milliSeconds= Long.parseLong(callDate);
				String dateString = DateFormat.format("dd/MM/yyyy_hh:mm:ss", new Date(milliSeconds)).toString();
				textview.append("Last call on:"+dateString);
			}
			// The first operator name found in the displayed text wins. Matching is case-sensitive
			// except for Bpl, which accepts both casings.
			if( textview.getText().toString().contains("Airtel")){
				operatorLogo.setImageResource(R.drawable.airtel);

			}
			else if(textview.getText().toString().contains("Idea")){

				operatorLogo.setImageResource(R.drawable.idea);

			}
			else if(textview.getText().toString().contains("Tata")){

				operatorLogo.setImageResource(R.drawable.tata);

			}
			else if(textview.getText().toString().contains("Vodafone")){

				operatorLogo.setImageResource(R.drawable.vodafone);

			}
			else if(textview.getText().toString().contains("Reliance")){

				operatorLogo.setImageResource(R.drawable.rillaince);

			}
			else if(textview.getText().toString().contains("Bpl")||textview.getText().toString().contains("bpl")){

				operatorLogo.setImageResource(R.drawable.bpl);


			}
			else if(textview.getText().toString().contains("mts")){

				operatorLogo.setImageResource(R.drawable.mts);

			}
			else if(textview.getText().toString().contains("uninor")){

				operatorLogo.setImageResource(R.drawable.uninor);

			}
			else if(textview.getText().toString().contains("Docomo")){

				operatorLogo.setImageResource(R.drawable.docomo);

			}


		}

	}
}
