package com.briritec.mobiletrackerlocation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import phone.PhoneProvider;

/**
 * What the phone gives the app here: its contacts and call-log providers (the stand-in in stubs/)
 * and the manifest's permissions, granted at install as they are for this target SDK. For the
 * tests also the phone's contacts and calls, its main thread and the activities it starts.
 */
final class Phone {

    static void install() throws PackageManager.NameNotFoundException {
        // One provider class serves both the contacts authority and the call-log authority.
        Robolectric.setupContentProvider(PhoneProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(PhoneProvider.class, CallLog.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /**
     * Runs background tasks at once, so that a screen's AsyncTask has finished when it is looked
     * at.
     */
    static void runTasksAtOnce() {
        ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    static long addContact(String name, String number) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues row = new ContentValues();
        // A null account name makes this a local raw contact.
        row.putNull(ContactsContract.RawContacts.ACCOUNT_NAME);
        long id = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, row));
        row = new ContentValues();
        row.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        row.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);
        resolver.insert(ContactsContract.Data.CONTENT_URI, row);
        // Phone.NUMBER and StructuredName.DISPLAY_NAME are both the DATA1 column, so this row
        // replaces the name with the number while keeping RAW_CONTACT_ID.
        row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        resolver.insert(ContactsContract.Data.CONTENT_URI, row);
        return id;
    }

    static void addCall(String number, int type, long date, String name) {
        ContentValues row = new ContentValues();
        row.put(CallLog.Calls.NUMBER, number);
        row.put(CallLog.Calls.TYPE, type);
        row.put(CallLog.Calls.DATE, date);
        // Every call gets a fixed duration of 65 seconds.
        row.put(CallLog.Calls.DURATION, 65);
        // A null name is stored as-is.
        row.put(CallLog.Calls.CACHED_NAME, name);
        RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, row);
    }

    static void idle() {
        // Runs only the main-looper tasks that are due now. Timer threads are not advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next activity the app starts, waiting up to the given time for a timer to start it.
     */
    static Intent nextStarted(long millis) throws InterruptedException {
        // A wait of 0 returns at once whatever is already queued. The result is null if nothing
        // was started in time.
        long end = System.currentTimeMillis() + millis;
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            // Polls every 50 ms, because timers start activities from their own threads in real
            // time.
            Thread.sleep(50);
        }
        return started;
    }
}
