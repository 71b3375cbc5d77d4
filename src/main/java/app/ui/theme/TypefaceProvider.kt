/*
 * Loads four Roboto fonts from the app's assets on first request and keeps each in a static field
 * for reuse. getTypeface maps a numeric code to one of the four getters.
 */
package app.ui.theme

import android.content.Context
import android.graphics.Typeface

object TypefaceProvider {
    /**
     * Each field stays null until its getter first runs; the context is used only for that first
     * load.
     */
    private var regularTypeface: Typeface? = null
    private var boldTypeface: Typeface? = null
    private var mediumTypeface: Typeface? = null
    private var lightTypeface: Typeface? = null

    @JvmStatic
    fun getBoldTypeface(context: Context): Typeface{
        if(boldTypeface == null) {
            boldTypeface = Typeface.createFromAsset(context.assets, "fonts/Roboto-Bold.ttf")
        }

        // The field was filled above if it was null, so the assertion holds.
        return boldTypeface!!
    }

    @JvmStatic
    fun getLightTypeface(context: Context): Typeface{
        if(lightTypeface == null) {
            lightTypeface = Typeface.createFromAsset(context.assets, "fonts/Roboto-Light.ttf")
        }

        return lightTypeface!!
    }

    @JvmStatic
    fun getMediumTypeface(context: Context): Typeface{
        if(mediumTypeface == null) {
            mediumTypeface = Typeface.createFromAsset(context.assets, "fonts/Roboto-Medium.ttf")
        }

        return mediumTypeface!!
    }

    @JvmStatic
    fun getRegularTypeface(context: Context): Typeface{
        if(regularTypeface == null) {
            regularTypeface = Typeface.createFromAsset(context.assets, "fonts/Roboto-Regular.ttf")
        }

        return regularTypeface!!
    }

    // Type codes: 1 regular, 2 bold, 4 medium, anything else light
    @JvmStatic
    fun getTypeface(context: Context, type: Int): Typeface {
        return if(type == 1) getRegularTypeface(context)
        else if (type == 2) getBoldTypeface(context)
        else if (type == 4) getMediumTypeface(context)
        else getLightTypeface(context)
    }
}
