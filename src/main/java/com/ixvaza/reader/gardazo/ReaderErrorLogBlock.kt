package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.operation.ReaderError

internal class ReaderErrorLogBlock(
    private val error: ReaderError,
) : Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        // Same single-line format as GardazoErrorLogBlock, but reads message instead of
        // description.
        log.log("Error: ${error.type.name} - ${error.message}")
    }
}
