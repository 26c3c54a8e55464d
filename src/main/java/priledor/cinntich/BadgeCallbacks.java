package priledor.cinntich;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.at;
import android.widget.QuickContactBadge;

public class BadgeCallbacks implements at {
    private Fragment fragment;

    public BadgeCallbacks(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public android.support.v4.a.m a(int id, Bundle args) {
        return new PhotoLoader(fragment.i(), args);
    }

    @Override
    public void a(android.support.v4.a.m loader) {

    }

    public void showPhoto(android.support.v4.a.m loader, Bitmap photo) {
        assert fragment.q() != null;

        QuickContactBadge badge = (QuickContactBadge)
                fragment.q().findViewById(R.id.badge);
        if (photo != null) {
            badge.setImageBitmap(photo);
        }
    }

    @Override
    public void a(android.support.v4.a.m loader, Object data) {
        showPhoto(loader, (Bitmap) data);
    }
}
