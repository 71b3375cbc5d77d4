/*
 * Gates an operation chain on network availability: with a connection the chain continues, and
 * without one it stops and notifies the connection check callback.
 */
package com.ixvaza.features.sale.model.operations

import app.chain.BaseChainableOperation
import app.chain.ChainableOperation
import com.ixvaza.onboarding.internetconnection.ConnectionFinder

class ConnectionCheckOperation(
    private val connectionFinder: ConnectionFinder,
    private val connectionCheckCallback: ConnectionCheckCallback,
) : BaseChainableOperation() {
    override fun perform(callback: ChainableOperation.CompletionCallback) {
        when {
            // hasConnection is read once per perform call, and nothing here retries or waits.
            connectionFinder.hasConnection() -> callback.onComplete()
            else -> connectionCheckCallback.onNoConnectionFound()
        }
    }

    interface ConnectionCheckCallback {
        fun onNoConnectionFound()
    }
}
