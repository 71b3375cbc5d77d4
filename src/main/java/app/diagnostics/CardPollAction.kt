/*
 * After a pause, compares whether a card is present with the callback's card requirement, then
 * either cancels, asks for a reset, or starts polling for a card.
 */
package app.diagnostics

import app.bluetooth.MposService
import cardstate.CardController

/**
 * Resolves a card state that contradicts the current requirement, otherwise starts polling for a card.
 */
internal class CardPollAction(private val reader: MagicPosReader, private val isCardExist: Boolean): () -> Unit {
    override fun invoke() {
        reader.logger.start(" isCardExist: $isCardExist")
        reader.pauseMillis(600)
        val requirement = reader.callback.requirement
        // A card that is present under REQUIRES_NOT_INSERTED cancels the callback and reports a
        // disconnect. A card that is absent under REQUIRES_INSERTED requests a reset. Every other
        // pairing falls through to polling.
        if (isCardExist && requirement == CardController.CardRequirement.REQUIRES_NOT_INSERTED) {
            reader.callback.cancel()
            reader.posStateOf.onDeviceDisconnected()
        } else if (!isCardExist && requirement == CardController.CardRequirement.REQUIRES_INSERTED) {
            reader.callback.requestReset()
        } else {
            // The card mode is set to swipe-or-insert before the poll starts.
            reader.pos.setCardMode(MposService.CardInputMode.SWIPE_INSERT_CARD)
            reader.logger.start("calling doPollCard")
            reader.pos.doPollCard(90)
        }
    }
}
