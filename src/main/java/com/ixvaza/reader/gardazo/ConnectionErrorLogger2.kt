package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

// Logs a connection error message.
internal object ConnectionErrorLogger2 : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        // Fixed text. ConnectionCompletionLogger nests it under its completion line.
        op.log("Error: ConnectionError")
    }
}
