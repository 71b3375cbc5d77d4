package com.ixvaza.viewutils.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

/**
 * Extends ViewGroup to display an Oval as an overlay above all its siblings defined in XML
 */
class OverlayWithOval : OverlayWithTransparentShape {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Zero-size until setOvalCoordinates is called, so no area is cleared before that.
     */
    private var ovalBounds = RectF(0f, 0f, 0f, 0f)

    override fun drawOverlay(canvas: Canvas, paint: Paint) {
        canvas.drawOval(ovalBounds, paint)
    }

    /**
     * Define the rectangle that bounds the oval overlay
     */
    fun setOvalCoordinates(left: Float, top: Float, right: Float, bottom: Float) {
        require(left <= right) { "left must be <= right" }
        require(top <= bottom) { "top must be <= bottom" }

        ovalBounds = RectF(
            left + rectOffset.left,
            top + rectOffset.top,
            right + rectOffset.right,
            bottom + rectOffset.bottom
        )

        invalidateOverlay()
    }

}
