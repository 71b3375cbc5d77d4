package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

// It calls the logGardazoError method on the reader instance.
internal class ReaderErrorLogger2(
    private val reader: GardazoHardwareReader,
    private val error: GardazoError
) : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        // Formatting is left to the reader. Passing op makes the reader write into this element.
        reader.logGardazoError(op, error)
    }
}
