/*
 * Applies a ScreenOrientation to the wrapped activity by setting its requested orientation. The
 * choices are portrait, landscape, or full sensor, which follows the device through all four
 * rotations.
 */
package com.ixvaza.viewutils.general

import android.app.Activity
import android.content.pm.ActivityInfo

class ScreenRotator(val activity: Activity) {
    private var previousOrientation: Int? = null

    fun rotateScreen(orientation: ScreenOrientation) {
        // Captures the orientation in effect before this request as a Configuration orientation
        // constant, or null if resources or configuration is null.
        previousOrientation = activity.resources?.configuration?.orientation

        when (orientation) {
            is ScreenOrientation.SelectedPortraitState -> activity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            is ScreenOrientation.SelectedLandscapeState -> activity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            is ScreenOrientation.SelectedSensorState -> activity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
    }
}
