/*
 * Tints a drawable, or an ImageView's current drawable, by drawing a color over it in SRC_ATOP
 * mode.
 */
package com.ixvaza.cps.utils.resources

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.ImageView

internal object ImageUtils {

    @JvmStatic
    fun changeColorHexa(drawable: Drawable?, color: Int) {
        drawable?.let {
            // mutate() keeps the tint from reaching other drawables that share the same constant
            // state.
            it.mutate()
            it.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    @JvmStatic
    fun changeColorHexa(imageView: ImageView, color: Int) {
        val mutableDrawable = imageView.drawable
        changeColorHexa(mutableDrawable, color)
        imageView.setImageDrawable(mutableDrawable)
    }

}
