/*
 * Handler that redraws the contact list whenever any message arrives.
 */
package priledor.cinntich.ui;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final ContactListFragment contactListFragment;

    RefreshHandler(ContactListFragment fragment) {
        contactListFragment = fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Removing queued message 0s merges a burst of photo loads into one redraw.
        this.removeMessages(0);
        this.contactListFragment.adapter.notifyDataSetChanged();
    }
}
