/*
 * Contract for building an Intent from a Context, with flag addition that returns the builder for
 * chaining.
 */
package app.result

import android.content.Context
import android.content.Intent

interface IntentBuilder {
    fun build(context: Context): Intent
    fun addFlags(vararg flags: Int): IntentBuilder
}
