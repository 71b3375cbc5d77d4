package fonts

import android.content.Context
import android.graphics.Typeface
import app.ui.theme.TypefaceProvider

/**
 * The app's own font (Roboto regular from the assets), for views that don't take it from a style.
 */
fun Context.appTypeface(): Typeface = TypefaceProvider.getRegularTypeface(this)
