/*
 * Keeps two tables of phone-number records, a blacklist and a whitelist, in one SQLite database
 * managed through SQLiteOpenHelper. Callers get the shared helper from getInstance, then add,
 * fetch by id, list or delete rows in either table. On the normal path each method opens the
 * database, runs one statement and closes it before returning. Errors are caught inside each
 * method and show up only in the return value, not as thrown exceptions. Raising the schema
 * version drops both tables and recreates them empty, so stored rows do not survive an upgrade.
 */
package com.briritec.mobiletrackerlocation.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.briritec.mobiletrackerlocation.model.BlackListModel;
import com.briritec.mobiletrackerlocation.model.WhiteListModel;

import java.util.ArrayList;

public class MyDatabase extends SQLiteOpenHelper {

    private static String TAG = MyDatabase.class.getSimpleName();
    /**
     * Lazily created singleton, assigned and read only inside getInstance under the class lock.
     */
    static MyDatabase instance;
    /**
     * When an installed database has a lower version than this, the helper calls onUpgrade, which
     * wipes both tables.
     */
    private static final int DATABASE_VERSION = 5;
    private static final String DATABASE_NAME = "ZinnDatabase";

    private static final String TABLE_BLACKLIST = "blacktable";
    private static final String BL_KEY_ID = "blid";
    private static final String BL_KEY_NUMBER = "blnumber";
    private static final String BL_KEY_NAME = "blname";
    private static final String BL_KEY_DATE = "bldate";

    private static final String TABLE_WHITELIST = "whitetable";
    private static final String WL_KEY_ID = "wlid";
    private static final String WL_KEY_NUMBER = "wlnumber";
    private static final String WL_KEY_NAME = "wlname";
    private static final String WL_KEY_DATE = "wldate";

    /**
     * The UNIQUE number column makes a second insert of the same number fail the constraint;
     * insert then returns -1, so the add method reports false. SELECT * returns columns in this
     * declared order (id, number, name, date), which the list methods rely on when reading by
     * index 0 to 3.
     */
    private static final String CREATE_TABLE_BLACKLIST = "CREATE TABLE "+TABLE_BLACKLIST+" (blid INTEGER PRIMARY KEY AUTOINCREMENT,blnumber TEXT UNIQUE,blname TEXT,bldate INTEGER);";
    private static final String CREATE_TABLE_WHITELIST = "CREATE TABLE "+TABLE_WHITELIST+" (wlid INTEGER PRIMARY KEY AUTOINCREMENT,wlnumber TEXT UNIQUE,wlname TEXT,wldate INTEGER);";

    /**
     * Static, so every constructor call overwrites it with the latest context.
     */
    static Context mContext;

    public MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
        Log.e(TAG, "MyDatabase: Called 5");
    }

    /**
     * Only the context from the first call is used; later calls return the existing helper and
     * ignore their argument. The synchronized block stops two threads from each building a helper.
     */
    public static MyDatabase getInstance(Context c)
    {
        synchronized (MyDatabase.class)
        {
            if(instance==null)
            {
                instance = new MyDatabase(c);
            }
            return  instance;
        }
    }

    /**
     * Runs when the database file is first created, and again from onUpgrade after the drops.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_BLACKLIST);
        db.execSQL(CREATE_TABLE_WHITELIST);
    }

    /**
     * Succeeds only when insert yields a positive row id. It yields -1 on a conflict such as a
     * duplicate number, and any exception also leaves the result false.
     */
    public boolean addRecordToBl(BlackListModel record){
        boolean result = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(BL_KEY_NUMBER, record.getNumber());
            values.put(BL_KEY_NAME, record.getName());
            values.put(BL_KEY_DATE, record.getDate());
            int rowId = (int)db.insert(TABLE_BLACKLIST, null, values);
            db.close();
            // AUTOINCREMENT ids start at 1, so every successful insert passes this check.
            if(rowId>0)
                result = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e(TAG, "addRecordToBl: " + e);
        }
        return result;
    }


    public boolean addRecordToWl(WhiteListModel record){
        boolean result = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(WL_KEY_NUMBER, record.getNumber());
            values.put(WL_KEY_NAME, record.getName());
            values.put(WL_KEY_DATE, record.getDate());
            int rowId = (int)db.insert(TABLE_WHITELIST, null, values);
            db.close();
            if(rowId>0)
                result = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e(TAG, "addRecordToWl: ", e );
        }
        return result;
    }

    /**
     * Looks up one row by primary key and fills a model from cursor positions that follow the
     * projection order given to query.
     */
    public BlackListModel Get_BlRecord(int id){
        BlackListModel model = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getReadableDatabase();

            cursor = db.query(TABLE_BLACKLIST, new String[] { BL_KEY_ID,BL_KEY_NUMBER, BL_KEY_NAME, BL_KEY_DATE }, BL_KEY_ID + "=?",
                    new String[] { String.valueOf(id) }, null, null, null, null);
            if (cursor != null)
                cursor.moveToFirst();

            model = new BlackListModel();
            model.setId(Integer.parseInt(cursor.getString(0)));
            model.setNumber(cursor.getString(1));
            model.setName(cursor.getString(2));
            // The INTEGER date comes back from getString as decimal text and is parsed back to a
            // long, for example "42" becomes 42L.
            model.setDate(Long.parseLong(cursor.getString(3)));

            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            // Closes whatever was opened before the failure so the connection is released.
            e.printStackTrace();
            if (cursor != null)
                cursor.close();
            if (db != null)
                db.close();
        }
        return model;
    }

    /**
     * Same lookup as the blacklist version, run against the whitelist table and its columns.
     */
    public WhiteListModel Get_WlRecord(int id){
        WhiteListModel model = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getReadableDatabase();

            cursor = db.query(TABLE_WHITELIST, new String[] { WL_KEY_ID,WL_KEY_NUMBER, WL_KEY_NAME, WL_KEY_DATE }, WL_KEY_ID + "=?",
                    new String[] { String.valueOf(id) }, null, null, null, null);
            if (cursor != null)
                cursor.moveToFirst();

            model = new WhiteListModel();
            model.setId(Integer.parseInt(cursor.getString(0)));
            model.setNumber(cursor.getString(1));
            model.setName(cursor.getString(2));
            model.setDate(Long.parseLong(cursor.getString(3)));

            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (cursor != null)
                cursor.close();
            if (db != null)
                db.close();
        }
        return model;
    }

    /**
     * Returns every blacklist row, with the latest bldate first.
     */
    public ArrayList<BlackListModel> Get_AllBLRecords(){
        ArrayList<BlackListModel> record_List = new ArrayList<BlackListModel>();
        try {
            String selectQuery = "SELECT  * FROM " + TABLE_BLACKLIST+" ORDER BY "+BL_KEY_DATE+" DESC";
            SQLiteDatabase db = this.getWritableDatabase();

            Cursor cursor = db.rawQuery(selectQuery, null);

            // moveToFirst is false for an empty table, so the method returns an empty list rather
            // than null.
            if (cursor.moveToFirst()) {
                do {
                    BlackListModel record = new BlackListModel();
                    record.setId(Integer.parseInt(cursor.getString(0)));
                    record.setNumber(cursor.getString(1));
                    record.setName(cursor.getString(2));
                    record.setDate(Long.parseLong(cursor.getString(3)));
                    record_List.add(record);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            // Rows gathered before the failure stay in the returned list.
            e.printStackTrace();
            Log.e("Get_AllBLRecords", ""+e );
            Log.e(TAG, "Get_AllBLRecords: "+e);
        }
        return record_List;
    }

    public ArrayList<WhiteListModel> Get_AllWLRecords(){
        ArrayList<WhiteListModel> record_List = new ArrayList<WhiteListModel>();
        try {
            // Sorted by id descending, so the most recently inserted row comes first, unlike the
            // blacklist, which sorts by date.
            String selectQuery = "SELECT  * FROM " + TABLE_WHITELIST+" ORDER BY "+WL_KEY_ID+" DESC";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    WhiteListModel record = new WhiteListModel();
                    record.setId(Integer.parseInt(cursor.getString(0)));
                    record.setNumber(cursor.getString(1));
                    record.setName(cursor.getString(2));
                    record.setDate(Long.parseLong(cursor.getString(3)));
                    record_List.add(record);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("Get_AllWLRecords", ""+e );
        }
        return record_List;

    }

    /**
     * Returns false when no row has the given id (delete reports 0 rows) or when an exception is
     * thrown.
     */
    public boolean deleteBlRecord(int id)
    {
        boolean result = true;
        try {
            Log.e(TAG, "deleteBlRecord: id is "+id );
            SQLiteDatabase db = this.getWritableDatabase();
            // Deleting Single Record

            int status = db.delete(TABLE_BLACKLIST, BL_KEY_ID + " = ?",
                    new String[]{String.valueOf(id)});

            // Closing database connection
            db.close();
            // status is the number of rows removed. Since the id is the primary key, it is 1 on
            // success.
            if(status<=0)
                result = false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = false;
        }

        return result;

    }

    /**
     * Mirrors deleteBlRecord for the whitelist. A missing id or an exception gives false.
     */
    public boolean deleteWlRecord(int id)
    {
        boolean result = true;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Deleting Single Record

            int status =  db.delete(TABLE_WHITELIST, WL_KEY_ID + " = ?",new String[]{String.valueOf(id)});

            // Closing database connection
            db.close();
            if(status<=0)
                result = false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e(TAG, "Alex onUpgrade: oldVersion :" + oldVersion + "\n newVersion :" + newVersion);
        // Drop errors are swallowed so that onCreate below still runs.
        try {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_BLACKLIST);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_WHITELIST);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Recreates both tables empty with the current schema.
        onCreate(db);
    }
}
