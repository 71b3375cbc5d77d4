/*
 * Logs the handler's cardNumberBytes through logSensitive, then the request. The bytes are read at
 * invoke time, so they show whatever was last assigned, such as the value CardDataConfirmAction
 * stores.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.reader.ReaderTransactionRequest

internal class PinRequestLogBlock(
    private val handler: SmartPosHardwareReader.EmvProcessHandler,
    private val request: ReaderTransactionRequest,
) :
    Function1<LogElement, Unit> {

    override fun invoke(context: LogElement) {
        context.logSensitive(
            "mCardNumberBytes",
            handler.cardNumberBytes,
        )
        context.log("Request: ", request)
    }
}
