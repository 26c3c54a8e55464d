package app.persist;

import android.view.View;
import android.widget.AdapterView;

/**
 * Simple, abstract extension of View.OnClickListener that allows you
 * to treat it as an OnItemClickListener. Overriding the onItemClick(row, ...)
 * method is the same as overriding the onItemClick(...) method of an
 * OnItemClickListener, but this class is used when OnClickListeners are
 * attached to the individual views in a row instead of attaching an
 * OnItemClickListener to an adapter view.
 */
public abstract class ItemClickListener implements View.OnClickListener {

    /**
     * Override this method with your OnItemClickListener code: that is,
     * treat this method as if you were overriding an identical method
     * of AdapterView.OnItemClickListener
     */
    public abstract void onItemClick(AdapterView adapterView, View view, Object item, long rowId, int position);

    /**
     * Final so subclasses keep the row lookup. The clicked view must sit inside an AdapterView,
     * because the upward walk stops only when it reaches one.
     */
    @Override
    public final void onClick(View view) {
        View itemView = view;
        View row = null;
        /*
         * Traverse the hierarchy until we get to the AdapterView; the last
         * view passed on the way is its direct child.
         * This is our row, and we can send an item click accordingly.
         */
        while (!(itemView instanceof AdapterView)) {
            View parent = (View) itemView.getParent();
            row = itemView;
            itemView = parent;
        }
        AdapterView adapterView = (AdapterView) itemView;
        // row is the AdapterView's direct child, so its position maps to an adapter item. The
        // clicked view itself, not the row, is what onItemClick receives.
        int index = adapterView.getPositionForView(row);
        Object item = adapterView.getItemAtPosition(index);
        long rowId = adapterView.getItemIdAtPosition(index);
        onItemClick(adapterView, view, item, rowId, index);
    }
}
