package cardstate

import app.payment.card.CardData
import com.model.ixvaza.model.MaterialMoney

/**
 * The card was read and the transaction is being processed: the card stays in the slot, a second
 * read is ignored and losing the card or the reader's time aborts it. A retry (the sale's amount
 * changed) runs the EMV steps again with the card that is in.
 */
class TransactionStartState(callback: Callback, override val amount: MaterialMoney) : CardController(callback) {
    override val requirement: CardRequirement
        get() = CardRequirement.REQUIRES_INSERTED

    override fun onCardRead(card: CardData) {}

    override fun onRetry() = callback.onCardConfirmed(true)

    override fun onCardLost() = callback.abortTransaction(null)
}
