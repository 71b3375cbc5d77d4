package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

// It calls the emit result logger.
internal object FallbackRequiredLogger : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        // Adds no line of its own. The emit line appears one level lower.
        op.withLowerChild(FallbackEmitLogger)
    }
}
