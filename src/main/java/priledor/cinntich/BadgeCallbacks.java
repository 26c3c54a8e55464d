/*
 * Loader callbacks that build a PhotoLoader for the host fragment and put each finished bitmap on
 * the fragment's QuickContactBadge. onLoadFinished casts the result and passes it to showPhoto.
 */
package priledor.cinntich;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Loader;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.QuickContactBadge;

public class BadgeCallbacks implements LoaderManager.LoaderCallbacks {
    private Fragment fragment;

    public BadgeCallbacks(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // The args bundle must carry the "uri" key that PhotoLoader reads; ContactNoteFragment
        // builds it with PhotoLoader.createArgs.
        return new PhotoLoader(fragment.getActivity(), args);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    public void showPhoto(Loader loader, Bitmap photo) {
        assert fragment.getView() != null;

        QuickContactBadge badge = fragment.getView().findViewById(R.id.badge);
        // A null photo leaves the badge showing whatever image it already had.
        if (photo != null) {
            badge.setImageBitmap(photo);
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        showPhoto(loader, (Bitmap) data);
    }
}
