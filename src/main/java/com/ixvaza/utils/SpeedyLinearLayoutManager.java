/*
 * A LinearLayoutManager whose smooth scrolls run at a speed held in a mutable field rather than
 * the speed built into LinearSmoothScroller. Each smoothScrollToPosition call creates a new inner
 * scroller. That scroller reads the field when it calculates its speed, so a value set through
 * setMillisecondsPerInch applies to later scrolls.
 */
package com.ixvaza.utils;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {
	
    /**
     * Milliseconds per inch of scroll; the tiny default makes a smooth scroll finish almost at
     * once.
     */
    private float MILISECONDS_PER_INCH = .01f;

    public SpeedyLinearLayoutManager(Context context) {
        super(context);
    }

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

	public void setMillisecondsPerInch(float milisecondsPerInch) {
		MILISECONDS_PER_INCH = milisecondsPerInch;
	}

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The RecyclerView.State argument is not used; only the target position is passed on.
        SpeedyLinearSmoothScroller speedyLinearSmoothScroller = new SpeedyLinearSmoothScroller(recyclerView.getContext());
        speedyLinearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(speedyLinearSmoothScroller);
    }

    /**
     * Non-static so that it can read the enclosing manager's speed field and orientation.
     */
    private class SpeedyLinearSmoothScroller extends LinearSmoothScroller {

        public SpeedyLinearSmoothScroller(Context context) {
            super(context);
        }
        //This controls the direction in which smoothScroll looks
        //for your view
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return SpeedyLinearLayoutManager.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        //This returns the milliseconds it takes to
        //scroll one pixel.
        @Override
        protected float calculateSpeedPerPixel
        (DisplayMetrics displayMetrics) {
            // Divides by the screen density: at 420 dpi the default 0.01 gives about 0.0000238 ms
            // per pixel.
            return MILISECONDS_PER_INCH/displayMetrics.densityDpi;
        }
    }
}
