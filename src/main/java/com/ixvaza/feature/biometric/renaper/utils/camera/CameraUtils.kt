/*
 * Picks the CameraX aspect ratio closest to a width and height, whatever the orientation. For
 * example, 1920x1080 gives 1.78, which is 0.44 from 4:3 and 0 from 16:9, so the result is
 * RATIO_16_9. A tie goes to 4:3.
 */
package com.ixvaza.feature.biometric.renaper.utils.camera

import androidx.camera.core.AspectRatio
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object CameraUtils {
    fun nearestAspectRation(width: Int, height: Int): Int {
        val previewRatio = max(width, height).toDouble() / min(width, height)
        val distToFourThreeRatio = abs(previewRatio - 4.0 / 3.0)
        val distToSixteenNineRatio = abs(previewRatio - 16.0 / 9.0)
        return if (distToFourThreeRatio <= distToSixteenNineRatio) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }
}
