/*
 * Writes the indexed EMV app list as "List:" to the given log element; invoke simply forwards to
 * logAppList.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.card.EmvAppIndexed

internal class AppListLogger(private val apps: List<EmvAppIndexed>) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logAppList(logElement)

    fun logAppList(logElement: LogElement) {
        logElement.log("List:", apps)
    }
}
