package priledor.cinntich.contacts;

import android.os.Bundle;
import android.support.v4.a.m;
import android.support.v4.app.Fragment;
import android.support.v4.app.at;
import android.view.View;

import priledor.cinntich.ContactMap;
import priledor.cinntich.R;

/**
 * Creates a ContactInfoLoader and binds its result into the fragment's R.id.contact header.
 */
public class ContactInfoLoaderCallbacks implements at {
	public ContactInfoLoaderCallbacks(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public m a(int id, Bundle args) {
		// args must come from ContactInfoLoader.createArgs, which supplies the "uri" the loader
		// parses.
		return new ContactInfoLoader(fragment.i(), args);
	}

	@Override
	public void a(m loader, Object data) {
		showContact(loader, (ContactMap) data);
	}

    public void showContact(m loader, ContactMap contact) {
		// Java assertions are off unless enabled, so this does not stop a null view. The
		// R.id.contact header must exist when data arrives.
		assert(fragment.q()!=null);
		View contactHeader = fragment.q().findViewById(R.id.contact);
		ContactInfoLoader.bindContact(contactHeader, contact);
	}

	@Override
	public void a(m loader) {
		// do nothing
	}

	private Fragment fragment;
}
