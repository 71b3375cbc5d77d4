/*
 * Bridges PIN pad callbacks into the EMV flow. A confirmed DUKPT PIN block and its KSN are stored
 * on the handler and then handed to handlePinBlock, which reports to resultOperation. Any pad
 * error stops EMV for that same operation. The operation passed to PinPadListener is kept separate
 * from resultOperation.
 */
package com.ixvaza.reader.urovo.hardware

import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError

internal class PinRequestListener(
        operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>,
        private val handler: SmartPosHardwareReader.EmvProcessHandler,
        private val resultOperation: MutableLiveData<Operation<ReaderError, ReadCardResult>>
) : PinPadListener(operation) {

    override fun onConfirmDukpt(pinBlock: ByteArray?, ksn: ByteArray?) {
        handler.storePinData(pinBlock, ksn)
        handler.handlePinBlock(pinBlock, resultOperation)
    }

    /**
     * The error code is not inspected, so every pad error takes the same stop path.
     */
    override fun onError(errorCode: Int) {
        handler.stopEmvWithServiceFor(resultOperation)
    }
}
