/*
 * Turns an optional hex color string into a color int, falling back to a color resource when the
 * string is null or empty.
 */
package app.ui.theme

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat

object ColorUtils {
    @JvmStatic
    fun parseColorOrDefault(hexColor: String?, context: Context, fallbackColor: Int): Int {
        if (hexColor.isNullOrEmpty()) return ContextCompat.getColor(context, fallbackColor)
        // A missing leading hash is added, so "FF0000" and "#FF0000" parse alike.
        return Color.parseColor(if (hexColor.startsWith("#")) hexColor else "#$hexColor")
    }
}
