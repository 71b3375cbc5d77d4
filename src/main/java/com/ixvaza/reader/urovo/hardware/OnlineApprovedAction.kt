/*
 * Finishes an EMV read after an approved online result and posts the outcome to the operation
 * LiveData. The handler must still hold the chip card; if it does not, an EmvError is posted and
 * nothing else happens. The TC_DATA string from the result bundle is parsed into TLVs and added to
 * the card to form an Approved result. If it yields no TLVs, EMV is aborted and Declined is posted
 * instead, and either branch resets the handler.
 */
package com.ixvaza.reader.urovo.hardware

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.others.tlv.TlvHelper
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.postError
import com.ixvaza.cps.utils.operations.postSuccess
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType

internal class OnlineApprovedAction(
        private val handler: SmartPosHardwareReader.EmvProcessHandler,
        private val bundle: Bundle
) : (SmartPosService, MutableLiveData<Operation<ReaderError, ReadCardResult>>) -> Unit {

    override fun invoke(service: SmartPosService, operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>) {
        if (handler.emvCard == null) {
            operation.postError(ReaderError(ReaderErrorType.EmvError, "ChipCard is missing"))
        } else {

            // getString returns null when the key is absent, so a bundle without TC_DATA throws
            // here instead of posting a result.
            val tlvs = TlvHelper.getTlvs(bundle.getString("TC_DATA")!!)

            if (tlvs != null && tlvs.isNotEmpty()) {

                val emvWithTlv = handler.emvCard!!.withAddedTags(tlvs)

                operation.postSuccess(ReadCardResult.Emv.Chip.OnlineResult.Approved(emvWithTlv))

                handler.resetHandler()
            } else {
                // Null or empty TLVs count as a decline: EMV is aborted and the handler is reset
                // before posting, the same steps OnlineDeclinedAction takes.
                service.emv.abortEMV()
                handler.resetHandler()
                operation.postSuccess(ReadCardResult.Emv.Chip.OnlineResult.Declined())
            }

        }
    }
}
