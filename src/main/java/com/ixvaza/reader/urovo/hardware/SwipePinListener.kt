/*
 * Receives PIN pad callbacks after a swipe and turns them into the swipe result on the LiveData.
 * Cancel and error both become ReaderError posts. A DUKPT confirmation rebuilds the swipe from the
 * stored stripe, attaches the encrypted PIN data, posts it and then clears the handler's stripe.
 */
package com.ixvaza.reader.urovo.hardware

import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.model.checkout.model.bankCard.EncryptedData
import com.ixvaza.cps.utils.conversion.ByteUtil
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.postError
import com.ixvaza.cps.utils.operations.postSuccess
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType
import com.ixvaza.reader.urovo.hardware.services.PinPad

class SwipePinListener(
    val resultLiveData: MutableLiveData<Operation<ReaderError, ReadCardResult.Swipe>>,
    val handler: SmartPosHardwareReader.SwipeProcessHandler,
    val stripe: SmartPosMagneticStripe,
    val service: SmartPosService
) : PinPad.Listener {
    override fun onCancel() {
        resultLiveData.postError(ReaderError(ReaderErrorType.SoftwareCanceled))
    }

    /**
     * Only a cancelled confirmation posts anything here; success results come from onConfirmDukpt.
     */
    override fun onConfirm(pinBlock: ByteArray?, cancelled: Boolean) {
        if (cancelled) {
            onCancel()
        }
    }

    override fun onConfirmDukpt(pinBlock: ByteArray?, ksn: ByteArray?) {
        // A null PIN block or KSN becomes an empty string, so EncryptedData always receives two
        // non-null strings.
        val pinBlockData = pinBlock?.let { ByteUtil.fromBytes(it) }.orEmpty()
        val ksnData = ksn?.let { ByteUtil.bytes2HexString(it) }.orEmpty()

        val data = EncryptedData(pinBlockData, ksnData)
        val parser = stripe
        val swipe = handler.processSwipeFor(parser, service.pinPad).withPinData(data)

        resultLiveData.postSuccess(swipe)
        handler.clearStripe()
    }

    /**
     * Every error code maps to the same Other error type.
     */
    override fun onError(code: Int) {
        resultLiveData.postError(
            ReaderError(ReaderErrorType.Other, "ERROR??")
        )
    }

    override fun onInput(position: Int, length: Int) {

    }
}
