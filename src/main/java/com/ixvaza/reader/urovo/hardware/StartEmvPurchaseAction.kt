/*
 * Starts an EMV purchase on the service. It passes the purchase transaction type id, the given
 * parameter map and the reader's emvProcessHandler as the callback target. The operation argument
 * is unused, because this action only starts the process.
 */
package com.ixvaza.reader.urovo.hardware

import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError

internal class StartEmvPurchaseAction(
        private val emvParams: Map<String, Any>,
        private val reader: SmartPosHardwareReader
) : (SmartPosService, MutableLiveData<Operation<ReaderError, ReadCardResult>>) -> Unit {
    override fun invoke(service: SmartPosService, operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>) {
        service.emv.startEMV(SmartPosConstants.TransactionType.Purchase.id, emvParams, reader.emvProcessHandler)
    }
}
