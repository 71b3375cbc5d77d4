// Stand-in for the ExpandableLinearLayout of the expandablelayout library (com.github.aakira), which
// no registry here serves: a vertical LinearLayout whose content is shown (expanded) or hidden
// (collapsed) at once, without the library's animation.
package com.github.aakira.expandablelayout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class ExpandableLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    val isExpanded: Boolean
        get() = visibility == VISIBLE

    fun expand() {
        visibility = VISIBLE
    }

    fun collapse() {
        visibility = GONE
    }

    fun toggle() {
        if (isExpanded) collapse() else expand()
    }
}
