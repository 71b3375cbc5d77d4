/*
 * Holds a GardazoHardwareReader and a ReaderError, and on invoke leaves all formatting to the
 * reader's logReaderError.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.operation.ReaderError

internal class ReaderErrorLogger(
    val reader: GardazoHardwareReader,
    val error: ReaderError
) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        reader.logReaderError(element, error)
    }
}
