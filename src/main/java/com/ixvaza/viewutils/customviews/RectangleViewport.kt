/*
 * View that draws a rounded rectangle with the CLEAR transfer mode, so the pixels it covers become
 * transparent in this view's drawing. The rectangle is inset 32 pixels from the left, top and
 * right. Its bottom is 0.7 times its right edge rather than being based on the height.
 */
package com.ixvaza.viewutils.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class RectangleViewport : View {
    private val paint: Paint

    constructor(context: Context) : super(context)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(context, attrs, defStyle)

    init {
        paint = Paint()
        paint.isAntiAlias = true
        // With CLEAR, every pixel the paint covers is wiped to transparent, whatever colour the
        // paint has.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }


    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        val intermargin = 32f

        val rectangleLeft = intermargin
        val rectangleTop = intermargin
        val rectangleRight = width - intermargin
        // For example, a width of 1000 gives a right edge of 968 and a bottom of 677.6.
        val rectangleBottom = rectangleRight * 0.7f

        // Create a rounded rectangle using RectF
        val rect = RectF(rectangleLeft, rectangleTop, rectangleRight, rectangleBottom)
        val clipRect = RectF(
            rectangleLeft - 2,
            rectangleTop - 2,
            rectangleRight + 4,
            rectangleBottom + 4
        )
        val clipPath = Path()

        clipPath.addRoundRect(clipRect, 8f, 8f, Path.Direction.CW);

        // The corner radius is 8 pixels on both axes.
        canvas.drawRoundRect(rect, 8f, 8f, paint)

    }

    // Uses the raw measure specs as the measured size
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        this.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    }
}
