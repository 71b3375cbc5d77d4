/*
 * Sends the chosen application to the EMV service. An EmvAppIndexed that is present in the
 * handler's appList is sent by its index plus one. Any other app, including an indexed one missing
 * from the list, sends 0.
 */
package com.ixvaza.reader.urovo.hardware

import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.model.model.transaction.card.EmvApp
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import com.ixvaza.reader.model.card.EmvAppIndexed
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError

internal class ImportAppSelectAction(
    private val app: EmvApp,
    private val handler: SmartPosHardwareReader.EmvProcessHandler,
) : Function2<SmartPosService, MutableLiveData<Operation<ReaderError, ReadCardResult>>, Unit> {

    override fun invoke(
        service: SmartPosService,
        operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>,
    ) {
        if (app is EmvAppIndexed && handler.appList.contains(app)) {
            // The index is shifted by one: an app with index 2 is sent as 3, so index 0 goes out
            // as 1 and never collides with the else branch's 0.
            service.emv.importAppSelect(app.index + 1)
        } else {
            service.emv.importAppSelect(0)
        }
    }
}
