/*
 * Finishes a payment operation through ProcessCallback and turns its listener events into calls on
 * the caller's PosCallback. Session expiry and request errors pass straight through. A successful
 * completion leads to the success intent when the payment was approved, or to an error message
 * when it was not.
 */
package app.payment.processor

import android.content.Context
import android.content.Intent
import android.util.Log
import app.payment.card.CardData
import com.telvavel.ixvaza.serializers.dataserializers.CompleteOperationSerializer
import com.telvavel.ixvaza.serializers.dataserializers.PaymentUserDataSerializer
import com.ixvaza.mpossdk.R
import com.model.ixvaza.model.MaterialLoginData
import payment.refund.ProcessCallback
import payment.refund.ProcessListener
import payment.OperationCallback as PosCallback

class PaymentProcessor {

    fun completeOperation(
        transactionId: Int?,
        approved: Boolean,
        serverMessage: String?,
        cardData: CardData,
        loginData: MaterialLoginData,
        context: Context,
        getSuccessIntent: () -> Intent,
        callback: PosCallback
    ) {
        // Uses the server message unless it is null or empty, in which case the
        // transaction_reverted string resource takes its place; for example, an empty message
        // yields the resource text.
        val mensajeLocal = serverMessage?.takeIf { it.isNotEmpty() }
            ?: context.getString(R.string.transaction_reverted)
        // A null transactionId skips the whole call, so no callback method fires at all.
        transactionId?.let {
            Log.e("paymentProcessor", "approved $approved")
            ProcessCallback.completeOperation(
                PaymentUserDataSerializer(loginData, null),
                CompleteOperationSerializer(cardData, transactionId, approved),
                context,
                object : ProcessListener {
                    override fun onSessionExpired() {
                        callback.onSessionExpired()
                    }

                    override fun onRequestError(message: String) {
                        callback.onRequestError(message)
                    }

                    override fun onSuccess() {
                        if (approved) {
                            callback.continueAfterSuccessWith(getSuccessIntent(), 2000)
                        } else {
                            callback.onRequestError(mensajeLocal)
                        }
                    }
                }
            )
        }
    }
}
