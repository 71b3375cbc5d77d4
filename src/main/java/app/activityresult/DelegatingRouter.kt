/*
 * Holds callbacks until a real router is set, then registers them with it and forwards later
 * registrations and starts.
 */
package app.activityresult

import android.content.Intent

class DelegatingRouter : ResultRouter() {

    private var delegate: ResultRouter? = null
    private val pendingCallbacks = ArrayList<ResultCallback>()

    override fun register(callback: ResultCallback) {
        pendingCallbacks.add(callback)
        delegate?.run { register(callback) }
    }

    /**
     * With no delegate set, nothing is launched and 0 is returned as the request code.
     */
    override fun start(intent: Intent): Int = delegate?.run { start(intent) } ?: 0

    fun setDelegate(delegate: ResultRouter) {
        this.delegate = delegate
        // Every callback ever registered is replayed, including ones already passed to an earlier
        // delegate.
        pendingCallbacks.forEach { delegate.register(it) }
    }
}
