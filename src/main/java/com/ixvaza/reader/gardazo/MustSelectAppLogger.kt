/*
 * Writes the MustSelectEmvApp chip result line, then passes an AppListLogger holding the same apps
 * to withChild; the list itself goes through plain log, not logSensitive.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.card.EmvAppIndexed

internal class MustSelectAppLogger(private val apps: List<EmvAppIndexed>) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logMustSelectApp(logElement)

    fun logMustSelectApp(logElement: LogElement) {
        logElement.log("Result: ReadCardResult.Emv.Chip.MustSelectEmvApp")
        logElement.withChild(AppListLogger(apps))
    }
}
