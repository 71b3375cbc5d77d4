/*
 * Same shape as the EMV error action but with the ReadCard completion text: writes one fixed line,
 * then passes the error to the reader's logReaderError.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.operation.ReaderError

internal class NfcErrorLogAction(
    private val reader: GardazoHardwareReader,
    private val error: ReaderError
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logNfcError(logElement)

    private fun logNfcError(logElement: LogElement) {
        logElement.log("Completing: ReadCard with Error")
        reader.logReaderError(logElement, error)
    }
}
