/*
 * MustSelectEmvAppHandler hands this to the reader's log context: it writes the success completion
 * line, then passes MustSelectAppLogger with the same app list to withLowerChild.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.card.EmvAppIndexed

internal class EmvSuccessWithAppsLogger(private val apps: List<EmvAppIndexed>) :
    (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logEmvSuccessWithApps(logElement)

    fun logEmvSuccessWithApps(logElement: LogElement) {
        logElement.log("Completing: Emv operations with Success")
        logElement.withLowerChild(MustSelectAppLogger(apps))
    }
}
