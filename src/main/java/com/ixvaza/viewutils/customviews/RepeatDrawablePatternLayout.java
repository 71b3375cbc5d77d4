/*
 * Fills a LinearLayout with ImageView tiles of a drawable given as an attribute, laid along the
 * layout's orientation. The tiles are added after the first layout pass, when the layout's size is
 * known. The tile count is chosen so each tile comes close to the drawable's intrinsic size, and
 * any leftover pixels go to the first tiles.
 */
package com.ixvaza.viewutils.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvaza.viewutils.R;

public class RepeatDrawablePatternLayout extends LinearLayout {
    /**
     * This constructor reads no attributes, so it adds no tiles.
     */
    public RepeatDrawablePatternLayout(Context context) {
        super(context);
    }

    public RepeatDrawablePatternLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RepeatDrawablePatternLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RepeatDrawablePatternLayout, 0, 0);
        try {
            final Drawable drawable = attributes.getDrawable(R.styleable.RepeatDrawablePatternLayout_drawableAsset);

            // The width and height are 0 until layout, so the tiling waits for the first global
            // layout. The listener removes itself first so the tiling runs only once.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (drawable == null) {
                        return;
                    }

                    // Arguments are passed as length along the axis, then tile size along the
                    // axis, then cross size. They are swapped for vertical layouts.
                    if (getOrientation() == HORIZONTAL) {
                        addPattern(drawable, getWidth(), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    } else {
                        addPattern(drawable, getHeight(), drawable.getIntrinsicHeight(), drawable.getIntrinsicWidth());
                    }
                }
            });

        } finally {
            attributes.recycle();
        }
    }

    private void addPattern(Drawable drawable, int size, int intrinsicWidth, int intrinsicHeight) {
        addRepeatedViews(drawable, size, intrinsicWidth, intrinsicHeight);
    }

    private void addRepeatedViews(Drawable drawable, int size, int orientationSize, int measureSize) {
        // For example, size 1000 with a tile of 300 gives 1000/300 = 3.33, which rounds to 3 tiles
        // of 333 px with 1 px left over. The max keeps at least one tile.
        int count = Math.max(1, (int) Math.round(size / (double) orientationSize));
        int iterationSize = (size / count);

        LayoutParams layoutParams = new LayoutParams(measureSize, iterationSize);

        int compensation = size - (iterationSize * count);
        int compensationRemaining = compensation;


        // The leftover pixels are spread one by one over the first children
        for (int i = 0; i < count; i++) {
            final ImageView child = new ImageView(getContext());
            child.setImageDrawable(drawable);
            child.setLayoutParams(layoutParams);

            int recalculatedSize = compensationRemaining > 0 ? iterationSize + 1 : iterationSize;
            // The length along the axis becomes the height in a vertical layout and the width in a
            // horizontal one. The cross size is the drawable's intrinsic cross dimension.
            LayoutParams childParams = getOrientation() == VERTICAL ? new LayoutParams(measureSize, recalculatedSize) : new LayoutParams(recalculatedSize, measureSize);
            // FIT_XY stretches the shared drawable to fill each tile, which may differ from the
            // intrinsic size.
            child.setScaleType(ImageView.ScaleType.FIT_XY);
            child.setLayoutParams(childParams);
            addView(child);

            compensationRemaining--;
        }
    }
}
