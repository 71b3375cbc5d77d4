/*
 * Lets one refund implementation serve two interfaces. The RefundFlow methods pass straight
 * through, while process chains the online step and the completion step itself. It does this by
 * wrapping the CardOnlineCallback in a RefundCallback adapter and a CompletionResultCallback
 * adapter. Errors, session expiry and key expiry go straight to the caller, and every success
 * ending, with or without a signature, is reported the same way.
 */
package payment.refund

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.payment.card.CardData
import app.payment.tlv.TlvResponse
import com.ixvaza.model.HistoryOperation
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import device.TerminalDevice
import flow.CompletionResultCallback
import flow.RefundCallback
import flow.RefundFlow
import payment.PaymentFragmentType
import refund.CardOnlineCallback
import refund.RefundProcessor

/**
 * Forwards every call to one RefundCardFlow created at construction. Flow state persists across
 * calls, so use a new delegate for each refund or annulment. As a RefundProcessor (tap on phone)
 * there is no card left to ask after going online: an approved refund is completed at once and
 * every ending is handed on as finishAfterSuccessRefundWith.
 */
internal class RefundFlowDelegate(
        context: Context,
        historyOperation: HistoryOperation,
        loginData: MaterialLoginData,
        total: MaterialMoney,
        isAnnulment: Boolean
) : RefundFlow, RefundProcessor {

    /**
     * Built eagerly in the constructor, and shared by the RefundFlow methods and process alike.
     */
    private val refundCardFlow = RefundCardFlow(context, historyOperation, loginData, total, isAnnulment)

     override fun completeOperation(approved: Boolean, cardData: CardData?, callback: CompletionResultCallback) {
         refundCardFlow.completeOperation(approved, cardData, callback)
     }

     override fun processCardOnlineAfterFlow(readerData: TerminalDevice, transactionCallback: RefundCallback, paymentFragmentType: PaymentFragmentType?, data: Bundle) {
         refundCardFlow.processCardOnlineAfterFlow(readerData, transactionCallback, paymentFragmentType, data)
     }

     override fun processCardOnline(cardData: CardData?, readerData: TerminalDevice?, callback: RefundCallback) {
         refundCardFlow.processCardOnline(cardData, readerData, callback)
     }

    override fun process(cardData: CardData, readerData: TerminalDevice, callback: CardOnlineCallback) {
        // Both success endings map to the same callback, so the caller cannot tell whether a
        // signature screen is next except from the intent itself. Errors pass with a null TLV.
        val completion = object : CompletionResultCallback {
            override fun continueAfterSuccessWith(data: Intent, resultCode: Int) = callback.finishAfterSuccessRefundWith(data, resultCode)

            override fun finishAndGoBackWithResult(data: Intent, resultCode: Int) = callback.finishAfterSuccessRefundWith(data, resultCode)

            override fun onRequestError(message: String) = callback.onProcessingRequestError(message, null)

            override fun onSessionExpired() = callback.onSessionExpired()
        }
        refundCardFlow.processCardOnline(cardData, readerData, object : RefundCallback {
            override fun show(dialog: PaymentFragmentType, args: Bundle) = callback.show(dialog, args)

            override fun onlineApprovedWith(cardData: CardData, tlvFromServer: TlvResponse?) =
                refundCardFlow.completeOperation(true, cardData, completion)

            override fun onProcessingRequestError(message: String, tlvResponse: TlvResponse?) = callback.onProcessingRequestError(message, tlvResponse)

            // Annulments reach the caller here directly, since RefundCardFlow ends them without a
            // completion step.
            override fun continueAfterSuccessRefundWith(data: Intent, resultCode: Int) = callback.finishAfterSuccessRefundWith(data, resultCode)

            override fun finishAndGoBackWithResultOk(data: Intent, resultCode: Int) = callback.finishAfterSuccessRefundWith(data, resultCode)

            override fun onTransactionKeyExpired() = callback.onTransactionKeyExpired()

            override fun onSessionExpired() = callback.onSessionExpired()
        })
    }
}
