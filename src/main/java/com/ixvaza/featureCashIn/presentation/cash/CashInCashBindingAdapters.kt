/*
 * Provides a data-binding adapter that draws a string as a CODE_128 barcode bitmap, 300 by 100
 * pixels, into an ImageView.
 */
package com.ixvaza.featureCashIn.presentation.cash

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

@BindingAdapter("app:setCashInAccountCode")
fun setCashInAccountCode(imageView: ImageView, code: String? = null) {
    // A null code returns early and leaves whatever image the view already shows untouched.
    if (code == null) {
        return
    }

    var bitmap: Bitmap? = null
    try {
        bitmap = BarcodeEncoder().encodeBitmap(
            code,
           BarcodeFormat.CODE_128, 300, 100
        )
    } catch (e: Exception) {
        // An encoding failure leaves the image cleared
    }
    imageView.setImageBitmap(bitmap)
}
