/*
 * Chain step that checks the user's settings for items and, if there are any, notifies the host
 * through onAccepted while keeping the callback. openTermsScreen and completeTerms let the host
 * show the terms and later resume the chain.
 */
package onboarding.gate

import app.chain.BaseChainableOperation
import app.chain.ChainableOperation
import com.model.ixvaza.model.UserSession

class TermsGate(
    private val user: UserSession,
    private val termsCallback: TermsCallback
) : BaseChainableOperation() {

    /**
     * Set in perform; calling completeTerms() before perform throws.
     */
    private lateinit var pendingCallback: ChainableOperation.CompletionCallback

    interface TermsCallback {
        fun onAccepted()
        fun showTerms()
    }

    override fun perform(callback: ChainableOperation.CompletionCallback) {
         pendingCallback = callback
         // When the user has terms to accept, the chain waits for completeTerms(); otherwise it
         // continues at once.
         if(user.settings.hasItems()){
             termsCallback.onAccepted()
         } else {
             callback.onComplete()
         }
    }

    fun openTermsScreen() {
        termsCallback.showTerms()
    }
    fun completeTerms() {
        pendingCallback.onComplete()
    }
}
