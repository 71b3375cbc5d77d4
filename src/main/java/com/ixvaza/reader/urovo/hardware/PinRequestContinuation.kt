/*
 * Holds a handler and a reader so the PIN step can be run later. When invoked, it first logs on
 * the handler's logContext2. It then returns the LiveData that continueEmvProcessRequestingPin
 * produces, so nothing reaches the reader until the call is made.
 */
package com.ixvaza.reader.urovo.hardware

import androidx.lifecycle.LiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError

internal class PinRequestContinuation(
    private val handler: SmartPosHardwareReader.EmvProcessHandler,
    private val reader: SmartPosHardwareReader,
) :
    Function0<LiveData<Operation<ReaderError, ReadCardResult>>> {

    override fun invoke(): LiveData<Operation<ReaderError, ReadCardResult>> {
        handler.logContext2.log("Continuing with PIN request after Deferring")
        return reader.continueEmvProcessRequestingPin()
    }
}
