package com.ixvaza.viewutils.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * Extends ViewGroup to display a shape (Rect, Oval, etc) as an overlay above all its siblings defined in XML
 */
abstract class OverlayWithTransparentShape : ViewGroup {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    protected abstract fun drawOverlay(canvas: Canvas, paint: Paint)

    //Allow configuring the overlay offset to make it larger or smaller than the Rect you pass in
    protected var rectOffset: Rect = Rect(0, 0, 0, 0)

    /**
     * Children are never positioned; this view only draws the overlay above them.
     */
    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
    override fun shouldDelayChildPressedState(): Boolean {
        return false
    }

    /**
     * Causes the overlay to be redrawn
     */
    protected fun invalidateOverlay() {
        // postInvalidate, so the coordinate setters may be called from any thread.
        postInvalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children draw first, then the CLEAR paint erases the pixels inside the subclass's shape.
        super.dispatchDraw(canvas)

        val ovalPaint = Paint()
        ovalPaint.isAntiAlias = true
        ovalPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        drawOverlay(
            canvas,
            ovalPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }


    /**
     * Configure your bounding rectangle to be larger or smaller than the deviceRect you pass to this view
     */
    fun setRectOffset(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        // Only coordinates set after this call use the new offset; existing bounds are not
        // recomputed.
        rectOffset = Rect(left, top, right, bottom)
    }

}
