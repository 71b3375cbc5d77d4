/*
 * Data binding adapters for general view attributes: background tint, layout size, bold or normal
 * typeface and an image resource.
 */
package com.ixvaza.viewutils.customviews

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter

/**
 * This method adds colorFilter with a src_atop blend mode to the view's background
 */
@BindingAdapter(value = ["backgroundColorFilter"])
fun backgroundColorFilter(view: View, backgroundColorFilter: Int) {
    // API 29 and later use BlendModeColorFilter; older versions use the PorterDuff overload. A
    // view with no background is left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        view.background?.colorFilter = BlendModeColorFilter(backgroundColorFilter, BlendMode.SRC_ATOP)
    } else {
        view.background?.setColorFilter(backgroundColorFilter, PorterDuff.Mode.SRC_ATOP)
    }
}

/**
 * With requireAll false, a missing attribute arrives as null and leaves that dimension unchanged;
 * values are truncated, so 12.7 becomes 12 pixels.
 */
@BindingAdapter(value = ["layout_height", "layout_width"], requireAll = false)
fun setLayoutHeight(view: View, layoutHeight: Float?, layoutWidth: Float?) {
    val layoutParams = view.layoutParams
    if (layoutHeight != null) {
        layoutParams.height = layoutHeight.toInt()
    }
    if (layoutWidth != null) {
        layoutParams.width = layoutWidth.toInt()
    }
    // Reassigning the params is what makes the view request a new layout; mutating them alone does
    // not.
    view.layoutParams = layoutParams
}

/**
 * Sets a bold typeface on the TextView when the string is "bold", otherwise a normal one
 */
@BindingAdapter("android:typeface")
fun setTypeface(view: TextView, typeface: String?) {
    // The match is exact and case-sensitive; null or any other string gives the normal style on
    // the default family.
    if (typeface == "bold") {
        view.setTypeface(null, Typeface.BOLD)
    } else {
        view.setTypeface(null, Typeface.NORMAL)
    }
}

@BindingAdapter("srcDrawable")
fun srcDrawable(view: AppCompatImageView, srcDrawable: Int) {
    view.setImageResource(srcDrawable)
}
