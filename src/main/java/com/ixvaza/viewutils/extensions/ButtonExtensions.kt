/*
 * Sets a Button's click listener wrapped in OnThrottledClickListener, from data binding with a
 * fixed 1000 ms interval or from code with a chosen one; passing null clears the listener.
 */
package com.ixvaza.viewutils.extensions

import android.view.View
import android.widget.Button
import androidx.databinding.BindingAdapter
import com.ixvaza.view.extensions.OnThrottledClickListener

@BindingAdapter("onThrottledClickListener")
fun Button.setOnThrottledClickListener(listener: View.OnClickListener?) {
    if (listener != null) {
        setOnClickListener(
            OnThrottledClickListener(
                listener,
                1000L
            )
        )
    } else {
        setOnClickListener(null)
    }
}

/**
 * Same as the binding adapter, but the caller supplies the interval in milliseconds.
 */
fun Button.setOnThrottledClickListener(listener: View.OnClickListener?, intervalMs: Long) {
    if (listener != null) {
        setOnClickListener(
            OnThrottledClickListener(
                listener,
                intervalMs
            )
        )
    } else {
        setOnClickListener(null)
    }
}
