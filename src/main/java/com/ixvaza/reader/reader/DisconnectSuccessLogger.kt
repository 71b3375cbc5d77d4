/*
 * Logs a fixed doDisconnect success message to the reader's log context each time it is invoked.
 */
package com.ixvaza.reader.reader

internal class DisconnectSuccessLogger(private val reader: MposReader) : (Unit) -> Unit {
    private fun logDisconnectSuccess(it: Unit) {
        reader.logContext.log("Completing doDisconnect with success")
    }

    override fun invoke(it: Unit) = logDisconnectSuccess(it)
}
