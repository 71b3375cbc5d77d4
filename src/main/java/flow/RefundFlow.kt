package flow

import android.os.Bundle
import app.payment.card.CardData
import device.TerminalDevice
import payment.PaymentFragmentType

/**
 * One refund or annulment with a card: the read card goes online, the screens it asks for come
 * back with their answers, and the card's final decision completes it.
 */
interface RefundFlow {
    fun processCardOnline(cardData: CardData?, readerData: TerminalDevice?, callback: RefundCallback)

    fun processCardOnlineAfterFlow(readerData: TerminalDevice, transactionCallback: RefundCallback, paymentFragmentType: PaymentFragmentType?, data: Bundle)

    fun completeOperation(approved: Boolean, cardData: CardData?, callback: CompletionResultCallback)
}
