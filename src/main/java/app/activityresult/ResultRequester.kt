/*
 * A single-use callback that registers with a router, launches one intent and handles only the
 * result whose code matches what the router returned.
 */
package app.activityresult

import android.content.Intent

abstract class ResultRequester(private val authority: ResultRouter) : ResultRouter.ResultCallback {

    private var requested: Boolean = false
    private var requestCode: Int = -1

    protected fun request(intent: Intent) {
        // Each instance may request once; a second call throws.
        if (requested) throw IllegalArgumentException("ResultRequester already requested")
        requested = true
        // Registration comes before start, so the callback is listed before the intent launches.
        authority.register(this)
        requestCode = authority.start(intent)
    }

    override fun onResult(code: Int, result: Int, data: Intent?): Boolean {
        if (requestCode == code) {
            onResultReceived(result, data)
            // True tells RequesterBase to drop this callback.
            return true
        }

        return false
    }

    protected abstract fun onResultReceived(resultCode: Int, data: Intent?)
}
