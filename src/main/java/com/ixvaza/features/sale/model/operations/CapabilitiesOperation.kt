/*
 * Gates an operation chain on the user's capabilities, taken from the success values of the user
 * service's capabilities stream. When transactions are not allowed, it sends the user to biometric
 * setup, to completing user data, or to an error carrying the disable reason, checked in that
 * order. The chain continues only when transactions are allowed.
 */
package com.ixvaza.features.sale.model.operations

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.chain.BaseChainableOperation
import app.chain.ChainableOperation
import com.telvavel.ixvaza.model.UserCapabilities
import talneza.getSuccessValues
import app.account3.UserService

class CapabilitiesOperation(
    private val userService: UserService,
    private val capabilityCallback: CapabilitiesCallback,
    private val lifecycleOwner: LifecycleOwner,
) : BaseChainableOperation() {
    private fun handleCapabilities(callback: ChainableOperation.CompletionCallback, capabilities: UserCapabilities) {
        when {
            // Biometric wins over user data when both fallbacks are set; none of these branches
            // calls onComplete, so the chain halts.
            !capabilities.canMakeTransaction() -> when {
                capabilities.fallbackToBiometric() -> capabilityCallback.goToBiometric()
                capabilities.fallbackToUserData() -> capabilityCallback.goToCompleteUserData()
                else -> capabilityCallback.onCapabilityError(capabilities.transactionDisableReason())
            }
            else -> callback.onComplete()
        }
    }

    override fun perform(callback: ChainableOperation.CompletionCallback) {
        // Only the first emission observed while lifecycleOwner is active runs the check; the
        // observer is then removed.
        val successValues = userService.capabilities.getSuccessValues()
        successValues.observe(lifecycleOwner, object : Observer<UserCapabilities> {
            override fun onChanged(value: UserCapabilities) {
                // The observer is removed before the check runs, so a later emission cannot run
                // the check, or complete the chain, a second time.
                successValues.removeObserver(this)
                handleCapabilities(callback, value)
            }
        })
    }

    interface CapabilitiesCallback {
        fun goToBiometric()
        fun goToCompleteUserData()
        fun onCapabilityError(reason: String)
    }
}
