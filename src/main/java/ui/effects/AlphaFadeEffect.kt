/*
 * Fades every listed view out linearly as progress goes from 0 to middlePoint, and disables each
 * view once it is fully transparent.
 */
package ui.effects

import android.view.View
import kotlin.math.max

class AlphaFadeEffect(private val viewList: List<View>, private val middlePoint: Float) : TouchEffect {
    override fun applyProgress(progress: Float) {
        viewList.forEach {
            // With middlePoint 0.5, progress 0.25 gives alpha 0.5, and any progress from 0.5
            // upward is clamped to 0.
            val alpha = max(0f, 1 - (progress / middlePoint))
            it.alpha = alpha
            it.isEnabled = alpha != 0f
        }
    }
}
