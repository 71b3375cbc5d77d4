package components

import android.content.Context

/**
 * Hands the application context to the classes that Koin builds with it.
 */
class ContextComponent(val context: Context)
