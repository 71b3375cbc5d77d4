package com.ixvaza.view.pager;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvaza.viewutils.customviews.CustomViewPager;

/**
 * ViewPager that the user cannot swipe: its pages change only from code (setCurrentItem).
 */
public class NonSwipeableViewPager extends CustomViewPager {

    public NonSwipeableViewPager(Context context) {
        super(context);
        setPagingEnabled(false);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPagingEnabled(false);
    }
}
