/*
 * Turns a bitmap into a single-line Base64 string of its lossless PNG bytes, built entirely in
 * memory.
 */
package app.bitmap

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

class BitmapEncoder {

    fun encodeToBase64(bitmap: Bitmap): String {
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        val data = output.toByteArray()

        // NO_WRAP keeps the whole encoding on one line, with no inserted line breaks.
        val result = Base64.encodeToString(data, Base64.NO_WRAP)
        return result
    }
}
