/*
 * Static helpers that measure a view against a width and a height, choosing AT_MOST or EXACTLY for
 * each axis. The measured size is passed to m_2.d before and after measuring.
 */
package viewhelpers;

import android.view.View;

import com.google.firebase.inappmessaging.display.internal.m_2;

public class ViewMeasurer {

    /**
     * Builds one MeasureSpec for each axis from a size and a mode and calls view.measure. The
     * result is then read through getMeasuredWidth and getMeasuredHeight.
     */
    private static void measureWithSpecs(View view, int desiredWidth, int desiredHeight, int widthMode, int heightMode) {
        m_2.d("\tdesired (w,h)", view.getMeasuredWidth(), view.getMeasuredHeight());
        if (view.getVisibility() == View.GONE) {  // Gone views are measured with zero size
            desiredHeight = desiredWidth = 0;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(desiredWidth, widthMode),
                View.MeasureSpec.makeMeasureSpec(desiredHeight, heightMode));
        m_2.d("\tactual (w,h)", view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Both axes use AT_MOST, so the given sizes act as upper limits.
     */
    public static void measureUnspecified(View view, int desiredWidth, int desiredHeight) {
        measureWithSpecs(view, desiredWidth, desiredHeight, View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST);
    }

    /**
     * Height is fixed at desiredHeight, and width is limited to at most desiredWidth.
     */
    public static void measureHeightExactly(View view, int desiredWidth, int desiredHeight) {
        measureWithSpecs(view, desiredWidth, desiredHeight, View.MeasureSpec.AT_MOST, View.MeasureSpec.EXACTLY);
    }

    /**
     * Width is fixed at desiredWidth, and height is limited to at most desiredHeight.
     */
    public static void measureWidthExactly(View view, int desiredWidth, int desiredHeight) {
        measureWithSpecs(view, desiredWidth, desiredHeight, View.MeasureSpec.EXACTLY, View.MeasureSpec.AT_MOST);
    }
}
