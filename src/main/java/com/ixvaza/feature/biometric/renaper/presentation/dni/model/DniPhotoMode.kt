/*
 * Names the two sides of a DNI card to photograph.
 */
package com.ixvaza.feature.biometric.renaper.presentation.dni.model

enum class DniPhotoMode {
    Front,
    Back
}
