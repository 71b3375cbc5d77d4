package com.ixvaza.reader.urovo.hardware

import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.postError
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType

/**
 * Never reads the service. Each call posts a ReaderError of type NfcTryAgain as the operation's
 * error. It has the same (SmartPosService, operation) function type as EmvAppSelectionHandler.
 */
internal object NfcTryAgainHandler : (SmartPosService, MutableLiveData<Operation<ReaderError, ReadCardResult>>) -> Unit {
    override fun invoke(
        service: SmartPosService,
        operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>
    ) {
        operation.postError(ReaderError(ReaderErrorType.NfcTryAgain))
    }
}
