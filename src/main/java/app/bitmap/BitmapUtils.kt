/*
 * Static bitmap helpers for saving a bitmap as a PNG in a private app directory, tinting drawables
 * and image views, cropping and scaling, converting drawables to bitmaps, and deleting files by
 * path. saveImage names a file from the current time and passes it to saveBitmapToDir, which
 * returns the written File or null if writing failed. tintImageView goes through tintDrawable, and
 * deleteFile goes through getFile.
 */
package app.bitmap

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object BitmapUtils {
    private const val constantOne = 1
    private const val constantTwo = 2

    private var maxSize = 500

    @JvmStatic
    fun saveImage(context: Context, bitmap: Bitmap): File? {
        // The timestamp resolves only to the second, so two saves in the same second get the same
        // name and the later write replaces the earlier file.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss")
            .format(Date())
        val imageFileName = "$timeStamp.png"

        return saveBitmapToDir(context, bitmap, "imag", imageFileName)
    }

    @JvmStatic
    fun saveBitmapToDir(
            context: Context, bitmapImage: Bitmap, directoryPath: String, bitmapName: String): File? {
        val cw = ContextWrapper(context)
        // getDir creates the directory under the app's private storage when it is missing, and
        // MODE_PRIVATE limits access to this app.
        val directory: File = cw.getDir(directoryPath, Context.MODE_PRIVATE)
        val mypath = File(directory, bitmapName)
        var fos: FileOutputStream? = null

        try {
            fos = FileOutputStream(mypath)
            // Use the compress method on the BitMap object to write image to
            // the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos)
            // The finally block still closes the stream after this return.
            return mypath
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Reached only when opening the stream or compressing threw; the exception is printed and
        // not rethrown.
        return null
    }

    @JvmStatic
    fun tintDrawable(drawable: Drawable?, color: Int) {
        drawable?.apply {
            // mutate gives this drawable its own state, so the color filter does not tint other
            // drawables that share the same resource state.
            mutate()
            setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    @JvmStatic
    fun tintImageView(imageView: ImageView, color: Int) {
        val drawableIcon: Drawable? = imageView.drawable
        tintDrawable(drawableIcon, color)
        imageView.setImageDrawable(drawableIcon)
    }

    @JvmStatic
    fun cropCenterScaled(source: Bitmap, finalWidth: Int, finalHeight: Int, middle: Int) : Bitmap {
        // Example: a 200x100 target gives percent 2.0, so a source 300 tall yields scaledWidth
        // 600, and middle 400 crops x from 100 to 700 before scaling to 200x100.
        val percent = finalWidth.toFloat() / finalHeight
        val scaledWidth = (source.height * percent).toInt()

        // The strip uses the full source height and the target aspect ratio, centred on column
        // middle; x must be at least 0 and x plus scaledWidth at most source.width, or
        // createBitmap throws.
        val cropped = Bitmap.createBitmap(source, (middle - scaledWidth/2.0).toInt(), 0, scaledWidth, source.height)

        return Bitmap.createScaledBitmap(cropped, finalWidth, finalHeight, true)
    }

    @JvmStatic
    fun deleteFile(path: String, fileName: String) {
        try {
            // The Boolean that delete returns is discarded, so a missing file passes silently;
            // thrown exceptions are printed and swallowed.
            getFile(path, fileName).delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Converts a given Drawable to a Bitmap.
     *
     * @param drawable The Drawable needed to be converted.
     *
     * @return The Drawable's own bitmap, or a new Bitmap of its intrinsic size
     *         with the Drawable drawn on it.
     */
    @JvmStatic
    fun toBitmap(drawable: Drawable): Bitmap {
        // Returns the drawable's own bitmap rather than a copy, so the caller shares it with the
        // drawable.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        // ARGB_8888 keeps an alpha channel, so transparent areas stay transparent. Drawables with no
        // intrinsic size report -1, which makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth,
                drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Bounds are set before drawing because a drawable paints only inside its bounds.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun getFile(path: String, fileName: String): File {
        return File(path, fileName)
    }
}
