/*
 * Builds a ClickableSpan from a lambda whose receiver is the clicked widget and attaches it to a
 * SpannableString range; the TextView needs a movement method such as LinkMovementMethod for
 * clicks to reach it.
 */
package com.ixvaza.viewutils.extensions

import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View

/**
 * Convert to a ClickableSpan any function to be execute
 */
fun clickable(onClick: View.() -> Unit): ClickableSpan {
    return object : ClickableSpan() {
        override fun onClick(widget: View) = onClick.invoke(widget)
    }
}

fun SpannableString.setClickableSpan(start: Int, end: Int, flags: Int, onClick: View.() -> Unit) {
    setSpan(clickable(onClick), start, end, flags)
}
