/*
 * Serializable wrapper that marks a value as either a plain value or a string resource id, created
 * only through PrimitiveValue or StringRes. getAsStringResValue resolves resource ids and throws
 * IllegalStateException for plain values.
 */
package com.ixvaza.view.dialogs.genericAlert

import android.content.Context
import java.io.Serializable

class StringParameter<T : Serializable> private constructor(
    val value: T,
    val isStringResource: Boolean,
) : Serializable {

    fun getAsStringResValue(context: Context): String =
        if (isStringResource) {
            context.getString(value as Int)
        } else error("Not a string resource paramenter")

    companion object {
        fun <G : Serializable> PrimitiveValue(v: G) = StringParameter(v, false)
        fun StringRes(resId: Int) = StringParameter(resId, true)
    }
}
