package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.card.TransactionCard

/**
 * Logs a chip read that must go online: the success heading, then the result and the card beneath it.
 */
internal class ChipSuccessLogAction(private val emv: TransactionCard.Emv) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Completing: Emv operations with Success")
        logElement.withLowerChild {
            log("Result: ReadCardResult.Emv.Chip.MustGoOnline")
            withChild(NfcCardLogAction(emv))
        }
    }
}
