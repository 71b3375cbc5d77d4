/*
 * Logs the transaction result and then its TLV list, both through logSensitive; the list is
 * nullable and is passed on as given, null included.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.others.tlv.Tlv
import com.ixvaza.reader.gardazo.model.GardazoTransactionResult

internal class NfcTlvListLogAction(
    private val result: GardazoTransactionResult,
    private val tlvList: List<Tlv>?
) : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) = logNfcTlvList(logElement)

    private fun logNfcTlvList(logElement: LogElement) {
        logElement.logSensitive("Result:", result)
        logElement.logSensitive("TlvList", tlvList)
    }
}
