package zennotec.launcher.jarvis;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/**
 * The phone's contacts for the tests (Robolectric has no contacts provider): one SQLite table
 * whose rows are both ContactsContract's contacts and their phone rows, so every contacts and
 * phone query of the app reads the same people.
 */
public class TestContactsProvider extends ContentProvider {
    private SQLiteDatabase db;

    /** Registers a fresh provider under ContactsContract's authority. */
    static TestContactsProvider install() {
        return Robolectric.setupContentProvider(TestContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /** Adds a contact with one phone number and returns its id. */
    long add(String name, String number, int starred, int timesContacted) {
        ContentValues row = new ContentValues();
        row.put("display_name", name);
        row.put("data1", number);
        // The lookup key is made from the name, for example "lookup-Ben", so two contacts with the
        // same name share one key.
        row.put("lookup", "lookup-" + name);
        row.put("starred", starred);
        row.put("times_contacted", timesContacted);
        // The id is the row's primary key, counting from 1. SQLiteDatabase.insert returns -1 if
        // the row could not be stored.
        return db.insert("contacts", null, row);
    }

    @Override
    public boolean onCreate() {
        // The database lives only in memory, so every installed provider starts with no contacts.
        db = SQLiteDatabase.create(null);
        // The columns bear ContactsContract's names so the app's projections and selections work
        // unchanged. Every added row counts as having a phone and as not being the user's profile.
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, data1 TEXT, lookup TEXT,"
                + " photo_thumb_uri TEXT, starred INTEGER, times_contacted INTEGER, has_phone_number INTEGER DEFAULT 1,"
                + " is_user_profile INTEGER DEFAULT 0)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The URI is ignored, so contacts, phone and any other URI all read this one table.
        return db.query("contacts", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes from the app are ignored. Rows come only from add.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
