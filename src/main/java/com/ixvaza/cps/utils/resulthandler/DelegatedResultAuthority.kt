/*
 * Stands in for a ResultAuthority until a delegate is set, keeping every callback so it can be
 * registered with the delegate later.
 */
package com.ixvaza.cps.utils.resulthandler

import android.app.Activity
import android.content.Intent

internal class DelegatedResultAuthority : ResultAuthority() {

    private var delegate: ResultAuthority? = null
    private val delegatedCallbacks = ArrayList<Callback>()

    override fun addCallback(callback: Callback) {
        delegatedCallbacks.add(callback)
        delegate?.addCallback(callback)
    }

    override fun request(intent: Intent): Int {
        // Without a delegate nothing is launched and RESULT_CANCELED is returned in place of a
        // request code.
        return delegate?.request(intent) ?: Activity.RESULT_CANCELED
    }

    fun setDelegate(delegate: ResultAuthority) {
        this.delegate = delegate
        for (callback in delegatedCallbacks) {
            delegate.addCallback(callback)
        }
    }
}
