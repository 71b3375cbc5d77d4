/*
 * Chooses between the two CameraX aspect ratios, 4:3 and 16:9, by whichever is closer to the ratio
 * of a given width and height.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.util

import androidx.camera.core.AspectRatio

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object CameraUtils {

    private const val RATIO_4_3_VALUE = 4.0 / 3.0
    private const val RATIO_16_9_VALUE = 16.0 / 9.0

    fun nearestAspectRation(width: Int, height: Int): Int {
        // The long side divided by the short side makes the result independent of orientation; for
        // example, 1080 by 1920 gives about 1.78.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        // A ratio exactly between the two targets resolves to 4:3 because of the <= comparison;
        // 1500 by 1000 gives 1.5, which is closer to 1.33, so it also picks 4:3.
        if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }
}
