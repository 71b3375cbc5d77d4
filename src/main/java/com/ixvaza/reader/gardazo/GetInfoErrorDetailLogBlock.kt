/*
 * Logs the given message under a fixed GetInfoError label, as only a message String is held here.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

internal class GetInfoErrorDetailLogBlock(
    private val message: String,
) : Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        log.log("Error : GetInfoError - $message")
    }
}
