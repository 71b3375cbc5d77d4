/*
 * Models a print flow as a closed set of six states; the three error states carry their cause, and
 * only PrintError's cause is never null.
 */
package com.ixvaza.platformservices.printer.receipt.model

import com.ixvaza.reader.urovo.hardware.PrinterError
import results.ApiFailure

sealed class PrintState {
    object Loading : PrintState()
    class RemoteError(val error: ApiFailure?) : PrintState()
    class DecodeError(val e: Exception?) : PrintState()
    object Printing : PrintState()
    class PrintError(val error: PrinterError) : PrintState()
    object Finished : PrintState()
}
