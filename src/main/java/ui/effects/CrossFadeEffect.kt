/*
 * Swaps one group of views for another as progress moves from startingPoint to 1. Below
 * startingPoint only disappearList is opaque, and at exactly 1 only appearList is. In between, the
 * two groups' alphas change linearly in opposite directions. state skips repeated alpha writes
 * while progress stays at either end.
 */
package ui.effects

import android.view.View
import kotlin.math.max

class CrossFadeEffect(
    private val appearList: List<View>,
    private val disappearList: List<View>,
    private val startingPoint: Float
) : TouchEffect {
    /**
     * The span of progress used for crossfading; for example, startingPoint 0.6 gives 0.4.
     */
    private val range = 1F - startingPoint
    private enum class FadeState { Unitialized, Top, Bottom, Middle}
    private var state = FadeState.Unitialized

    init {
        showBottom()
    }

    private fun showBottom() {
        // Alphas are written only on entering Bottom; crossFade sets Middle each time, so the next
        // end state always rewrites them.
        if (state != FadeState.Bottom) {
            appearList.forEach { it.alpha = 0F }
            disappearList.forEach { it.alpha = 1F }
        }
        state = FadeState.Bottom
    }

    private fun showTop() {
        if (state != FadeState.Top) {
            appearList.forEach { it.alpha = 1F }
            disappearList.forEach { it.alpha = 0F }
        }
        state = FadeState.Top
    }

    private fun crossFade(progress: Float) {
        disappearList.forEach { it.alpha = max(0F, 1F - (progress / range)) }
        // Progress arrives already shifted by startingPoint, so with range 0.4 a raw progress of
        // 0.8 gives alpha 0.5 to both groups.
        appearList.forEach { it.alpha = max(0F, progress / range) }
        state = FadeState.Middle
    }

    override fun applyProgress(progress: Float) {
        when {
            progress < startingPoint -> {
                showBottom()
            }
            progress == 1F -> {
                showTop()
            }
            else -> crossFade(progress - startingPoint)
        }
    }
}
