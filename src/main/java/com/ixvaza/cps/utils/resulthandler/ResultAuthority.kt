/*
 * Base for launching intents for a result: request returns the code used, and the callbacks in the
 * list receive results.
 */
package com.ixvaza.cps.utils.resulthandler

import android.content.Intent

internal abstract class ResultAuthority {

    protected val callbacks = ArrayList<Callback>()

    abstract fun request(intent: Intent): Int

    open fun addCallback(callback: Callback) {
        callbacks.add(callback)
    }

    interface Callback {
        fun onResult(code: Int, result: Int, data: Intent?) : Boolean
    }
}
