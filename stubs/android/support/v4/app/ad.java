/*
 * Stand-in for the support library's FragmentPagerAdapter: a(int) makes a page, b() counts them.
 * ViewPager shows a page through a(ViewGroup, int), which puts its fragment in the pager.
 */
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class ad {

    private final u manager;

    public ad(u manager) {
        this.manager = manager;
    }

    public abstract Fragment a(int position);

    public abstract int b();

    public void a(ViewGroup container, int position) {
        manager.manager.beginTransaction().replace(container.getId(), a(position)).commit();
    }
}
