/*
 * Formats a GardazoError as one line: the name of its type, a dash, then its description.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

internal class GardazoErrorLogBlock(
    private val error: GardazoError,
) : Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        log.log("Error: ${error.type.name} - ${error.description}")
    }
}
