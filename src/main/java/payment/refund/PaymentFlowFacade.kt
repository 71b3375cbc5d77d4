/*
 * Adapts the PaymentProcessor interface onto one PaymentFlow built in the constructor. Each
 * override passes its arguments unchanged to a single PaymentFlow method, so all transaction state
 * lives in that flow and the facade keeps none of its own. The init block supplies what callers do
 * not pass: a money rounder picked by a flavor constant, the document-entry activity class, and a
 * factory that turns an installment into a payment-method serializer.
 */
package payment.refund

import android.content.Context
import android.os.Bundle
import checkout.inputUserData.inputDocument.InputDocumentActivity
import com.telvavel.ixvaza.serializers.dataserializers.MaterialPaymentMethodSerializer
import com.ixvaza.config.GeneralFlavorConstants
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialSaleCart
import app.payment.card.CardData
import device.TerminalDevice
import fees.Installment2
import payment.OperationCallback as CompletionCallback
import payment.PaymentFlow
import payment.PaymentProcessor
import payment.TransactionCallback
import rounding.MoneyRounder
import payment.PaymentFragmentType

class PaymentFlowFacade(
        context: Context,
        saleCart: MaterialSaleCart,
        loginData: MaterialLoginData,
        operationTotal: MaterialMoney,
        facturator: Facturator,
        paymentOption: Installment2?,
        externalReferenceNumber: String?
) : PaymentProcessor {

    private val flow: PaymentFlow

    init {
        // The rounder is created once per facade from a build-flavor constant, so every rounding
        // done by this flow follows that flavor's setting.
        val moneyRounder = MoneyRounder.create(GeneralFlavorConstants.MONEY_ROUNDER)
        flow = PaymentFlow(context,
                saleCart,
                loginData,
                operationTotal,
                facturator,
                paymentOption,
                externalReferenceNumber,
                moneyRounder,
                InputDocumentActivity::class.java,
                { paymentOption: Installment2 ->
                    MaterialPaymentMethodSerializer(paymentOption)
                })
    }

    override fun processCard(cardData: CardData, readerData: TerminalDevice, callback: TransactionCallback) {
        flow.startTransaction(cardData, readerData, callback)
    }

    override fun completeOperation(approved: Boolean, cardData: CardData, externalReferenceNumber: String?, callback: CompletionCallback) {
        flow.onChipCardCompleted(approved, cardData, externalReferenceNumber, callback)
    }

    override fun confirmPossibleDuplicateTransaction(callback: TransactionCallback) {
        // A confirmed possible duplicate is handed to processWithLocation rather than
        // startTransaction.
        flow.processWithLocation(callback)
    }

    override fun processCardPaymentCardFlow(readerData: TerminalDevice?, callback: TransactionCallback, fragmentType: PaymentFragmentType?, args: Bundle) {
        flow.onFragmentResult(readerData, callback, fragmentType, args)
    }
}
