/*
 * Converts dp and sp sizes to pixels using the display metrics of the given resources or context.
 */
package app.ui.theme

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

object DimenUtils {
    @JvmStatic
    fun dpToPxFloat(dp: Float, resources: Resources): Float {
        // Scales by densityDpi over the 160-dpi baseline, so 8 dp on a 320-dpi screen gives 16 px;
        // the Float result is not rounded.
        return dp * (resources.getDisplayMetrics().densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    @JvmStatic
    fun dpToPx(dpSize: Int, context: Context): Int {
        // toInt truncates, so 1.5 px becomes 1.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpSize.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    @JvmStatic
    fun spToPx(spSize: Int, context: Context): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, spSize.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }
}
