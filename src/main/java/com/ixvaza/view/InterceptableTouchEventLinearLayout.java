/*
 * LinearLayout that lets an outside Interceptor take touch events away from its children; the
 * interceptor is set through setInterceptor.
 */
package com.ixvaza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptableTouchEventLinearLayout extends LinearLayout {

    public interface Interceptor{

        boolean onEventItercepted(MotionEvent event);
    }

    /**
     * A null value, the default, makes the layout behave like a plain LinearLayout.
     */
    private Interceptor interceptor;

    public InterceptableTouchEventLinearLayout(Context context) {
        super(context);
    }

    public InterceptableTouchEventLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptableTouchEventLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InterceptableTouchEventLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The default LinearLayout decision is checked first, and the interceptor is consulted
        // only when that returns false. Returning true sends the rest of the gesture to this
        // layout's onTouchEvent, and the child that had it receives ACTION_CANCEL.
        return super.onInterceptTouchEvent(ev) || (interceptor != null && interceptor.onEventItercepted(ev) );
    }

    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }
}
