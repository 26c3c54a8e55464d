/*
 * Stand-in for the support library's FragmentPagerAdapter: getItem(int) makes a page, getCount()
 * counts them. ViewPager shows a page through instantiateItem(ViewGroup, int), which puts its
 * fragment in the pager.
 */
package android.support.v4.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {

    private final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public void instantiateItem(ViewGroup container, int position) {
        manager.beginTransaction().replace(container.getId(), getItem(position)).commit();
    }
}
