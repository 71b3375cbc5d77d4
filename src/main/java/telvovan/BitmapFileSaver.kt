/*
 * Contract for saving a Bitmap to a file, returning the File or null.
 */
package telvovan

import android.graphics.Bitmap
import java.io.File

interface BitmapFileSaver {
    fun saveToFile(bitmap: Bitmap): File?
}
