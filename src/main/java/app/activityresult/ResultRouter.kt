/*
 * Base for routers: start launches an intent and returns its request code, and callbacks return
 * true from onResult when they consume a result.
 */
package app.activityresult

import android.content.Intent

abstract class ResultRouter {

    protected val callbacks = ArrayList<ResultCallback>()

    open fun register(callback: ResultCallback) {
        callbacks.add(callback)
    }

    abstract fun start(intent: Intent): Int

    interface ResultCallback {

        fun onResult(code: Int, result: Int, data: Intent?): Boolean
    }
}
