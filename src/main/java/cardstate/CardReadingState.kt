package cardstate

import app.payment.card.CardData
import com.model.ixvaza.model.MaterialMoney

/**
 * The reader is reading the card: the card stays in the slot, a fallback goes on by swipe, and
 * losing the card aborts the reading.
 */
class CardReadingState(callback: Callback, override val amount: MaterialMoney) : CardController(callback) {
    override val requirement: CardRequirement
        get() = CardRequirement.REQUIRES_INSERTED

    override fun onCardRead(card: CardData) {}

    override fun onFallback() = callback.onSwipeFallback()

    override fun onCardLost() = callback.abortTransaction(null)
}
