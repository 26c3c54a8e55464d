/*
 * Looks up single fields of a contact in the Android contacts provider by contact id. Each method
 * runs one query, reads at most the first row, closes the cursor, and returns a fallback when
 * nothing matches.
 */
package priledor.cinntich;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContactUtils {

    public static String getOrganization(Context context, long contactId)
    {
        // A single space is returned when the contact has no organization row.
        String org = " ";
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(
                ContactsContract.Data.CONTENT_URI,
                new String[] {
                ContactsContract.CommonDataKinds.Organization.DATA,
                ContactsContract.CommonDataKinds.Organization.TITLE },
                ContactsContract.Data.CONTACT_ID + "=? AND " + ContactsContract.Contacts.Data.MIMETYPE + "=?",
                new String[]{
                        String.valueOf(contactId),
                        ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
                },
                null);

        if (cursor.moveToFirst()) {
            org = cursor.getString(0);
            String title = cursor.getString(1);

            // With both a company and a title, they are merged through the format_titleorg string.
            // With only a title, the title is used. With only a company, the company stays. With
            // neither, the blank fallback is restored.
            if (org != null && title != null) {
                org = context.getString(R.string.format_titleorg, title, org);
            } else if (org == null && title != null) {
                org = title;
            } else if (org == null) {
                org = " ";
            }
        }
        cursor.close();

        return org;
    }

    public static String getDisplayName(Context context, long contactId) {

        // Stays empty when no contact matches the id.
        String name = "";
        ContentResolver cr = context.getContentResolver();
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        Cursor c = cr.query(uri, new String[] { ContactsContract.Contacts.DISPLAY_NAME }, null, null, null);
        if (c.moveToFirst()) {
            name = c.getString(0);
        }
        c.close();
        return  name;
    }
}
