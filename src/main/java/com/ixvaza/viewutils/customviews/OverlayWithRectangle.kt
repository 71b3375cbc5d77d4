/*
 * Draws a rounded rectangle with an 8dp corner radius, using the paint that
 * OverlayWithTransparentShape passes in, which clears that area of the overlay.
 * setRectangleCoordinates checks the bounds, shifts them by rectOffset and asks for a redraw.
 */
package com.ixvaza.viewutils.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import app.ui.theme.DimenUtils

/**
 * Extends ViewGroup to display a Rectangle as an overlay above all its siblings defined in XML
 */
class OverlayWithRectangle : OverlayWithTransparentShape {

    /**
     * Converted to pixels once, when the view is created, using the view's resources.
     */
    private val cornerRadius = DimenUtils.dpToPxFloat(8f, resources)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    private var rectangleBounds = RectF(0f, 0f, 0f, 0f)

    override fun drawOverlay(canvas: Canvas, paint: Paint) {
        canvas.drawRoundRect(
            rectangleBounds,
            cornerRadius,
            cornerRadius,
            paint
        )
    }

    /**
     * Define the rectangle that bounds the rectangle overlay
     */
    fun setRectangleCoordinates(left: Float, top: Float, right: Float, bottom: Float) {
        // Reversed bounds throw IllegalArgumentException. Equal values are allowed and give an
        // empty rectangle.
        require(left <= right) { "left must be <= right" }
        require(top <= bottom) { "top must be <= bottom" }

        // Each offset is added to its edge. For example, left 100 with rectOffset.left -10 gives
        // 90, and right 200 with rectOffset.right 10 gives 210, which widens the shape on both
        // sides.
        rectangleBounds = RectF(
            left + rectOffset.left,
            top + rectOffset.top,
            right + rectOffset.right,
            bottom + rectOffset.bottom
        )

        invalidateOverlay()
    }

}
