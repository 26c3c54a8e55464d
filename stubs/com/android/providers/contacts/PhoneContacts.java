/*
 * Stand-in for the phone's contacts provider (authority com.android.contacts), which is not
 * rebuilt here. It keeps the contacts put in it (contacts rows, and data rows for phones,
 * organizations and photos) in memory and answers the queries the app makes: contacts and
 * contacts/<id>, contacts/<id>/photo, data and data/phones, phone_lookup/<number>. A number is
 * looked up by its normalized form.
 */
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.telephony.PhoneNumberUtils;

import java.util.List;

public class PhoneContacts extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, mimetype TEXT,"
                + " data1 TEXT, data2 INTEGER, data4 TEXT, data15 BLOB)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (Phone.CONTENT_ITEM_TYPE.equals(values.getAsString("mimetype"))) {
            values.put(Phone.NORMALIZED_NUMBER, PhoneNumberUtils.normalizeNumber(values.getAsString(Phone.NUMBER)));
        }
        return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        String table = path.get(0);
        String where = null;
        String[] whereArgs = {};
        if (table.equals("contacts") && path.size() == 2) {
            where = "_id = ?";
            whereArgs = new String[] { path.get(1) };
        } else if (table.equals("contacts") && path.size() == 3) {
            table = "data";
            where = "contact_id = ? AND mimetype = ?";
            whereArgs = new String[] { path.get(1), Photo.CONTENT_ITEM_TYPE };
        } else if (table.equals("data") && path.size() == 2) {
            where = "mimetype = ?";
            whereArgs = new String[] { Phone.CONTENT_ITEM_TYPE };
        } else if (table.equals("phone_lookup")) {
            table = "(SELECT contacts._id AS _id, display_name, data4 FROM contacts"
                    + " JOIN data ON contacts._id = contact_id WHERE mimetype = ?)";
            where = "data4 = ?";
            whereArgs = new String[] { Phone.CONTENT_ITEM_TYPE, PhoneNumberUtils.normalizeNumber(path.get(1)) };
        }
        if (selection != null) {
            where = where == null ? selection : where + " AND (" + selection + ")";
            String[] args = new String[whereArgs.length + selectionArgs.length];
            System.arraycopy(whereArgs, 0, args, 0, whereArgs.length);
            System.arraycopy(selectionArgs, 0, args, whereArgs.length, selectionArgs.length);
            whereArgs = args;
        }
        return db.query(table, projection, where, whereArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every URI in this stub, unlike the real contacts provider, which returns
        // a MIME type for the URIs it serves.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Update and delete always throw in this stub, whereas the real contacts provider changes
        // and removes rows.
        throw new UnsupportedOperationException("the app changes no contacts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app deletes no contacts");
    }
}
