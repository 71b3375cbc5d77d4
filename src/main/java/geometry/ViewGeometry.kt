package geometry

import kotlin.math.hypot
import kotlin.math.roundToInt

/**
 * Sizes taken from a view's bounds, in pixels.
 */
object ViewGeometry {

    /**
     * The diameter of the smallest circle, centred on the view, that covers the whole view: its
     * diagonal.
     */
    fun diameterOf(width: Int, height: Int): Int = hypot(width.toDouble(), height.toDouble()).roundToInt()

    /**
     * The desired width, but never wider than the width available.
     */
    fun constrainWidth(width: Int, desiredWidth: Int): Int = minOf(width, desiredWidth)
}
