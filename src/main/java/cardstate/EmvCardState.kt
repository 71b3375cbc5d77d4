package cardstate

import app.payment.card.CardData
import app.payment.tlv.TlvResponse
import com.model.ixvaza.model.MaterialMoney

/**
 * A chip card was accepted: the EMV flow runs with the card in the slot; the chosen application
 * starts the transaction and the host's answer goes back to the card.
 */
open class EmvCardState(callback: Callback, override val amount: MaterialMoney) : CardController(callback) {
    override val requirement: CardRequirement
        get() = CardRequirement.REQUIRES_INSERTED

    override fun onApplicationSelected(card: CardData) = callback.startTransaction(card)

    override fun onOnlineResult(onlineResult: String, response: TlvResponse) =
        callback.sendOnlineResponse(onlineResult, response)

    override fun onFallback() = callback.onSwipeFallback()

    override fun onCardLost() = callback.abortTransaction(null)
}
