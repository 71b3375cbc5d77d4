/*
 * Runs one card check on the reader: after a short pause it compares card presence with the
 * requirement the callback reports and notifies the callback on a mismatch. Otherwise it sets the
 * QPOS PIN format id and trade mode, then calls doCheckCard. All state is read from the shared
 * MaterialQposReader when the task runs.
 */
package reader.qpos

import com.gardazo.xpos.QPOSService
import app.terminal.config.PinEncryptionAlgorithm2 as PinEncryptionAlgorithm
import cardstate.CardController

internal class CardCheckTask(
    private val reader: MaterialQposReader,
    private val isCardExist: Boolean
) : () -> Unit  {
    override fun invoke() {
        reader.log.start(" isCardExist: $isCardExist")
        // Pauses 600 ms before the card requirement is read.
        reader.sleepMillis(600)
        (reader.callback.getCardRequirement()).let { cardRequirement ->
            if (isCardExist && cardRequirement == CardController.CardRequirement.REQUIRES_NOT_INSERTED) {
                // The card is inserted although the payment requires it not to be
                reader.callback.onUnexpectedCardInserted()
                // Only this branch tells connectionState that the check finished.
                reader.connectionState.onCardCheckFinished()
            } else if (!isCardExist && cardRequirement == CardController.CardRequirement.REQUIRES_INSERTED) {
                // A required card is missing, so this prompts for insertion without starting a
                // check.
                reader.callback.onInsertCard()
            } else {
                // Throws if readerModel is null; if the model has no configuration, nothing more
                // happens and no check starts.
                reader.configurationGroup.getConfiguration(reader.readerModel!!)?.let { terminalConfiguration ->
                    when (terminalConfiguration.pinEncryptionAlgorithm) {
                        PinEncryptionAlgorithm.TRIPLE_DES -> {
                            reader.qposService.setFormatId("0020")
                        }
                        PinEncryptionAlgorithm.DUKPT -> {
                            reader.qposService.setFormatId("0000")
                        }
                        else -> {}
                    }
                    val cardInsertAllowed = reader.isCardInsertRequiredOrFallbackActiveForUser()
                    // True allows swipe or insert; false limits the check to swipe only.
                    if (cardInsertAllowed) {
                        reader.qposService.setCardTradeMode(QPOSService.CardTradeMode.SWIPE_INSERT_CARD)
                    } else if (!cardInsertAllowed) {
                        reader.qposService.setCardTradeMode(QPOSService.CardTradeMode.ONLY_SWIPE_CARD)
                    }
                    reader.log.start("calling doCheckCard")
                    // Runs last, so the format id and trade mode set above apply to this check.
                    reader.qposService.doCheckCard(90)
                }
            }
        }
    }

}
