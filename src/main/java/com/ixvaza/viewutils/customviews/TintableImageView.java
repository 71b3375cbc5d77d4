/*
 * An ImageView that tints its image from a ColorStateList attribute or from a setter. The color
 * for the current drawable state is applied as a color filter, and it is applied again on state
 * changes when the list is stateful.
 */
package com.ixvaza.viewutils.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixvaza.viewutils.R;

public class TintableImageView extends AppCompatImageView {
    private ColorStateList tint;

    public TintableImageView(Context context) {
        super(context);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * The TypedArray is recycled right after the list is read. The tint is applied at once so the
     * first draw already shows it.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Load attributes
        final TypedArray attributes = context.obtainStyledAttributes(
                attrs, R.styleable.TintableImageView, defStyleAttr, 0);

        tint = attributes.getColorStateList(R.styleable.TintableImageView_imageViewTint);
        attributes.recycle();
        if (tint != null) {
            applyTint();
        }
    }

    private void applyTint() {
        // Picks the color for the current state, or 0 when no state matches.
        // ImageView.setColorFilter(int) applies that color in SRC_ATOP mode.
        setColorFilter(tint.getColorForState(getDrawableState(), 0));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The null check also covers calls made from the superclass constructor, before tint is
        // assigned.
        if (this.tint != null && this.tint.isStateful()) {
            applyTint();
        }
    }

    /**
     * Replaces the stored tint and applies it once. Later state changes apply it again through
     * drawableStateChanged.
     */
    public void setColorFilter(ColorStateList filter) {
        this.tint = filter;
        super.setColorFilter(filter.getColorForState(getDrawableState(), 0));
    }
}
