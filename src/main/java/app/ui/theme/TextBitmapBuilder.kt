/*
 * Renders a short text label centered on a square bitmap filled with one color. Setters return the
 * builder for chaining and store sizes already converted to pixels. build uppercases the text,
 * fills the background and draws the text using TypefaceProvider's type 3 face.
 */
package app.ui.theme

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.content.ContextCompat
import java.util.Locale

class TextBitmapBuilder(private val context: Context) {
    private var iconSize = 0
    private var text = ""
    private var textColor = Color.parseColor("#FFFFFFFF")
    private var textSize = 0
    private var backgroundColor = Color.parseColor("#FF000000")
    private var uppercase = false

    /**
     * Defaults are converted with the current display metrics, so on a 2x-density screen at normal
     * font scale the icon is 96 px and the text 32 px.
     */
    init {
        iconSize = DimenUtils.dpToPx(48, context)
        textSize = DimenUtils.spToPx(16, context)
        uppercase = true
    }

    fun setIconSize(size: Int): TextBitmapBuilder {
        // size is in dp and is converted here, unlike setTextSize, which takes pixels.
        iconSize = DimenUtils.dpToPx(size, context)
        return this
    }

    fun setText(text: String): TextBitmapBuilder {
        this.text = text
        return this
    }

    fun setTextSizeSp(size: Int): TextBitmapBuilder {
        return setTextSize(DimenUtils.spToPx(size, context))
    }

    fun setTextSize(size: Int): TextBitmapBuilder {
        textSize = size
        return this
    }

    fun setTextColor(color: Int): TextBitmapBuilder {
        textColor = color
        return this
    }

    fun setTextColorRes(colorRes: Int): TextBitmapBuilder {
        return setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun setBackgroundColor(color: Int): TextBitmapBuilder {
        backgroundColor = color
        return this
    }

    /**
     * fallback is a color resource id, used when hex is null or empty.
     */
    fun setBackgroundColorHex(hex: String?, fallback: Int): TextBitmapBuilder {
        return setBackgroundColor(ColorUtils.parseColorOrDefault(hex, context, fallback))
    }

    fun setBackgroundColorRes(colorRes: Int): TextBitmapBuilder {
        return setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }

    fun build(): Bitmap {
        if (uppercase) {
            // Overwrites the stored text, so every later build also draws the uppercased form.
            text = text.uppercase(Locale.getDefault())
        }

        // Width and height are both iconSize; createBitmap throws when iconSize is zero or
        // negative.
        val bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        canvas.drawColor(backgroundColor)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.setColor(textColor)
        paint.setTextSize(textSize.toFloat())
        // Type code 3 matches none of TypefaceProvider's specific cases, so the light face is
        // used.
        paint.setTypeface(
            TypefaceProvider.getTypeface(
                context,
                3
            )
        )

        val bounds: Rect = Rect()
        paint.setTextAlign(Paint.Align.CENTER)

        paint.getTextBounds(text, 0, text.length, bounds)
        // With center alignment, x marks the horizontal middle of the drawn text.
        val x = bitmap.getWidth() / 2
        // Ascent is negative and descent positive, so subtracting their mean from the middle
        // lowers the baseline by half the glyph height; with ascent -30 and descent 8 on a 96 px
        // bitmap, y = 48 - (-11) = 59.
        val y = (canvas.height / 2 - ((paint.descent() + paint.ascent()) / 2)).toInt()

        canvas.drawText(text, x.toFloat(), y.toFloat(), paint)

        return bitmap
    }
}
