/*
 * Stand-in for the phone's contacts provider (authority com.android.contacts) and call-log
 * provider (authority call_log), which Robolectric does not have: a ContentProvider over a small
 * SQLite database that answers the URIs and columns this app uses, from the rows stored in it.
 * The start and the tests register it with Robolectric; the app's manifest never names it.
 */
package phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneProvider extends ContentProvider {
    private static final String NAME = ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE;
    private static final String PHONE = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;

    private static final int RAW_CONTACTS = 1;
    private static final int DATA = 2;
    private static final int PHONES = 3;
    private static final int CONTACTS = 4;
    private static final int CONTACT = 5;
    private static final int PHONE_LOOKUP = 6;
    private static final int CALLS = 7;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#", CONTACT);
        MATCHER.addURI(ContactsContract.AUTHORITY, "phone_lookup/*", PHONE_LOOKUP);
        MATCHER.addURI(CallLog.AUTHORITY, "calls", CALLS);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "phone.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_type TEXT, account_name TEXT)");
                db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT)");
                db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, type INTEGER, date INTEGER, duration INTEGER, name TEXT)");
                // One contact for each raw contact: its name row and whether it has a phone row.
                db.execSQL("CREATE VIEW contacts AS SELECT r._id AS _id,"
                        + " (SELECT data1 FROM data WHERE raw_contact_id = r._id AND mimetype = '" + NAME + "') AS display_name,"
                        + " EXISTS (SELECT 1 FROM data WHERE raw_contact_id = r._id AND mimetype = '" + PHONE + "') AS has_phone_number"
                        + " FROM raw_contacts r");
                db.execSQL("CREATE VIEW phones AS SELECT _id, raw_contact_id AS contact_id, data1, data2 FROM data WHERE mimetype = '" + PHONE + "'");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table;
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS:
                table = "raw_contacts";
                break;
            case DATA:
                table = "data";
                break;
            case CALLS:
                table = "calls";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // The rows are kept in the SQLite file phone.db, so they stay after the provider object
        // goes, unlike Robolectric's default of having no contacts or call-log provider at all.
        long id = helper.getWritableDatabase().insert(table, null, values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        switch (MATCHER.match(uri)) {
            case CONTACT:
                selection = DatabaseUtils.concatenateWhere(selection, "_id = ?");
                selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs,
                        new String[]{String.valueOf(ContentUris.parseId(uri))});
                // fall through
            case CONTACTS:
                qb.setTables("contacts");
                break;
            case PHONES:
                qb.setTables("phones");
                break;
            case CALLS:
                qb.setTables("calls");
                break;
            case PHONE_LOOKUP:
                // The contacts that have a phone number matching the one asked for, compared
                // from the end as the phone does, so that +919848012345 finds 9848012345.
                List<String> ids = new ArrayList<String>();
                Cursor phones = helper.getReadableDatabase().query("phones",
                        new String[]{"contact_id", "data1"}, null, null, null, null, null);
                while (phones.moveToNext()) {
                    if (PhoneNumberUtils.compare(phones.getString(1), uri.getLastPathSegment())) {
                        ids.add(phones.getString(0));
                    }
                }
                phones.close();
                // If no number matches, this gives "_id IN ()" with no arguments; SQLite accepts
                // an empty list, so the cursor has no rows.
                StringBuilder in = new StringBuilder("_id IN (");
                for (int i = 0; i < ids.size(); i++) {
                    in.append(i == 0 ? "?" : ",?");
                }
                selection = in.append(')').toString();
                selectionArgs = ids.toArray(new String[0]);
                qb.setTables("contacts");
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return qb.query(helper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every URI, unlike the phone's contacts and call-log providers, which
        // report a MIME type for the URIs they serve.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and reports 0 rows, whatever the URI, unlike the phone's providers,
        // which update matching rows and throw for URIs they do not know.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing and reports 0 rows, unlike the phone's providers, which remove the
        // matching contacts, data or call-log rows.
        return 0;
    }
}
