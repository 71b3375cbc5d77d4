/*
 * Converts dp values to pixels from the device's display density.
 */
package com.ixvaza.cps.utils.resources

import android.content.res.Resources

internal object CustomMetricsUtils {

    @JvmStatic
    fun convertDpToPixel(dp: Float, resources: Resources): Float {
        val metrics = resources.displayMetrics
        val densityDpi = metrics.densityDpi.toFloat()
        // 160 dpi is the baseline, so 10dp at 480 dpi gives 10 * 3 = 30 pixels.
        return dp * (densityDpi / 160f)

    }

}
