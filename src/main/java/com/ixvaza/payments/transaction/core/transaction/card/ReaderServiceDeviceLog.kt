/*
 * Logs the transaction's readersService and then the device, both as interpolated text and in that
 * order. EmitGetReaderStepLog nests it as its lower child.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.model.ConfigurableDevice

internal class ReaderServiceDeviceLog(
    private val transaction: CardTransactionImpl<*, *>,
    private val device: ConfigurableDevice,
) : (LogElement) -> Unit {
    override fun invoke(lowerChild: LogElement): Unit = with(lowerChild) {
        log("ReaderService: ${transaction.readersService}")
        log("Device: $device")
    }
}
