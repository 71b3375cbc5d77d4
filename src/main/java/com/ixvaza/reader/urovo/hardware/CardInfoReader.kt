/*
 * Callback run with a SmartPosService that asks the SmartPosHardwareReader to read reader info
 * from that service, logs it through the reader's log context with CardInfoLogScope, then posts it
 * as a success on the shared operation LiveData.
 */
package com.ixvaza.reader.urovo.hardware

import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.postSuccess
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import com.ixvaza.reader.model.operation.ReaderError

internal class CardInfoReader(
    private val reader: SmartPosHardwareReader,
    private val operation: MutableLiveData<Operation<ReaderError, ReaderInfo>>
) : (SmartPosService) -> Unit {

    override fun invoke(smartPosService: SmartPosService): Unit = with(smartPosService) {
        val info: ReaderInfo = reader.readReaderInfo(this)
        reader.logContext.start("CardInfo obtained", CardInfoLogScope(info))
        // Success is posted only after logging; if readReaderInfo throws, nothing is posted.
        operation.postSuccess(info)
    }

}
