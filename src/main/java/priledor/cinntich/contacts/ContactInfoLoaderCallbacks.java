/*
 * Connects a fragment's LoaderManager to ContactInfoLoader. It builds the loader with the
 * fragment's activity as context, and when a ContactMap arrives it binds the map into the view
 * with id contact inside the fragment's layout.
 */
package priledor.cinntich.contacts;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.view.View;

import priledor.cinntich.ContactMap;
import priledor.cinntich.R;

public class ContactInfoLoaderCallbacks implements LoaderManager.LoaderCallbacks {
	public ContactInfoLoaderCallbacks(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// args must come from ContactInfoLoader.createArgs, which supplies the "uri" the loader
		// parses.
		return new ContactInfoLoader(fragment.getActivity(), args);
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		showContact(loader, (ContactMap) data);
	}

    public void showContact(Loader loader, ContactMap contact) {
		// The fragment's view must exist by delivery time; the assert is only checked when
		// assertions are enabled.
		assert(fragment.getView()!=null);
		View contactHeader = fragment.getView().findViewById(R.id.contact);
		ContactInfoLoader.bindContact(contactHeader, contact);
	}

	/**
	 * No reference to loaded data is kept here, so a reset has nothing to release.
	 */
	@Override
	public void onLoaderReset(Loader loader) {
		// do nothing
	}

	private Fragment fragment;
}
