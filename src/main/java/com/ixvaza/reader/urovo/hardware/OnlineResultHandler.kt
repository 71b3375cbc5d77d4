/*
 * Receives the online result code from the EMV service and dispatches it on the handler's
 * operation: code 0 runs OnlineApprovedAction with the result bundle, and code 1 runs
 * OnlineDeclinedAction.
 */
package com.ixvaza.reader.urovo.hardware

import android.os.Bundle
import com.ixvaza.reader.urovo.hardware.services.Emv

internal class OnlineResultHandler(private val handler: SmartPosHardwareReader.EmvProcessHandler) : Emv.OnlineResultListener {

    override fun onProcessResult(resultCode: Int, data: Bundle) {
        // Any other code matches no branch, so nothing is posted and the operation gets no result.
        when (resultCode) {
            0 ->
                handler.runWithEmvServiceFor(
                        handler.operation, OnlineApprovedAction(handler, data)
                )

            1 -> {
                handler.runWithEmvServiceFor(
                        handler.operation, OnlineDeclinedAction(handler)
                )
            }
        }
    }
}
