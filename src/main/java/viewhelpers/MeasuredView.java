/*
 * Pairs a view with a scroll flag and an offset and reports its measured height. measureContent
 * measures it with AT_MOST limits through ViewMeasurer, so callers should call it before reading
 * the height from the last measure pass.
 */
package viewhelpers;

import android.view.View;
import android.widget.ScrollView;

public class MeasuredView {
    private View view;
    private boolean allowScroll;
    private int offsetX;
    private int offsetY;

    public MeasuredView(View view, boolean allowScroll) {
        this.view = view;
        this.allowScroll = allowScroll;
    }

    public int getMeasuredHeightWithPadding() {
        int result = 0;

        // A gone view counts as zero. A ScrollView reports its padding plus its first child's
        // height: for example, padding 8 and 8 with a 500 child gives 516. This requires the
        // ScrollView to have a child.
        if (view.getVisibility() != View.GONE) {
            if (view instanceof ScrollView) {
                ScrollView scrollView = (ScrollView)view;
                result = scrollView.getPaddingBottom()  + scrollView.getPaddingTop() + scrollView.getChildAt(0).getMeasuredHeight();
            } else {
                result =  view.getMeasuredHeight();
            }
        }
        return result;
    }

    public void measureContent(int desiredWidth, int desiredHeight) {
        ViewMeasurer.measureUnspecified(view, desiredWidth, desiredHeight);
    }

    public void setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public boolean isAllowScroll() {
        return allowScroll;
    }

    public View getView() {
        return view;
    }


    public int getOffsetY() {
        return offsetY;
    }
}
