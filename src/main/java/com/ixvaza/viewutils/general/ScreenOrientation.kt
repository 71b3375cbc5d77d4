/*
 * A closed set of orientation choices that ScreenRotator maps to requested activity orientations.
 */
package com.ixvaza.viewutils.general

import java.io.Serializable

sealed class ScreenOrientation : Serializable {
    object SelectedPortraitState : ScreenOrientation()

    object SelectedLandscapeState : ScreenOrientation()

    object SelectedSensorState : ScreenOrientation()
}
