/*
 * Hands out rising request codes for result launches and routes incoming results to registered
 * callbacks. Subclasses supply startForResult, while the host passes its results to onResult and
 * its Bundle to saveState and restoreState.
 */
package com.ixvaza.cps.utils.resulthandler

import android.content.Intent
import android.os.Bundle

internal abstract class ContextResultAuthority(startingCode: Int) : ResultAuthority() {

    private var nextRequestCode: Int = startingCode

    fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Loops over a copy so that callbacks can be removed mid-loop; a callback returning true
        // has handled its result and is dropped.
        val iterator = callbacks.toList().iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.onResult(requestCode, resultCode, data)) {
                callbacks.remove(next)
            }
        }
    }

    override fun request(intent: Intent): Int {
        // The code is used before the counter advances, so with startingCode 100 the first request
        // gets 100 and the next 101.
        val requestCode = nextRequestCode
        startForResult(intent, requestCode)
        nextRequestCode += 1
        return requestCode
    }

    protected abstract fun startForResult(intent: Intent, requestCode: Int)

    fun restoreState(savedState: Bundle) {
        // Falls back to the current counter when the Bundle has no saved code.
        nextRequestCode = savedState.getInt(REQUEST_CODE, nextRequestCode)
    }

    fun saveState(outState: Bundle) {
        outState.putInt(REQUEST_CODE, nextRequestCode)
    }

    private companion object {

        private const val REQUEST_CODE = "REQUEST_CODE"
    }
}
