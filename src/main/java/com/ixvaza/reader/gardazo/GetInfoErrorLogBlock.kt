/*
 * Hands a GetInfoErrorDetailLogBlock built from the message to withLowerChild, and that detail
 * block writes the error line.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

internal class GetInfoErrorLogBlock(
    private val message: String,
) : Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        log.withLowerChild(GetInfoErrorDetailLogBlock(message))
    }
}
