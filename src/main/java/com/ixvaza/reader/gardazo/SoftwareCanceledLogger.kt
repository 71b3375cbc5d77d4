package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

// This is the leaf node for the software canceled error.
// It logs the error message.
internal object SoftwareCanceledLogger : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        // Fixed message with no variables, and nothing is nested below it.
        op.log("Error: SoftwareCanceled")
    }
}
