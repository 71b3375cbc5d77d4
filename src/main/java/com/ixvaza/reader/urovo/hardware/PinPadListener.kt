/*
 * Base pin pad listener that turns a cancel into an error on a shared LiveData operation, and
 * leaves error and DUKPT handling to subclasses.
 */
package com.ixvaza.reader.urovo.hardware

import androidx.lifecycle.MutableLiveData

import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.postError
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType
import com.ixvaza.reader.urovo.hardware.services.PinPad

internal abstract class PinPadListener(val operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>) :
    PinPad.Listener {
    abstract override fun onError(errorCode: Int)

    /**
     * Key presses are ignored by default.
     */
    override fun onInput(pinLen: Int, key: Int) {}

    override fun onConfirm(data: ByteArray?, isNonePin: Boolean) {
        // Confirming with no PIN counts as a cancel; any other confirm is ignored here, so a
        // subclass that needs the entered data overrides this.
        if (isNonePin) this.onCancel()
    }

    override fun onCancel() {
        // Posts a SoftwareCanceled reader error on the operation passed to the constructor.
        operation.postError(ReaderError(ReaderErrorType.SoftwareCanceled))
    }

    abstract override fun onConfirmDukpt(pinBlock: ByteArray?, dukpt: ByteArray?)
}
