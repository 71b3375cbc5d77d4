/*
 * Moves a ConstraintLayout guideline from a starting fraction toward the top as progress grows,
 * and turns some drags into RecyclerView scrolling. The constructor places the guideline,
 * applyProgress scales its fraction by (1 - progress), and handleTouch passes drag deltas to
 * scrollBy. Drags whose first touch lies in the range from 0 to nonPreventableHeight, inclusive,
 * are left to the system.
 */
package ui.effects

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

class GuidelineScrollEffect(
    tabsViewHeigth: Float,
    private val guideline: Guideline,
    private val recyclerView: RecyclerView,
    topHeight: Float,
    totalHeight: Float,
    nonPreventableHeight: Int
) : TouchEffect {
    private val tabsHeight = tabsViewHeigth
    /**
     * This is a fraction of totalHeight: the top share minus a third of the tabs share. For
     * example, top 300, tabs 90 and total 1000 give 0.3 - 0.03 = 0.27.
     */
    private val offset = topHeight / totalHeight - tabsViewHeigth / totalHeight / 3
    private val preventableRange = IntRange(0, nonPreventableHeight)

    init {
        // The params are assigned back to the guideline so that the changed guidePercent takes
        // effect.
        val layoutParams = guideline.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.guidePercent = offset
        guideline.layoutParams = layoutParams
    }

    override fun applyProgress(progress: Float) {
        val layoutParams = guideline.layoutParams as ConstraintLayout.LayoutParams
        // The fraction is clamped to 0 when the product is negative, for example when progress
        // goes above 1 with a positive offset.
        if (offset * (1 - progress) < 0) layoutParams.guidePercent = 0f
        else layoutParams.guidePercent = offset * (1 - progress)
        guideline.layoutParams = layoutParams
    }

    override fun scrollBy(distance: Float) {
        recyclerView.scrollBy(0, distance.toInt())
    }

    /**
     * Returns true if the call should be consumed and not handled by third parties
     */
    override fun handleTouch(lastTouchData: TouchData, currentTouchData: TouchData, firstTouchData: TouchData): Boolean {
        // touches starting in the non-preventable range are never consumed
        if (firstTouchData.y.toInt() in preventableRange) return false

        val delta = (lastTouchData.y - currentTouchData.y)
        // Only a finger moving down, where the current y is greater than the last y, counts here,
        // and only while the list is scrolled away from its top. The negative delta then scrolls
        // the list back toward its start.
        if (delta < 0 && recyclerView.computeVerticalScrollOffset() > 0) {
            scrollBy(delta)
            return true
        }
        return false
    }
}
