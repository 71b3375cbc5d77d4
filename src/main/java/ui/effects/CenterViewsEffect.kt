/*
 * Slides each view horizontally from its recorded x toward the x that centres it within
 * parentWidth, in proportion to progress over endValue. applyProgress does nothing until reset()
 * has recorded the start and target positions.
 */
package ui.effects

import android.view.View

private data class ViewStartTarget(
    val view: View, val start: Float,
    var target: Float
)

class CenterViewsEffect(private val viewList: List<View>, private val parentWidth: Int, private val endValue: Float) : TouchEffect {
    private var items: List<ViewStartTarget>? = null
    private var prepared: Boolean = false

    private fun computeTargets() {
        items = viewList.map {
            // Because map is inline, this return leaves computeTargets itself, so items and
            // prepared stay untouched and a later reset retries.
            if(it.width == 0 ) return // not laid out yet, stay unprepared
            val x = (parentWidth - it.width) / 2
            ViewStartTarget(it, it.x, x.toFloat())
        }
        prepared = true
    }

    override fun applyProgress(progress: Float) {
        if (!prepared) return
        // The ratio is not clamped; for example, start 0, target 100, endValue 0.5 and progress
        // 0.25 give x 50.
        val ratio = progress / endValue
        items!!.forEach { (item, start, target) ->
            item.x = start + (target - start) * ratio
        }
    }
    override fun reset() {
        if(!prepared) computeTargets()
        // Targets are recomputed from the current widths, while the start positions keep the x
        // recorded on first preparation.
        items?.forEach { it.target = ((parentWidth - it.view.width) / 2).toFloat() }
    }
}
