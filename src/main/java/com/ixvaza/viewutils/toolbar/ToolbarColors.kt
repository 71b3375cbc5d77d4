/*
 * Chooses the color resource id for toolbar content; passing true selects the inverted menu button
 * color.
 */
package com.ixvaza.viewutils.toolbar

import com.ixvaza.viewutils.R

object ToolbarColors {
    fun getToolbarContentColor(invertedColor: Boolean = false): Int {
        return if (invertedColor) {
            R.color.inverted_menu_button_color
        } else {
            R.color.toolbar_icons_color
        }
    }
}
