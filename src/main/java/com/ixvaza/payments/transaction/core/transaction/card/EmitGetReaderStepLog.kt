/*
 * Logs that the get-reader step is being emitted. As a lower child of that entry, it nests the
 * transaction's readers service and the device.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.model.ConfigurableDevice

internal class EmitGetReaderStepLog(
    private val transaction: CardTransactionImpl<*, *>,
    private val device: ConfigurableDevice,
) : (LogElement) -> Unit {
    override fun invoke(child: LogElement): Unit = with(child) {
        log("Emitting GetReaderStep").withLowerChild(ReaderServiceDeviceLog(transaction, device))
    }
}
