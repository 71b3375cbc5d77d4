/*
 * Makes a single request: startRequest registers this object with the authority, launches the
 * intent and stores the returned code. onResult then forwards only results with that code to the
 * subclass.
 */
package com.ixvaza.cps.utils.resulthandler

import android.content.Intent

internal abstract class ResultRequester(private val authority: ResultAuthority) : ResultAuthority.Callback {

    private var requestCode: Int = -1
    private var requested: Boolean = false

    protected abstract fun onRequestResult(result: Int, data : Intent?)

    protected fun startRequest(intent: Intent) {
        // Each instance may request only once, so a second call throws.
        if (requested) {
            throw IllegalArgumentException("ResultRequester already requested")
        }
        requested = true
        authority.addCallback(this)
        requestCode = authority.request(intent)
    }

    override fun onResult(code: Int, result: Int, data: Intent?) : Boolean {

        return if (requestCode == code) {
            // Returning true lets the authority drop this callback once its result has arrived.
            onRequestResult(result, data)
            true
        } else {
            false
        }
    }
}
