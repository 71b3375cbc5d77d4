/*
 * Edit field that draws a fixed text prefix, read from its tag, to the left of the typed content.
 * On first measure it widens the left padding by the prefix's rendered width so text starts after
 * it, and each draw paints the prefix at the first line's baseline.
 */
package com.ixvaza.features.sale.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PrefixEditText extends AppCompatEditText {
    /**
     * -1 means the padding has not been adjusted yet; afterwards it holds the original left
     * compound padding, which is also the x where the prefix is drawn.
     */
    float prefixWidth = -1;

    public PrefixEditText(Context context) {
        super(context);
    }

    public PrefixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrefixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updatePadding();
    }

    private void updatePadding() {
        // Runs only once, so later measures do not widen the padding again; the tag must already
        // be a non-null String at first measure.
        if (prefixWidth == -1) {
            String prefix = (String) getTag();
            int prefixLength = prefix.length();
            float[] prefixPaddings = new float[prefixLength];
            Paint measurePaint = getPaint();
            // Per-character widths are summed; for example two characters 10 and 12 px wide with
            // 16 px of left padding give 38 px of padding.
            measurePaint.getTextWidths(prefix, prefixPaddings);
            float calculatedWidth = 0;
            for (int i = 0; i < prefixLength; i++)
                calculatedWidth += prefixPaddings[i];
            prefixWidth = getCompoundPaddingLeft();
            calculatedWidth += prefixWidth;
            setPadding((int) calculatedWidth, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String prefix = (String) getTag();
        int baseline = getLineBounds(0, null);
        canvas.drawText(prefix, prefixWidth, baseline, getPaint());
    }
}
