/*
 * Extension that compresses a bitmap into an in-memory byte array, JPEG at quality 90 by default.
 */
package app.bitmap

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

fun Bitmap.compressToBytes(
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    quality: Int = 90
): ByteArray {
    val out = ByteArrayOutputStream()
    compress(format, quality, out)
    return out.toByteArray()
}
