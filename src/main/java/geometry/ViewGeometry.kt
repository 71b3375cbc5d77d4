package geometry

/**
 * Sizes of views, in pixels.
 */
object ViewGeometry {

    /**
     * The desired width, but never wider than the width available.
     */
    fun constrainWidth(width: Int, desiredWidth: Int): Int = minOf(width, desiredWidth)
}
