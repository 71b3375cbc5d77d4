/*
 * A stateless step with the same service-and-operation signature as CardDataConfirmAction and
 * ImportAppSelectAction. That lets a caller run any of them the same way; this one only calls
 * procActAnaly(0) on the service's emv object.
 */
package com.ixvaza.reader.urovo.hardware

import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError

internal object ProcessAnalysisAction :
    Function2<SmartPosService, MutableLiveData<Operation<ReaderError, ReadCardResult>>, Unit> {
    override fun invoke(
        service: SmartPosService,
        operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>,
    ) {
        service.emv.procActAnaly(0)
    }
}
