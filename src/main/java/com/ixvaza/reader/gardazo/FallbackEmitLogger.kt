package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.operation.ReaderErrorType

// This is the leaf node for the fallback required branch.
// It logs the emitted result.
internal object FallbackEmitLogger : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        // The text comes from FallbackRequired's toString, so changing that changes this line.
        op.log("Emit result: ${ReaderErrorType.FallbackRequired}")
    }
}
