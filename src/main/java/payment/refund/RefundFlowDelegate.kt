package payment.refund

import android.content.Context
import android.os.Bundle
import app.payment.card.CardData
import com.ixvaza.model.HistoryOperation
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import device.TerminalDevice
import flow.CompletionResultCallback
import flow.RefundCallback
import flow.RefundFlow
import payment.PaymentFragmentType

/**
 * Forwards every call to one RefundCardFlow created at construction. Flow state persists across
 * calls, so use a new delegate for each refund or annulment.
 */
internal class RefundFlowDelegate(
        context: Context,
        historyOperation: HistoryOperation,
        loginData: MaterialLoginData,
        total: MaterialMoney,
        isAnnulment: Boolean
) : RefundFlow {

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
}
