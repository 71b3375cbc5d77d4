package transaction

import android.os.Bundle
import app.payment.card.CardData
import device.TerminalDevice
import payment.OperationCallback
import payment.PaymentFragmentType
import payment.TransactionCallback

/**
 * One card sale as the payment flow runs it: the read card goes online, the screens it asks for
 * come back with their answers, and the card's final decision completes the operation.
 */
interface TransactionHandler {
    fun startTransaction(data: CardData, readerData: TerminalDevice, callback: TransactionCallback)

    fun onFragmentResult(readerData: TerminalDevice?, transactionCallback: TransactionCallback, fragmentType: PaymentFragmentType?, args: Bundle)

    fun onChipCardCompleted(success: Boolean, chipCard: CardData, tlvResponse: String?, callback: OperationCallback)

    /** Sends the sale again with the duplicate confirmed. */
    fun processWithLocation(transactionCallback: TransactionCallback)
}
