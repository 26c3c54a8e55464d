/*
 * Background loader that reads a contact's photo through ContactsContract and decodes it into a
 * Bitmap. It keeps the result, so later starts deliver it without reading again. The contact
 * arrives as a URI string in the args bundle that createArgs builds.
 */
package priledor.cinntich;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PhotoLoader extends android.support.v4.content.AsyncTaskLoader {
    private final Uri uri;
    private Bitmap photo;

    public PhotoLoader(Context context, Bundle args) {
        super(context);
        this.uri = Uri.parse(args.getString("uri"));
        this.photo = null;
    }

    public static Bundle createArgs(Uri contactUri) {
        Bundle args = new Bundle();
        args.putString("uri", contactUri.toString());
        return args;
    }

    @Override
    public Object loadInBackground() {
        return loadPhoto();
    }

    @Override
    protected void onStartLoading() {
        // A contact with no photo leaves photo null, so every start loads again.
        if (photo == null) {
            forceLoad();
        } else {
            deliverResult(photo);
        }
    }

    public Bitmap loadPhoto() {
        InputStream contactStream = ContactsContract.Contacts
                .openContactPhotoInputStream(getContext().getContentResolver(), uri);
        // A null stream means the contact has no photo; null is then delivered and the badge keeps
        // its default image.
        if (contactStream != null) {
            try {
                photo = BitmapFactory.decodeStream(new BufferedInputStream(contactStream));
                contactStream.close();
            } catch (IOException ignored) {
            }
        }
        return photo;
    }

}
