/*
 * Logs a string list as a single "List: ..." line when invoked on a log element.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

internal class ListLogger2(private val items: List<String>) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logList(logElement)

    fun logList(logElement: LogElement) {
        // The list prints in Kotlin's default form, e.g. "List: [a, b]"; an empty list gives
        // "List: []".
        logElement.log("List: $items")
    }
}
