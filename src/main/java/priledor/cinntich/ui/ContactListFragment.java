/*
 * List screen of contacts that have notes. Loader 0 fills the adapter, then photos are fetched on
 * a two-thread pool, and the list is redrawn through the handler as each photo finishes. While the
 * screen is resumed, the observer restarts the loader when data changes, which reloads the list
 * and its photos. The add action checks Billing for access first: if allowed it opens the system
 * contact picker and then the notes screen for the picked contact, and otherwise it shows the
 * purchase dialog.
 */
package priledor.cinntich.ui;

import android.app.ListFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import priledor.cinntich.Billing;
import priledor.cinntich.Contact;
import priledor.cinntich.R;
import priledor.cinntich.TutorialStore;
import priledor.cinntich.activity.ContactNotesActivity;
import priledor.cinntich.activity.PrefActivity;
import priledor.cinntich.app.MyApplication;
import priledor.cinntich.contacts.ContactsLoader;
import priledor.cinntich.service.SaveServiceBridge;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ContactListFragment extends ListFragment {

    /**
     * Replaced by each reloadPhotos call and shut down in onPause; PhotoLoadTask runs on it.
     */
    private ExecutorService executor;
    priledor.cinntich.ContactAdapter adapter;
    /**
     * Shared with ContactsChangeObserver, which passes it to restartLoader.
     */
    priledor.cinntich.LoaderFactory loaderCallbacks =
            new ContactListLoaderCallbacks(this, this, ContactsLoader.class);
    private SaveServiceBridge contactsObserver = new ContactsChangeObserver(this);
    Handler handler = new RefreshHandler(this);
    /**
     * Last array from the loader; it is null until the first load finishes, and then reloadPhotos
     * submits nothing.
     */
    Contact[] contacts = null;

    private void pickContact() {
        Billing dataManager = MyApplication.getDataManager(this.getActivity());
        if (dataManager.isAccessAllowed()) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // Request code 2 is matched in onActivityResult to open the notes screen for the
            // picked contact.
            this.startActivityForResult(intent, 2);
            TutorialStore tstore = TutorialStore.getInstance(getActivity());
            // Opening the picker counts as having seen the first tutorial.
            tstore.markViewed("tutorial_1");
        } else {
            PurchaseDialogFragment prompt = PurchaseDialogFragment.newInstance();
            prompt.show(getFragmentManager(), "purchasedialog");
        }
    }

    private void openPreferences() {
        Intent intent = new Intent(this.getActivity(), PrefActivity.class);
        this.startActivity(intent);
    }

    final void reloadPhotos() {
        // Stops the previous pool before a new pool takes the new list; tasks not yet started are
        // cancelled and running ones are interrupted.
        if (this.executor != null) {
            this.executor.shutdownNow();
        }
        this.executor = Executors.newFixedThreadPool(2);
        if (this.contacts != null && this.executor != null) {
            for (Contact contact : this.contacts) {

                // Contacts that already hold a photo are skipped, so only missing photos are
                // fetched.
                if (contact.photo == null) {
                    this.executor.submit(new PhotoLoadTask(this, contact));
                }
            }
        }

    }

    public static ContactListFragment newInstance() {
        return new ContactListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_contactlist, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Billing manager = MyApplication.getDataManager(getActivity());
        // Billing reacts only to request code 1001 with RESULT_OK; other results pass through it
        // unchanged.
        manager.handleActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == android.app.Activity.RESULT_OK) {
            Uri contactUri = data.getData();
            Intent intent = new Intent(this.getActivity(), ContactNotesActivity.class);
            intent.setData(contactUri);
            this.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);

        this.adapter = new priledor.cinntich.ContactAdapter();
        setListAdapter(this.adapter);

        // Loader id 0 is the one ContactsChangeObserver restarts.
        getLoaderManager().initLoader(0, null, this.loaderCallbacks);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.contact_list, menu);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(this.getActivity(), ContactNotesActivity.class);
        intent.setData(this.adapter.getContact(position).contactUri);
        this.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_contact:
                pickContact();
                return true;
            case R.id.action_preferences:
                openPreferences();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadPhotos();
        // The observer is bound only while the screen is resumed and is unbound in onPause, so
        // changes made while paused do not restart the loader.
        this.contactsObserver.bind(this.getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        this.contactsObserver.unbind();
        this.executor.shutdownNow();
    }

}
