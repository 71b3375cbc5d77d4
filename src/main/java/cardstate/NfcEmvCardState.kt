package cardstate

import com.model.ixvaza.model.MaterialMoney

/**
 * A contactless card was accepted: the EMV flow runs as for a chip, with no card in the slot.
 */
class NfcEmvCardState(callback: Callback, amount: MaterialMoney) : EmvCardState(callback, amount) {
    override val requirement: CardRequirement
        get() = CardRequirement.REQUIRES_NOT_INSERTED

    override fun onCardLost() {}
}
