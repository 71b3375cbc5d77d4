/*
 * Chain step that, when the build flavor enables a pending signature queue, starts a background
 * send of the user's queued signatures and completes immediately without waiting for it.
 */
package onboarding.gate

import android.content.Context
import app.chain.BaseChainableOperation
import app.chain.ChainableOperation
import app.signature.SignatureSender
import com.ixvaza.config.SDKFlavorConstants
import com.model.ixvaza.model.UserSession

class SignatureQueueGate(
    private val user:UserSession,
    private val context: Context
) : BaseChainableOperation() {

    private fun clearSignatureQueue() {
        val sender = SignatureSender.getInstance(context)
        user.userId.let { userId -> sender.sendForUserInBackground(context, userId) }
    }

    override fun perform(callback: ChainableOperation.CompletionCallback) {
        if (SDKFlavorConstants.HAS_PENDING_SIGNATURE_QUEUE) {
            clearSignatureQueue()
        }
        // Completion depends neither on the outcome of the send nor on the flag.
        callback.onComplete()
    }
}
