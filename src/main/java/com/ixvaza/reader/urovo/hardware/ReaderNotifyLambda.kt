/*
 * Runs as a callback on a SmartPosService, inside the reader's scope.
 */
package com.ixvaza.reader.urovo.hardware

import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.postSuccess
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import com.ixvaza.reader.model.operation.ReaderError

internal class ReaderNotifyLambda(private val reader: SmartPosHardwareReader, private val requestReadCardLiveData: MutableLiveData<Operation<ReaderError, Unit>>) : (SmartPosService) -> Unit {

    override fun invoke(service: SmartPosService) {
        with(reader) {
            // The card check on this service is stopped before a success with no payload is posted
            // to the read-card LiveData.
            stopCardCheck(service)
            requestReadCardLiveData.postSuccess()
        }
    }
}
