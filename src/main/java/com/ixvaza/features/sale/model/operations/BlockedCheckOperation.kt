/*
 * Gates an operation chain on the merchant's deposit account: if the account is blocked, it calls
 * the blocked callback, and otherwise the chain continues.
 */
package com.ixvaza.features.sale.model.operations

import app.chain.BaseChainableOperation
import app.chain.ChainableOperation
import com.model.ixvaza.model.MerchantSettings

class BlockedCheckOperation(
    private val subsidiary: MerchantSettings,
    private val blockedCallback: BlockedCallback,
) : BaseChainableOperation() {
    override fun perform(callback: ChainableOperation.CompletionCallback) {
        when {
            // When the account is blocked, onComplete is never called, so the chain stops here.
            subsidiary.depositAccount.isBlocked -> blockedCallback.onIsBlocked()
            else -> callback.onComplete()
        }
    }

    interface BlockedCallback {
        fun onIsBlocked()
    }
}
