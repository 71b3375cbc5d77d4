package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

// Logs a timeout error message.
internal object TimeoutErrorLogger : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        // Fixed text. DisconnectionErrorLogger2 nests it beneath its completion line.
        op.log("Error: Timeout")
    }
}
