/*
 * Stand-in for the support library's ViewPager: shows the adapter's page for the current item; a
 * horizontal swipe moves one page. A change reports the selection to the listener, and a swipe or
 * an animated move also the pager coming to rest on the page.
 */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.ad;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    private ad adapter;
    private co listener;
    private int current;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ad adapter) {
        this.adapter = adapter;
        adapter.a(this, current);
    }

    public void setOnPageChangeListener(co listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        a(item, true);
    }

    public void a(int item, boolean smoothScroll) {
        item = Math.max(0, Math.min(item, adapter.b() - 1));
        if (item == current) {
            return;
        }
        current = item;
        adapter.a(this, item);
        if (listener != null) {
            listener.a(item);
            if (smoothScroll) {
                listener.a(item, 0f, 0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                a(dx < 0 ? current + 1 : current - 1, true);
            }
        }
        return true;
    }
}
