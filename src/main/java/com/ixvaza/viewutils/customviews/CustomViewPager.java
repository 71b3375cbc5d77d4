/*
 * A ViewPager with two switches: one turns off touch paging, and the other turns off animated page
 * changes. Both are checked each time a touch or setCurrentItem call arrives, so a change takes
 * effect right away.
 */
package com.ixvaza.viewutils.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    private boolean pagingEnabled = true;
    private boolean transitionsEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When paging is off the pager never intercepts or consumes a touch, so swipes cannot
        // change the page but taps still reach the child views.
        return pagingEnabled ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled ? super.onTouchEvent(event) : false;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // The page change animates only when both the caller asks for it and transitions are
        // enabled.
        super.setCurrentItem(item, transitionsEnabled && smoothScroll);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    public void setTransitionsEnabled(boolean enabled) {
        this.transitionsEnabled = enabled;
    }

    @Override
    public void setCurrentItem(int item) {
        // With transitions off, the one-argument call becomes an instant jump.
        if (transitionsEnabled) {
            super.setCurrentItem(item);
        } else {
            super.setCurrentItem(item, false);
        }
    }
}
