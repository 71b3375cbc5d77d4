/*
 * Handles the card-confirm step, given the card data map from the EMV service. A null map posts an
 * EmvError to the operation and stops there. Otherwise the PAN is parsed out and stored on the
 * shared handler, and the card is confirmed to the service. Other code reads that stored value
 * later, for example PinRequestLogBlock.
 */
package com.ixvaza.reader.urovo.hardware

import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.conversion.ByteUtil
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.postError
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType

internal class CardDataConfirmAction(
    private val data: Map<String, Any>?,
    private val handler: SmartPosHardwareReader.EmvProcessHandler,
) : Function2<SmartPosService, MutableLiveData<Operation<ReaderError, ReadCardResult>>, Unit> {

    override fun invoke(
        service: SmartPosService,
        operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>,
    ) {
        if (data == null) {
            handler.logContext2.start("Data is null, completing with failure: EmvError")
            operation.postError(ReaderError(ReaderErrorType.EmvError))
        } else {
            val emvData = EmvDataParser.parse(data)
            val pan = emvData.pan
            // For example, a missing PAN sets cardNumberBytes to null, so no value from an earlier
            // card survives.
            handler.cardNumberBytes = pan?.let(ByteUtil::toBytes)
            // Confirmation is sent whenever data is non-null, even if no PAN was found.
            service.emv.importCardConfirmResult(true)
        }
    }
}
