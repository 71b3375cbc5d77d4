/*
 * Compresses a Bitmap in memory and returns the encoded bytes, as JPEG at quality 90 unless told
 * otherwise.
 */
package com.ixvaza.cps.utils.bitmap

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

fun Bitmap.toCompressedByteArray(
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    quality: Int = 90
): ByteArray {
    val stream = ByteArrayOutputStream()

    this.compress(format, quality, stream)

    return stream.toByteArray()
}
