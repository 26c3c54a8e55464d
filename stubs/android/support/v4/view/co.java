/*
 * Stand-in for the support library's ViewPager.SimpleOnPageChangeListener: a(position) when a page
 * is selected, a(position, offset, offsetPixels) when the pager comes to rest on it.
 */
package android.support.v4.view;

public class co {

    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void a(int position) {
    }
}
