/*
 * Resolves drawable resource ids, tints them with a toolbar icon color, and converts dp values
 * through DimenUtils.
 */
package com.ixvaza.viewutils.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import app.bitmap.BitmapUtils
import app.ui.theme.DimenUtils
import com.ixvaza.viewutils.R
import com.ixvaza.viewutils.toolbar.ToolbarColors

fun Int.toDrawable(resources: Resources): Drawable? {
    return ResourcesCompat.getDrawable(resources, this, null)
}

/**
 * color is a color resource id, not a color value; the receiver itself is returned after tinting,
 * for chaining.
 */
fun Drawable.setIconColorForToolbar(resources: Resources, color: Int = R.color.toolbar_icons_color): Drawable {
    val iconColor = ResourcesCompat.getColor(resources, color, null)
    BitmapUtils.tintDrawable(this, iconColor)
    return this
}

fun Int.toIconWithColorForToolbar(
    resources: Resources,
    color: Int = R.color.toolbar_icons_color
): Drawable? {
    val drawable = toDrawable(resources)
    // Returns null, skipping the tint, when the resource yields no drawable.
    return drawable?.setIconColorForToolbar(resources, color)
}

fun Int.toIconWithColorForToolbar(resources: Resources, inverted: Boolean): Drawable? {
    // The result is passed where a color resource id is expected, so it is resolved again through
    // ResourcesCompat.getColor.
    val toolbarContentColor = ToolbarColors.getToolbarContentColor(inverted)
    val drawable = toDrawable(resources)
    return drawable?.setIconColorForToolbar(resources, toolbarContentColor)
}

/**
 * This many dp in pixels, truncated.
 */
fun Int.dpToPx(context: Context): Int = DimenUtils.dpToPx(this, context)

/**
 * Unlike dpToPx, the result stays a Float with no truncation.
 */
fun Float.dpToPxFloat(resources: Resources): Float = DimenUtils.dpToPxFloat(this, resources)
