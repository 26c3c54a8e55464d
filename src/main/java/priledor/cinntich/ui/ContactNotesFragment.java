/*
 * Shows and edits the notes for one contact, given by a URI argument. The constructor wires the
 * row listeners, loader callbacks and observer, and each of them holds this fragment. onCreate
 * parses the URI and installs NotesAdapter, and onCreateView starts loaders 1 (notes), 2 (contact
 * header) and 3 (photo) for that URI. Create, completion, delete and clear changes are queued as
 * save jobs through observer, and ContactNotesObserver restarts loaders 1 and 2 when data changes.
 * Adding or editing goes through ContactEditNoteActivity with request code 1, and onActivityResult
 * saves what it returns.
 */
package priledor.cinntich.ui;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.QuickContactBadge;

import app.persist.ItemClickListener;
import priledor.cinntich.BadgeCallbacks;
import priledor.cinntich.LoaderFactory;
import priledor.cinntich.PhotoLoader;
import priledor.cinntich.R;
import priledor.cinntich.TutorialStore;
import priledor.cinntich.activity.ContactEditNoteActivity;
import priledor.cinntich.app.MyApplication;
import priledor.cinntich.app.TrackerType;
import priledor.cinntich.contacts.ContactInfoLoader;
import priledor.cinntich.contacts.ContactInfoLoaderCallbacks;
import priledor.cinntich.contacts.ContactNotesLoader;
import priledor.cinntich.service.SaveServiceBridge;

public class ContactNotesFragment extends ListFragment {

    /**
     * Null until onCreate parses the arguments, so the helpers built in the constructor read it
     * only when they use it.
     */
    Uri contactUri;

    /**
     * Runs the save jobs for this screen: completion and delete jobs from the row listeners, plus
     * the create and clear jobs queued here.
     */
    SaveServiceBridge observer;

    /**
     * Listeners for each row's completion box, text button and delete button, attached by
     * NotesAdapter.newView and shared by all rows.
     */
    ItemClickListener completedListener;
    ItemClickListener textClickListener;
    ItemClickListener deleteClickListener;
    AdapterView.OnItemLongClickListener longClickListener;
    /**
     * Callbacks for loader 1; ContactNotesObserver passes this same instance again when it
     * restarts that loader.
     */
    LoaderFactory notesLoaderCallbacks;
    ContactInfoLoaderCallbacks headerLoaderCallbacks;
    /**
     * Set in onCreate; NotesLoaderCallbacks swaps each loaded notes cursor into it.
     */
    android.widget.CursorAdapter adapter;

    private BadgeCallbacks photoLoaderCallbacks;

    /**
     * The helpers are built here, before any arguments exist, and each keeps a reference to this
     * fragment.
     */
    public ContactNotesFragment() {
        observer = new ContactNotesObserver(this);

        completedListener = new CompletedToggleListener(this);
        textClickListener = new NoteCopyPromptListener(this);
        deleteClickListener = new NoteDeleteListener(this);
        longClickListener = new NoteLongClickListener(this);

        notesLoaderCallbacks = new NotesLoaderCallbacks(this, this, ContactNotesLoader.class);
        headerLoaderCallbacks = new HeaderLoaderCallbacks(this, this);

        photoLoaderCallbacks = new BadgeCallbacks(this);
    }


    /**
     * The contact URI travels as a string under "contacturi" and is parsed back in onCreate. A
     * null uri throws here.
     */
    public static ContactNotesFragment newInstance(Uri uri) {
        ContactNotesFragment fragment = new ContactNotesFragment();
        Bundle args = new Bundle();
        args.putString("contacturi", uri.toString());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the editor without a note_id, so the editor treats it as a new note. Marking
     * tutorial_2 viewed lets NotesLoaderCallbacks move on to tutorial_4.
     */
    void addNote() {
        Intent intent = new Intent(getActivity(), ContactEditNoteActivity.class);
        intent.setData(contactUri);
        startActivityForResult(intent, 1);
        TutorialStore.getInstance(getActivity()).markViewed("tutorial_2");
    }

    /**
     * Returns at once after a purchase, which ends the cycle in which PurchaseListener asks for
     * the dialog again.
     */
    void showPurchaseDialog() {
        if (MyApplication.getDataManager(getActivity()).isPurchased())
            return;
        PurchaseDialogFragment dialog = PurchaseDialogFragment.newInstance();
        dialog.setCallback(new PurchaseListener(this));
        dialog.show(getFragmentManager(), "purchasedialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_contactnotes, container, false);
        // Loader ids 1 and 2 must match the ids ContactNotesObserver restarts; loader 3 is started
        // only here.
        getLoaderManager().initLoader(1, ContactNotesLoader.createArgs(contactUri), notesLoaderCallbacks);
        getLoaderManager().initLoader(2, ContactInfoLoader.createArgs(contactUri), headerLoaderCallbacks);
        getLoaderManager().initLoader(3, PhotoLoader.createArgs(contactUri), photoLoaderCallbacks);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, because addNote and editNote both use 1 and both results are
        // saved the same way.
        if (resultCode == Activity.RESULT_OK) {
            // A missing id extra passes -1 to NoteCreator. data must be non-null whenever the
            // result is OK, or this call throws.
            long id = data.getLongExtra("id", -1);
            String note = data.getStringExtra("note");
            observer.runJob(new NoteCreator(this, contactUri, id, note));
            ((MyApplication) getActivity().getApplication()).getTracker(TrackerType.APP_TRACKER).send(
                    new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                            .setCategory("Button Press")
                            .setAction("Create note")
                            .build());
        }
    }


    /**
     * The note_id extra tells the editor which note to edit, and the result comes back through
     * onActivityResult just as a new note does.
     */
    void editNote(long id) {
        Intent intent = new Intent(getActivity(), ContactEditNoteActivity.class);
        intent.setData(contactUri);
        intent.putExtra("note_id", id);
        startActivityForResult(intent, 1);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contactUri has to be set before onCreateView runs, because the loader
        // arguments and the editor intents read it.
        contactUri = Uri.parse(getArguments().getString("contacturi"));
        setHasOptionsMenu(true);

        // NotesAdapter starts without a cursor, so rows appear only after loader 1 delivers one.
        adapter = new NotesAdapter(this);
        setListAdapter(adapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.contact_notes, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * A tap on the row body edits that note, using the adapter's row id.
     */
    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        editNote(id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_note:
                addNote();
                return true;
            case R.id.action_remove_note:
                clearCompleted();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Queues the removal of this contact's completed notes as a save job, then logs the event.
     */
    void clearCompleted() {
        observer.runJob(new NoteClearer(this, contactUri));
        ((MyApplication) getActivity().getApplication()).getTracker(TrackerType.APP_TRACKER).send(
                new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                        .setCategory("Button Press")
                        .setAction("Clear Completed")
                        .build());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        assert(getView() != null);
        // The root view exists by now, because onCreateView returned it.
        QuickContactBadge badge = getView().findViewById(R.id.badge);
        badge.assignContactUri(contactUri);
        badge.setImageToDefault();

        // long-click popup to copy to clipboard
        getListView().setOnItemLongClickListener(longClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The observer is bound here and released in onPause(), so keep these two calls paired.
        observer.bind(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        observer.unbind();
    }

}
