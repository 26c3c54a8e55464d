/*
 * Stand-in for the support library's ListFragment, over the @android:id/list of the subclass's
 * layout: a(ListAdapter) sets the adapter, a() gives the list, a(ListView, View, int, long) takes
 * a row tap.
 */
package android.support.v4.app;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ap extends Fragment implements AdapterView.OnItemClickListener {

    private ListAdapter adapter;
    private ListView list;

    public void a(ListAdapter adapter) {
        this.adapter = adapter;
        if (list != null) {
            list.setAdapter(adapter);
        }
    }

    public ListView a() {
        return list;
    }

    public void a(ListView listView, View view, int position, long id) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = (ListView) view.findViewById(android.R.id.list);
        list.setOnItemClickListener(this);
        list.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        a((ListView) parent, view, position, id);
    }
}
