/*
 * Sets the end icon click listener of a TextInputLayout wrapped in OnThrottledClickListener, with
 * a 1000 ms interval from data binding or a caller-chosen one; null removes the end icon listener.
 */
package com.ixvaza.viewutils.extensions

import android.view.View
import androidx.databinding.BindingAdapter
import com.ixvaza.view.extensions.OnThrottledClickListener
import com.google.android.material.textfield.TextInputLayout

@BindingAdapter("onEndIconThrottledClickListener")
fun TextInputLayout.setOnEndIconThrottledClickListener(listener: View.OnClickListener?) {
    setOnEndIconThrottledClickListener(listener, 1000L)
}

fun TextInputLayout.setOnEndIconThrottledClickListener(listener: View.OnClickListener?, intervalMs: Long) {
    if (listener != null) {
        setEndIconOnClickListener(
            OnThrottledClickListener(
                listener,
                intervalMs
            )
        )
    } else {
        setEndIconOnClickListener(null)
    }
}
