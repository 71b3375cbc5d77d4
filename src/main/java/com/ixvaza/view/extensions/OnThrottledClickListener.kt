/*
 * Throttles clicks: the first click clears the ready flag, posts a task on the clicked view that
 * sets it again after intervalMs, and forwards the click, while clicks arriving before then are
 * dropped.
 */
package com.ixvaza.view.extensions

import android.view.View
import java.util.concurrent.atomic.AtomicBoolean

class OnThrottledClickListener(
    private val clickListener: View.OnClickListener,
    private val intervalMs: Long
) : View.OnClickListener {

    companion object {
        object Time {
            const val DEFAULT: Long = 1000
        }
    }

    private var ready: AtomicBoolean = AtomicBoolean(true)

    override fun onClick(view: View?) {
        if (ready.getAndSet(false)) {
            view?.let {
                val listener = this
                it.postDelayed({ enableClicks(listener) }, intervalMs)
                clickListener.onClick(it)
            }
        }
    }

    private fun enableClicks(listener: OnThrottledClickListener) {
        listener.ready.set(true)
    }
}
