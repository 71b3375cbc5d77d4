/*
 * Launches intents under increasing request codes and offers each returned result to every
 * registered callback, removing each callback that claims it. saveState and restoreState carry the
 * next code across recreation, so codes already handed out are not reused.
 */
package app.activityresult

import android.content.Intent
import android.os.Bundle

abstract class RequesterBase(startingCode: Int) : ResultRouter() {

    private var requestCode: Int = startingCode

    override fun start(intent: Intent): Int {
        val code = requestCode
        launch(intent, code)
        // The code advances only after launch returns.
        requestCode++
        return code
    }

    fun dispatchResult(code: Int, result: Int, data: Intent?) {
        // Iterating a copy lets claimed callbacks be removed from callbacks mid-loop without
        // disturbing iteration.
        val iterator = callbacks.toList().iterator()
        while (iterator.hasNext()) {
            val callback = iterator.next()
            if (callback.onResult(code, result, data)) {
                callbacks.remove(callback)
            }
        }
    }

    fun restoreState(savedState: Bundle) {
        // Without a saved value, the current code is kept.
        requestCode = savedState.getInt(KEY_REQUEST_CODE, requestCode)
    }

    fun saveState(outState: Bundle) {
        outState.putInt(KEY_REQUEST_CODE, requestCode)
    }

    protected abstract fun launch(intent: Intent, requestCode: Int)

    companion object {

        private const val KEY_REQUEST_CODE = "REQUEST_CODE"
    }
}
