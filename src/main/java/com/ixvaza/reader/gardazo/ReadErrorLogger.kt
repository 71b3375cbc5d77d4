package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

// Delegates to the read error detail logger in a lower child element.
internal object ReadErrorLogger : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        // Adds no line of its own. Only the nested detail appears.
        op.withLowerChild(ReadErrorDetailLogger)
    }
}
