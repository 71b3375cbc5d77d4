/*
 * Chain step that pauses onboarding when the merchant has neither a selected deposit account nor
 * an account id, reporting this through CbuCallback. The chain resumes when onCbuResult reports
 * success, or through completeIfContinue when continueIfFailure is set.
 */
package onboarding2

import app.chain.BaseChainableOperation
import app.chain.ChainableOperation
import com.model.ixvaza.model.MerchantSettings

class CbuValidationStep(private val subsidiary: MerchantSettings,
                        private val cbuCallback: CbuCallback,
                        private val continueIfFailure: Boolean) : BaseChainableOperation() {

    private var callback: ChainableOperation.CompletionCallback? = null

    override fun perform(callback: ChainableOperation.CompletionCallback) {
        if (!subsidiary.depositAccount.isSelected && !subsidiary.hasAccountId) {
            // The completion callback is kept only on this branch; onCbuResult and
            // completeIfContinue leave the chain untouched until perform has stored it.
            this.callback = callback
            cbuCallback.onFirstCbuFailure()
        } else {
            callback.onComplete()
        }
    }

    fun onCbuResult(success: Boolean) {
        if (success) {
            subsidiary.depositAccount.isSelected = true
            callback?.onComplete()
        } else {
            // A failed result leaves the chain paused, with the stored callback still pending.
            cbuCallback.onSecondCbuFailure()
        }
    }

    fun completeIfContinue(){
       if (continueIfFailure){
           callback?.onComplete()
       }
    }

    interface CbuCallback {
        fun onFirstCbuFailure()

        fun onSecondCbuFailure()
    }
}
