package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

/**
 * Behaves exactly like ReaderErrorStartLogger; both delegate to logGardazoError.
 */
internal class ReaderErrorFlowLogger(
    val reader: GardazoHardwareReader,
    val error: GardazoError
) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        reader.logGardazoError(element, error)
    }
}
