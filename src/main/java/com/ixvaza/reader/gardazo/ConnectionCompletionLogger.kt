package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

// Logs a generic completion error message and delegates to the connection error logger.
internal object ConnectionCompletionLogger : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        // Order matters: the completion line comes first, then the connection error nested below
        // as its cause.
        op.log("Completing: all operations with Error")
        op.withLowerChild(ConnectionErrorLogger2)
    }
}
