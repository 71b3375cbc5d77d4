/*
 * Writes the EMV completion-with-error line to a log element, then delegates the error's details
 * to the reader's logReaderError.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.operation.ReaderError

internal class EmvErrorLogAction(
    private val reader: GardazoHardwareReader,
    private val error: ReaderError
) : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) = logEmvError(logElement)

    private fun logEmvError(logElement: LogElement) {
        logElement.log("Completing: Emv operations with Error")
        reader.logReaderError(logElement, error)
    }
}
