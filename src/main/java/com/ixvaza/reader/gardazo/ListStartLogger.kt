package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

internal class ListStartLogger(private val items: List<String>) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logListStart(logElement)

    fun logListStart(logElement: LogElement) {
        // Writes no message of its own; only nests ListLogger2 one level lower.
        logElement.withLowerChild(ListLogger2(items))
    }
}
