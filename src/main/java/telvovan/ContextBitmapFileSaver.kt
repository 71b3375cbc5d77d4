/*
 * Implements BitmapFileSaver by passing the held Context and the bitmap to BitmapUtils.saveImage
 * and returning its result.
 */
package telvovan

import android.content.Context
import android.graphics.Bitmap
import app.bitmap.BitmapUtils
import java.io.File

class ContextBitmapFileSaver(private val context: Context) : BitmapFileSaver {
    override fun saveToFile(bitmap: Bitmap): File? {
        return BitmapUtils.saveImage(context, bitmap)
    }
}
