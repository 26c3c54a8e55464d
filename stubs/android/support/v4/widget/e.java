/*
 * Stand-in for the support library's CursorAdapter: the subclass's a(Context, Cursor, ViewGroup)
 * makes a row, a(View, Context, Cursor) binds it, b(Cursor) swaps the cursor. It hands on to the
 * framework's android.widget.CursorAdapter.
 */
package android.support.v4.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

public abstract class e extends CursorAdapter {

    public e(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
    }

    public abstract View a(Context context, Cursor cursor, ViewGroup parent);

    public abstract void a(View view, Context context, Cursor cursor);

    public Cursor b(Cursor cursor) {
        return swapCursor(cursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return a(context, cursor, parent);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        a(view, context, cursor);
    }
}
