package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

/**
 * Delegates formatting of the Gardazo error to the reader's logGardazoError.
 */
internal class ReaderErrorStartLogger(
    val reader: GardazoHardwareReader,
    val error: GardazoError
) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        reader.logGardazoError(element, error)
    }
}
