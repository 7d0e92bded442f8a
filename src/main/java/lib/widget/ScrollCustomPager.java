/*
 * Turns off touch paging: both touch hooks answer false, so the pager neither intercepts its
 * children's gestures nor scrolls on a swipe, while setCurrentItem still moves it.
 */
package lib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager without swiping: pages change only through setCurrentItem (the tab bar).
 */
public class ScrollCustomPager extends ViewPager {

    public ScrollCustomPager(Context context) {
        super(context);
    }

    public ScrollCustomPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
