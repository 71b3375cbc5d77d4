/*
 * Extensions that read the real size of the display behind a camera preview and reduce it to a
 * pixel size or to the nearest CameraX aspect ratio.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.util

import android.util.DisplayMetrics
import android.util.Size

import androidx.camera.view.PreviewView

fun PreviewView.getPreviewDisplayMetrics(): DisplayMetrics {
    // getRealMetrics fills the new object with the full display size, so the preview must already
    // be attached to a display.
    return DisplayMetrics().also(display::getRealMetrics)
}

fun DisplayMetrics.getScreenSize() = Size(widthPixels, heightPixels)

fun DisplayMetrics.nearestAspectRation() = CameraUtils.nearestAspectRation(widthPixels, heightPixels)
