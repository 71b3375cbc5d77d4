/*
 * Ends an online-declined EMV read. It aborts the EMV process on the service, resets the shared
 * handler and then posts a Declined result. The decline arrives through the operation's success
 * path, not through postError, so callers must check the result type to tell it from an approval.
 */
package com.ixvaza.reader.urovo.hardware

import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.postSuccess
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError

internal class OnlineDeclinedAction(
        private val handler: SmartPosHardwareReader.EmvProcessHandler
) : (SmartPosService, MutableLiveData<Operation<ReaderError, ReadCardResult>>) -> Unit {
    override fun invoke(service: SmartPosService, operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>) {
        service.emv.abortEMV()
        handler.resetHandler()
        operation.postSuccess(ReadCardResult.Emv.Chip.OnlineResult.Declined())
    }
}
