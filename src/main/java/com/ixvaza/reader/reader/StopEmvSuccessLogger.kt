/*
 * Logs a fixed doStopEmvAndResetToIdle success message to the reader's log context each time it is
 * invoked.
 */
package com.ixvaza.reader.reader

internal class StopEmvSuccessLogger(private val reader: MposReader) : (Unit) -> Unit {
    private fun logStopEmvSuccess(it: Unit) {
        reader.logContext.log("Completing doStopEmvAndResetToIdle with success")
    }

    override fun invoke(it: Unit) = logStopEmvSuccess(it)
}
