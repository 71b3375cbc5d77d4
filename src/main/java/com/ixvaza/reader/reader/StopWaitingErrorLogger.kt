/*
 * Logs the ReaderError through the reader's log context when stopping the card wait and resetting
 * to idle ends in error.
 */
package com.ixvaza.reader.reader

import com.ixvaza.reader.model.operation.ReaderError

internal class StopWaitingErrorLogger(private val reader: MposReader): (ReaderError) -> Unit {

    override fun invoke(it: ReaderError) {
        reader.logContext.log("Completing doStopWaitingForCardAndResetToIdle with error: $it")
    }

}
