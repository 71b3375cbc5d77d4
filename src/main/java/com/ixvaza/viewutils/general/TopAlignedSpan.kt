/*
 * Scales text size by the given proportion and shifts the baseline by an amount measured from the
 * bounds of "1A" before and after scaling. The secondary constructor takes the ratio of two sizes,
 * so 24f and 12f give a proportion of 2. The same adjustment runs for both measuring and drawing,
 * which keeps layout and rendering consistent.
 */
package com.ixvaza.viewutils.general

import android.graphics.Rect
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TopAlignedSpan(private val proportion: Float) : MetricAffectingSpan() {
    constructor(biggerSize: Float, smallerSize: Float) : this(biggerSize / smallerSize)

    private fun alignTextTop(p: TextPaint) {
        val staticBounds = Rect()
        p.getTextBounds("1A", 0, "1A".length, staticBounds)
        val originalTop = staticBounds.top - staticBounds.bottom
        p.textSize *= proportion
        p.getTextBounds("1A", 0, "1A".length, staticBounds)
        val changedTop = staticBounds.bottom - p.ascent().toInt()
        p.baselineShift = originalTop + changedTop
    }

    override fun updateDrawState(ds: TextPaint) {
        alignTextTop(ds)
    }

    override fun updateMeasureState(ds: TextPaint) {
        alignTextTop(ds)
    }
}
