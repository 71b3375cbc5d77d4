/*
 * Logs the NFC MustGoOnline result label, then hands the card to withChild as an NfcCardLogAction,
 * which writes the card through logSensitive.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.card.TransactionCard

internal class NfcMustGoOnlineLogAction(private val emv: TransactionCard.Emv) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logNfcMustGoOnline(logElement)

    private fun logNfcMustGoOnline(logElement: LogElement) {
        logElement.log("Result: ReadCardResult.Emv.Nfc.MustGoOnline")
        logElement.withChild(NfcCardLogAction(emv))
    }
}
