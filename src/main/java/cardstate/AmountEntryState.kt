package cardstate

import com.model.ixvaza.model.MaterialMoney

/**
 * The amount is set and the chip card already inserted: the EMV flow starts with the card in the
 * slot, which must stay there.
 */
class AmountEntryState(callback: Callback, override val amount: MaterialMoney) : CardController(callback) {
    override val requirement: CardRequirement
        get() = CardRequirement.REQUIRES_INSERTED
}
