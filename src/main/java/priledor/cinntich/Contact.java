package priledor.cinntich;

import android.graphics.Bitmap;
import android.net.Uri;

public class Contact implements Comparable {
    public String name;
    public String organization;
    public long contactId;
    public Uri contactUri;
    public Bitmap photo = null;
    public int notesCount;

    /**
     * Orders by name, then organization, then contactId, with a null string before any non-null one.
     * Returns 0 only when name, organization and id all match.
     */
    public int compareContacts(Contact other) {

        int val = 0;
        if (name != null) {
            val = other.name != null ? name.compareTo(other.name) : 1;
        } else {
            if (other.name != null) {
                val = -1;
            }
        }

        if (val == 0) {
            if (organization != null) {
                val = other.organization != null ? organization.compareTo(other.organization) : 1;
            } else {
                if (other.organization != null) {
                    val = -1;
                }
            }
        }

        if (val == 0) {
            val = Long.valueOf(contactId).compareTo(other.contactId);
        }

        return val;
    }

    @Override
    public int compareTo(Object another)
    {
        return compareContacts((Contact) another);
    }
}
