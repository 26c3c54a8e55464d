/*
 * Screen for editing the note on one contact. Its arguments carry the note id and the contact URI.
 * onCreate starts up to three loaders: contact info (1), photo (2) and, for a stored note, note
 * text (3), and each fills its part of the view when done. Text being edited is kept in the saved
 * state across recreation. The done action hands the text to the host activity, which must
 * implement NoteSaver.
 */
package priledor.cinntich.ui;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.QuickContactBadge;

import priledor.cinntich.BadgeCallbacks;
import priledor.cinntich.LoaderFactory;
import priledor.cinntich.NoteLoader;
import priledor.cinntich.PhotoLoader;
import priledor.cinntich.R;
import priledor.cinntich.contacts.ContactInfoLoader;
import priledor.cinntich.contacts.ContactInfoLoaderCallbacks;

public class ContactNoteFragment extends Fragment {

    private Uri contactUri;
    /**
     * -1 means there is no stored note, so the note loader is not started.
     */
    private long noteId;

    private ContactInfoLoaderCallbacks contactInfoCallbacks = new ContactInfoLoaderCallbacks(this);
    private BadgeCallbacks photoCallbacks = new BadgeCallbacks(this);
    private LoaderFactory noteCallbacks = new NoteLoaderCallbacks(this, this, NoteLoader.class);

    /**
     * The keys "id" and "uri" here must match those read in onCreate.
     */
    public static ContactNoteFragment newInstance(long noteId, Uri contactUri) {
        Bundle args = new Bundle();
        args.putLong("id", noteId);
        args.putString("uri", contactUri.toString());

        ContactNoteFragment fragment = new ContactNoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_contact_edit_note, container, false);

        // Puts back the text saved under "current_text" in onSaveInstanceState.
        if (savedInstanceState != null) {
            String noteText = savedInstanceState.getString("current_text");

            EditText editText = view.findViewById(R.id.notes);
            editText.setText(noteText);
        }

        return view;
    }

    void saveNote() {
        View view = getView();
        if (view != null) {
            EditText editText = view.findViewById(R.id.notes);
            String noteText = editText.getText().toString();
            // Throws ClassCastException if the host activity does not implement NoteSaver.
            NoteSaver saver = (NoteSaver)getActivity();
            saver.saveNote(noteId, noteText);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        this.contactUri = Uri.parse(getArguments().getString("uri"));
        this.noteId = getArguments().getLong("id");

        getLoaderManager().initLoader(1, ContactInfoLoader.createArgs(this.contactUri), contactInfoCallbacks);
        getLoaderManager().initLoader(2, PhotoLoader.createArgs(this.contactUri), photoCallbacks);
        // A saved state already holds the current text, so loading the stored note here would
        // replace the user's edits.
        if (savedInstanceState == null && this.noteId != -1) {
            getLoaderManager().initLoader(3, NoteLoader.createArgs(this.noteId), noteCallbacks);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.contact_edit_note, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        assert getView() != null;
        QuickContactBadge badge = getView().findViewById(R.id.badge);
        // The badge opens this contact when tapped and shows the default image until
        // BadgeCallbacks supplies a photo.
        badge.assignContactUri(contactUri);
        badge.setImageToDefault();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                saveNote();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        assert getView() != null;
        EditText editText = getView().findViewById(R.id.notes);
        // Keeps the unsaved text so onCreateView can restore it without the note loader.
        outState.putString("current_text", editText.getText().toString());
    }

}
