package refund

import app.payment.card.CardData
import device.TerminalDevice

/**
 * Takes a card read for a refund or an annulment online; Koin builds one per operation request and
 * login (the parameters the caller hands to the resolution).
 */
interface RefundProcessor {
    fun process(cardData: CardData, readerData: TerminalDevice, callback: CardOnlineCallback)
}
