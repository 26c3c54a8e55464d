package priledor.cinntich;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContactPhoneResolver {

    private final Context context;

    public ContactPhoneResolver(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the URI matches no contact or the contact has no phone rows.
     */
    public String getPhoneNumber(Uri contactUri) {

        String phoneNumber = null;

        ContentResolver cr = context.getContentResolver();

        // default cursor from id
        Cursor contactIdCursor = cr.query(contactUri, null,null,null, null);

        // if successful
        if (contactIdCursor.moveToNext()) {

            // get the info
            long id = contactIdCursor.getLong( contactIdCursor.getColumnIndex(ContactsContract.Contacts._ID));

            Cursor phoneNumberCursor = cr.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                    new String[] { String.valueOf(id) }, null);

            int phoneContactType = phoneNumberCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE);

            // Stops at the first mobile, work mobile or MMS row. The isLast check makes the final
            // row the fallback: home, work, mobile gives mobile, and home, work gives work.
            while ( (phoneNumberCursor.moveToNext()) && (phoneNumber == null) ) {

                int phoneType = phoneNumberCursor.getInt(phoneContactType);

                // prefer a mobile, work mobile or MMS number, else take the last one
                if (phoneNumberCursor.isLast() || phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE || phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE || phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_MMS) {
                    phoneNumber = phoneNumberCursor.getString(phoneNumberCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
            }
            phoneNumberCursor.close();
        }
        // done with the info
        contactIdCursor.close();
        return phoneNumber;
    }

    /**
     * Constructs and starts an activity to begin composing an SMS message to the contact.
     *
     * @param contactUri URI for the current Contact
     * @param message message to pre-populate the SMS message
     */
    public boolean sendSms(Uri contactUri, String message)
    {
        boolean messageSent = false;
        String phoneNumber = getPhoneNumber(contactUri);
        if (phoneNumber != null) {
            // The number goes into the sms: URI and the text into the sms_body extra.
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"+phoneNumber));
            sendIntent.putExtra("sms_body", message);
            context.startActivity(sendIntent);
            // True only means the composer was started, not that anything was sent.
            messageSent = true;
        }
        return messageSent;
    }
}
