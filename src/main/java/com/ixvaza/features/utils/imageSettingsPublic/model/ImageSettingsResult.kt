/*
 * Carries the path and file name of the bitmap that image settings produces.
 */
package com.ixvaza.features.utils.imageSettingsPublic.model

data class ImageSettingsResult(
    val bitmapPath: String,
    val bitmapFileName: String,
)
