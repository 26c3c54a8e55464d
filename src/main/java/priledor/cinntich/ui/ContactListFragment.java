package priledor.cinntich.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.app.ap;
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

public class ContactListFragment extends ap {

    private ExecutorService executor;
    priledor.cinntich.ContactAdapter adapter;
    priledor.cinntich.LoaderFactory loaderCallbacks =
            new ContactListLoaderCallbacks(this, this, ContactsLoader.class);
    private SaveServiceBridge contactsObserver = new ContactsChangeObserver(this);
    Handler handler = new RefreshHandler(this);
    Contact[] contacts = null;

    private void pickContact() {
        Billing dataManager = MyApplication.getDataManager(this.i());
        if (dataManager.isAccessAllowed()) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            this.a(intent, 2);
            TutorialStore tstore = TutorialStore.getInstance(i());
            tstore.markViewed("tutorial_1");
        } else {
            PurchaseDialogFragment prompt = PurchaseDialogFragment.newInstance();
            prompt.a(k(), "purchasedialog");
        }
    }

    private void openPreferences() {
        Intent intent = new Intent(this.i(), PrefActivity.class);
        this.a(intent);
    }

    final void reloadPhotos() {
        if (this.executor != null) {
            this.executor.shutdownNow();
        }
        this.executor = Executors.newFixedThreadPool(2);
        if (this.contacts != null && this.executor != null) {
            for (Contact contact : this.contacts) {

                if (contact.photo == null) {
                    this.executor.submit(new PhotoLoadTask(this, contact));
                }
            }
        }

    }

    public static ContactListFragment newInstance() {
        ContactListFragment fragment = new ContactListFragment();
        return fragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_contactlist, container, false);
        return view;
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        super.a(requestCode, resultCode, data);
        Billing manager = MyApplication.getDataManager(i());
        manager.handleActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == android.app.Activity.RESULT_OK) {
            Uri contactUri = data.getData();
            Intent intent = new Intent(this.i(), ContactNotesActivity.class);
            intent.setData(contactUri);
            this.a(intent);
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        this.c(true);

        this.adapter = new priledor.cinntich.ContactAdapter();
        a(this.adapter);

        p().a(0, null, this.loaderCallbacks);

    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.contact_list, menu);
    }

    @Override
    public void a(ListView l, View v, int position, long id) {
        Intent intent = new Intent(this.i(), ContactNotesActivity.class);
        intent.setData(this.adapter.getContact(position).contactUri);
        this.a(intent);
    }

    @Override
    public boolean a(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_contact:
                pickContact();
                return true;
            case R.id.action_preferences:
                openPreferences();
                return true;
            default:
                return super.a(item);
        }
    }

    @Override
    public void r() {
        super.r();
        reloadPhotos();
        this.contactsObserver.bind(this.i());
    }

    @Override
    public void s() {
        super.s();
        this.contactsObserver.unbind();
        this.executor.shutdownNow();
    }

}
