package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

// Logs a disconnection error message and a child logger for the timeout error.
internal object DisconnectionErrorLogger2 : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        // Order matters: the completion line comes first, then the timeout cause below it.
        op.log("Completing: Disconnection with Error")
        op.withLowerChild(TimeoutErrorDetailLogger)
    }
}
