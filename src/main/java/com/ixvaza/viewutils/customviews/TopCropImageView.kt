/*
 * Image view that scales its drawable uniformly, with no translation, until it covers the padded
 * area, so the image sits at the top-left and overflow is cut off. The matrix is recomputed when
 * the frame is set and after each layout.
 */
package com.ixvaza.viewutils.customviews

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

/**
 * ImageView that scales the image to fill the view, anchored at its top-left corner, cropping what overflows
 */
class TopCropImageView : ImageView {
    constructor(context: Context) : super(context) {
        configureScaleType()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        configureScaleType()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        configureScaleType()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        configureScaleType()
    }

    private fun configureScaleType() {
        // The image matrix is only honored in MATRIX mode, so every constructor sets it.
        scaleType = ScaleType.MATRIX
    }

    private fun applyTopCropMatrix() {
        val currentDrawable: Drawable = drawable ?: return

        val matrix: Matrix = imageMatrix
        val scale: Float
        val viewWidth: Int = width - paddingLeft - paddingRight
        val viewHeight: Int = height - paddingTop - paddingBottom
        val drawableWidth: Int = currentDrawable.intrinsicWidth
        val drawableHeight: Int = currentDrawable.intrinsicHeight
        // Cross-multiplying compares aspect ratios without division; a relatively wider drawable
        // is scaled to the view height. A 200x100 drawable in a 100x100 area gives 20000 > 10000,
        // scale 1, so the right 100 pixels are cropped.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            scale = viewHeight.toFloat() / drawableHeight.toFloat()
        } else {
            scale = viewWidth.toFloat() / drawableWidth.toFloat()
        }

        matrix.setScale(scale, scale)
        setImageMatrix(matrix)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        applyTopCropMatrix()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // Runs with the size held before super.setFrame updates it; the onLayout override
        // recomputes with the new size.
        applyTopCropMatrix()
        return super.setFrame(l, t, r, b)
    }
}
