package priledor.cinntich.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
    private long contactId;

    private ContactInfoLoaderCallbacks contactInfoCallbacks = new ContactInfoLoaderCallbacks(this);
    private BadgeCallbacks photoCallbacks = new BadgeCallbacks(this);
    private LoaderFactory noteCallbacks = new NoteLoaderCallbacks(this, this, NoteLoader.class);

    public static ContactNoteFragment newInstance(long contactId, Uri contactUri) {
        Bundle args = new Bundle();
        args.putLong("id", contactId);
        args.putString("uri", contactUri.toString());

        ContactNoteFragment fragment = new ContactNoteFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedReportState) {
        View view = inflater.inflate(R.layout.frag_contact_edit_note, container, false);

        if (savedReportState != null) {
            String noteText = savedReportState.getString("current_text");

            EditText editText = (EditText) view.findViewById(R.id.notes);
            editText.setText(noteText);
        }

        return view;
    }

    void saveNote() {
        View view = q();
        if (view != null) {
            EditText editText = (EditText) view.findViewById(R.id.notes);
            String noteText = editText.getText().toString();
            NoteSaver saver = (NoteSaver)i();
            saver.saveNote(contactId, noteText);
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        c(true);

        this.contactUri = Uri.parse(h().getString("uri"));
        this.contactId = h().getLong("id");

        p().a(1, ContactInfoLoader.createArgs(this.contactUri), contactInfoCallbacks);
        p().a(2, PhotoLoader.createArgs(this.contactUri), photoCallbacks);
        if (savedInstanceState == null && this.contactId != -1) {
            p().a(3, NoteLoader.createArgs(this.contactId), noteCallbacks);
        }
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.contact_edit_note, menu);
        super.a(menu, inflater);
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        assert q() != null;
        QuickContactBadge badge = (QuickContactBadge) q().findViewById(R.id.badge);
        badge.assignContactUri(contactUri);
        badge.setImageToDefault();
    }

    @Override
    public boolean a(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                saveNote();
                return true;
            default:
                return super.a(item);
        }
    }

    @Override
    public void e(Bundle outState) {
        assert q() != null;
        EditText editText = (EditText) q().findViewById(R.id.notes);
        outState.putString("current_text", editText.getText().toString());
    }

}
