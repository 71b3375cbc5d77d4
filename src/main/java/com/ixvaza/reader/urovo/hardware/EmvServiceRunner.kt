/*
 * Wraps a two-argument action as a function of the service alone. The result LiveData is bound
 * once at construction and handed to the action on every call.
 */
package com.ixvaza.reader.urovo.hardware

import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError

class EmvServiceRunner(
    val action: (SmartPosService, MutableLiveData<Operation<ReaderError, ReadCardResult>>) -> Unit,
    val result: MutableLiveData<Operation<ReaderError, ReadCardResult>>
) : (SmartPosService) -> Unit {

        override fun invoke(service: SmartPosService) {
        this.action(service, result)
    }
}
