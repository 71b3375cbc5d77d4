package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

// Logs a read error message when the trade result data is null.
internal object ReadErrorDetailLogger : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        // Fixed message for missing trade result data, with no variable details.
        op.log("Error: ReadError - TradreResultData is null")
    }
}
