/*
 * Callback run with a SmartPosService that cancels any swipe through the reader's
 * swipeProcessHandler, cancels the EMV process, calls the service's led.turnOffAll and then posts
 * success on the shared operation.
 */
package com.ixvaza.reader.urovo.hardware

import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.postSuccess
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import com.ixvaza.reader.model.operation.ReaderError

internal class ReaderShutdown(
    private val reader: SmartPosHardwareReader,
    private val operation: MutableLiveData<Operation<ReaderError, Unit>>
) : (SmartPosService) -> Unit {

    override fun invoke(service: SmartPosService): Unit = with(reader) {
        swipeProcessHandler.cancelSwipe()
        emvProcessHandler.cancelEmvProcess()
        service.led.turnOffAll()
        // Success is posted unconditionally once the three calls return, since none of them
        // reports a result here.
        operation.postSuccess()
    }

}
