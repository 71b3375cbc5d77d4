/*
 * Null-tolerant View helpers that set visibility or enabled state and return the same receiver, so
 * calls can be chained on a possibly null view; the two animation helpers rotate a view to 180 or
 * back to 0 degrees over 300 ms.
 */
@file:JvmName("ViewKt")

package com.ixvaza.viewutils.extensions

import android.view.View

fun View?.gone(): View? {
    this?.let {
        this.visibility = View.GONE
    }
    return this

}

fun View?.enable(value: Boolean = true): View? {
    this?.let {
        this.isEnabled = value
    }
    return this
}

/**
 * visible(false) sets GONE rather than INVISIBLE, so the view also stops taking layout space, the
 * same as gone().
 */
fun View?.visible(value: Boolean = true): View? {
    this?.let {
        if (value) {
            this.visibility = View.VISIBLE
        } else {
            this.visibility = View.GONE
        }
    }
    return this
}

fun View?.disable(): View? {
    this?.let {
        this.isEnabled = false
    }
    return this
}

fun View.animationTurnDown() {
    animate().rotation(180F).setDuration(300).start()
}

fun View.animationTurnUp() {
    animate().rotation(0F).setDuration(300).start()
}
