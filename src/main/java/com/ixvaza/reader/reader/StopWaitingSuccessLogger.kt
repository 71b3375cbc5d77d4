/*
 * Unit success callback that writes one fixed line to the reader's log context.
 */
package com.ixvaza.reader.reader

private class StopWaitingSuccessLogger(private val reader: MposReader) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        reader.logContext.log("Completing doStopWaitingForCardAndResetToIdle with success")
    }
}
