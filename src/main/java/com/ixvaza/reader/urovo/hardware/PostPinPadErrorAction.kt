/*
 * Reports a PIN pad failure by posting an Other-type ReaderError whose message is the pad's last
 * error. That message is read from the service only when the action runs, so it reflects the pad's
 * state at that moment.
 */
package com.ixvaza.reader.urovo.hardware

import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.postError
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType

internal class PostPinPadErrorAction(private val operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>) : (SmartPosService) -> Unit {
    override fun invoke(smartPosService: SmartPosService) {
        operation.postError(ReaderError(ReaderErrorType.Other, smartPosService.pinPad.getLastError()))
    }
}
