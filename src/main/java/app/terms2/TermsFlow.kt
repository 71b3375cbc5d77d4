/*
 * A chain step that checks whether the user must sign terms and conditions before the chain goes
 * on. perform stores the completion callback and, on the main thread, observes the service's
 * result. An error or a false value completes the step at once. A true value calls
 * termsAgreementCallback instead, and the step completes later, when onTermsAccepted is called.
 */
package app.terms2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import app.chain.BaseChainableOperation
import app.chain.ChainableOperation.CompletionCallback
import com.ixvaza.terms_and_conditions.TermsAndConditionsService
import talneza.OperationResult

class TermsFlow(
    private val tycService: TermsAndConditionsService,
    private val termsAgreementCallback: TermsAgreementCallback,
    private val lifecycleOwner: LifecycleOwner
) : BaseChainableOperation() {

    interface TermsAgreementCallback {
        fun onAgreed()
    }

    private var callback: CompletionCallback? = null

    override fun perform(callback: CompletionCallback) {
        this.callback = callback
        // Posted to the main looper because LiveData.observe must be called on the main thread.
        Handler(Looper.getMainLooper()).post {
            observeTermsNeedSign(callback)
        }
    }

    /**
     * Does nothing if perform has not run yet, because the stored callback is still null.
     */
    fun onTermsAccepted() {
        callback?.onComplete()
    }

    private fun observeTermsNeedSign(callback: CompletionCallback) {
        tycService.getTermsAndConditionsNeedSign().observe(lifecycleOwner) { result ->
            onTermsStatus(callback, result)
        }
    }

    private fun onTermsStatus(
        callback: CompletionCallback,
        result: OperationResult<*, Boolean>
    ) {
        if (result is OperationResult.ErrorResult) {
            callback.onComplete()
        } else if (result is OperationResult.SuccessResult) {
            if (result.value) {
                termsAgreementCallback.onAgreed()
            } else {
                callback.onComplete()
            }
        }
    }
}
