/*
 * Lifts every view by scrollHeight times progress, and fades each view out as progress approaches
 * its own ratio of top to scrollHeight.
 */
package ui.effects

import android.view.View

class ParallaxFadeEffect(
    viewList: List<View>,
    private val scrollHeight: Float
) : TouchEffect {
    private val views = viewList
    /**
     * Tops are read once at construction and are never refreshed afterward.
     */
    private val tops = viewList.map { it.top }
    private val ratios = tops.map { it / scrollHeight }

    override fun applyProgress(progress: Float) {
        for (i in views.indices) {
            views[i].translationY = -(scrollHeight * progress)
            // A view at top 0 goes straight to value 1, which gives alpha 0, as soon as progress
            // is positive.
            val value = if (ratios[i] != 0f) progress / ratios[i] else if (progress > 0f) 1f else 0f
            views[i].alpha = alphaFor(value, 2)
        }
    }

    private fun alphaFor(value: Float, force: Int): Float {
        val f = force.toFloat()

        // With force 2, alpha stays at 1 until value reaches 0.5, then falls linearly to 0 at
        // value 1.
        return if (value < 1 / f) 1f
        else f - f * value
    }
}
